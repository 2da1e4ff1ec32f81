/*
 * Tests that interests ticked in the settings list are sent to the test content server. The test
 * registers a client, opens the settings from the main screen's menu and ticks the first row.
 * Leaving the settings must then clear the pending flag PREF_UPDATE_INTERESTS and store one value
 * per interest on the server. A change stored with the flag set but never sent must go out when
 * the splash starts. The interests helper lays the list out by hand so that its rows exist as
 * child views.
 */
package com.ixberia.rgc.android.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberia.android.lawine.R;
import com.ixberia.android.lawine.TestApp;
import com.ixberia.android.lawine.ui.activity.LawineSplashActivity;
import com.ixberia.android.lawine.ui.activity.MainActivity;
import com.ixberia.android.lawine.ui.activity.MainScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The interests of the settings list: what the user ticks reaches the content server when the
 * settings close, or at the next start if it had not been sent.
 */
@RunWith(RobolectricTestRunner.class)
public class SendingThreadTest {

    @Test
    public void theTickedInterestsReachTheServer() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences preferences = PreferenceHelper.getSharedPreferences(app);
        TestApp.registerAndSync();
        // This is the server-side client whose properties the checks read.
        int client = PreferenceHelper.getClientId(app);

        ActivityController<MainActivity> controller = MainScreens.start(4);
        MainActivity main = controller.get();
        // clickMenuItem returns true only if the activity handled the item.
        assertTrue(shadowOf(main).clickMenuItem(R.id.menu_settings));
        RecyclerView list = interests(main);
        assertEquals("Bulletin", ((TextView) list.getChildAt(0).findViewById(R.id.subtitle)).getText().toString());
        // Rows are in the order Bulletin, News, so index 0 is Bulletin for the clicks and checks
        // below.
        assertEquals("News", ((TextView) list.getChildAt(1).findViewById(R.id.subtitle)).getText().toString());
        list.getChildAt(0).performClick();
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.checkBox)).isChecked());

        // leaving the settings sends them
        main.onBackPressed();
        MainScreens.idle();
        // The flag defaults to true when read, so an absent key counts as still unsent. Only an
        // explicit false ends the wait.
        assertTrue("sent", TestApp.waitFor(Duration.ofSeconds(20), () -> !preferences.getBoolean("PREF_UPDATE_INTERESTS", true)));
        assertEquals("1", TestApp.serverClient(client).getProperty("interest.bulletin"));
        // The server stores "1" for a ticked interest and "0" for an unticked one.
        assertEquals("0", TestApp.serverClient(client).getProperty("interest.news"));

        // the settings show what was ticked
        assertTrue(shadowOf(main).clickMenuItem(R.id.menu_settings));
        list = interests(main);
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.checkBox)).isChecked());
        assertFalse(((CheckBox) list.getChildAt(1).findViewById(R.id.checkBox)).isChecked());
        // Tears down the main screen before the start is tested.
        controller.pause().stop().destroy();

        // a change not sent yet goes out when the app starts
        preferences.edit().putBoolean("News", true).putBoolean("PREF_UPDATE_INTERESTS", true).commit();
        // Starting the splash is what sends a change left pending. The preference key "News" is
        // the same as the row's label.
        Robolectric.buildActivity(LawineSplashActivity.class).setup();
        assertTrue("sent at the start", TestApp.waitFor(Duration.ofSeconds(20), () -> "1".equals(TestApp.serverClient(client).getProperty("interest.news"))));
        // Bulletin is still "1", so sending the News change did not drop the earlier tick.
        assertEquals("1", TestApp.serverClient(client).getProperty("interest.bulletin"));
    }

    /**
     * Lays the list out at 1080 pixels wide, exactly, and up to 1920 pixels high, so that its rows
     * are child views and can be clicked and read. The helper asserts that there are exactly 2
     * rows.
     */
    private static RecyclerView interests(MainActivity main) {
        MainScreens.idle();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, list.getVisibility());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        assertEquals(2, list.getChildCount());
        return list;
    }
}
