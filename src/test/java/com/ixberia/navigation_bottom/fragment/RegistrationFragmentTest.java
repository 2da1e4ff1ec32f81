/*
 * Opens the registration form from the settings after a sync and fills it in. One test has the
 * server accept the registration, the other has it refuse. Results are read from three places: the
 * toast, the shared preferences and the client the server stored. The client id from the first
 * registration is kept, so both tests can check that sending the form keeps it.
 */
package com.ixberia.navigation_bottom.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixberia.android.lawine.R;
import com.ixberia.android.lawine.TestApp;
import com.ixberia.android.lawine.ui.activity.MainActivity;
import com.ixberia.android.lawine.ui.activity.MainScreens;
import com.ixberia.android.lawine.ui.fragment.LawineSettingsFragment;
import com.ixberia.rgc.android.Config;
import com.ixberia.rgc.android.preferences.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Properties;

/**
 * The registration form, opened from the settings of the toolbar: a registration the server takes,
 * and one it refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationFragmentTest {

    private Context app;
    private SharedPreferences preferences;
    private MainActivity main;
    /**
     * The id given by the registration done during the sync, compared after the form is sent.
     */
    private int client;

    @Before
    public void openTheForm() throws Exception {
        app = RuntimeEnvironment.getApplication();
        preferences = PreferenceHelper.getSharedPreferences(app);
        TestApp.registerAndSync();
        client = PreferenceHelper.getClientId(app);

        main = MainScreens.start(4).get();
        assertTrue(shadowOf(main).clickMenuItem(R.id.menu_settings));
        Fragment settings = shown();
        assertTrue(settings instanceof LawineSettingsFragment);
        // Before the form is sent, the settings show the client as not registered.
        assertEquals("Not registered", text(R.id.registration_state));
        main.findViewById(R.id.registration_button).performClick();
        assertTrue(shown() instanceof RegistrationFragment);
        // Clears earlier toasts, so toast() returns only the message the form causes.
        ShadowToast.reset();
    }

    @Test
    public void aFilledFormRegistersTheClient() throws Exception {
        fill();
        assertEquals("Registration successful.", toast());

        assertEquals("Mia", preferences.getString("PREF_FIRSTNAME_STRING", null));
        assertEquals("mia@example.org", preferences.getString("PREF_EMAIL_STRING", null));
        assertEquals("6641234567", preferences.getString("PREF_PHONE_STRING", null));
        // Sending the form updates the existing client instead of creating a new one.
        assertEquals("an update keeps the client id", client, PreferenceHelper.getClientId(app));
        // The default true means the test also fails if the flag is missing.
        assertFalse(preferences.getBoolean("PREF_REGISTRATION_NEEDS_UPDATE_BOOL", true));

        Properties stored = TestApp.serverClient(client);
        assertEquals("Mia", stored.getProperty("firstName"));
        assertEquals("Muster", stored.getProperty("lastName"));
        assertEquals("mia@example.org", stored.getProperty("eMail"));
        // The stored number gains the country prefix: 6641234567 becomes +436641234567.
        assertEquals("+436641234567", stored.getProperty("phone"));
        assertEquals("FEMALE", stored.getProperty("sex"));

        // back in the settings, the registration shows
        main.onBackPressed();
        assertTrue(shown() instanceof LawineSettingsFragment);
        // The settings state shown after going back now reads as registered.
        assertEquals(app.getString(R.string.registered), text(R.id.registration_state));
    }

    @Test
    public void aRefusedRegistrationShowsTheFailure() throws Exception {
        // the server answers the registration with an error page
        Config.setWebServiceBaseUrlRes(R.string.feedbackurl);
        // The form is filled in the same way as in the accepted case; only the base URL differs.
        fill();
        assertEquals("Registration failed.", toast());
        assertEquals(client, PreferenceHelper.getClientId(app));
        // On failure the flag stays set, so the registration is sent again later.
        assertTrue("sent again later", preferences.getBoolean("PREF_REGISTRATION_NEEDS_UPDATE_BOOL", false));
    }

    private void fill() {
        ((TextView) main.findViewById(R.id.firstname)).setText("Mia");
        ((TextView) main.findViewById(R.id.lastname)).setText("Muster");
        ((TextView) main.findViewById(R.id.email)).setText("mia@example.org");
        ((TextView) main.findViewById(R.id.phone)).setText("6641234567");
        // Chooses the female option, then sends the form.
        main.findViewById(R.id.radioButtonFemale).performClick();
        main.findViewById(R.id.doneRegister).performClick();
    }

    private String toast() throws Exception {
        // The toasts were reset in the @Before method, so any text at all means the form's result
        // has arrived; the wait lasts up to 30 seconds.
        assertTrue("a message shows", TestApp.waitFor(Duration.ofSeconds(30), () -> ShadowToast.getTextOfLatestToast() != null));
        return ShadowToast.getTextOfLatestToast();
    }

    private Fragment shown() {
        // The fragment the main activity shows; the check fails at once if none is shown.
        Fragment fragment = MainScreens.shown(main);
        assertNotNull(fragment);
        return fragment;
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
