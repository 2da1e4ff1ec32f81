package com.ixberia.android.lawine.ui.view;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class TiltViewTest {

    @Test
    public void showsTheSlopeInWholeDegrees() {
        Locale.setDefault(Locale.US);
        TiltView view = new TiltView(RuntimeEnvironment.getApplication(), null);
        view.setText(12.6);
        assertEquals("13°", view.getText().toString());
    }
}
