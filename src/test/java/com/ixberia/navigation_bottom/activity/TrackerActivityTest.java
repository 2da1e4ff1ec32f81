/*
 * Installs a tracker that records each call as a line of text, then checks the sequence of reports
 * the screens make through their lifecycle and the user id that registration hands over. An
 * activity reports with its class name and title, and a fragment shown in the main activity
 * reports in the same way. The reports of other screens are filtered out, because the main
 * activity reports too. The second test registers directly and waits for the single setUserId
 * call.
 */
package com.ixberia.navigation_bottom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.ixberia.android.lawine.R;
import com.ixberia.android.lawine.TestApp;
import com.ixberia.android.lawine.ui.activity.MainActivity;
import com.ixberia.android.lawine.ui.activity.MainScreens;
import com.ixberia.android.lawine.ui.activity.StartMenuActivity;
import com.ixberia.rgc.android.Config;
import com.ixberia.rgc.android.analytics.TrackerInterface;
import com.ixberia.rgc.android.preferences.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What the screens report to the app's tracker through their lifecycle, and the client id the
 * registration hands it.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackerActivityTest {

    /**
     * Filled by the tracker below. JUnit creates a new test instance for each test, so the list
     * starts empty every time.
     */
    private final List<String> calls = new ArrayList<String>();
    private Context app;

    /** A tracker that notes each call. */
    private final TrackerInterface tracker = new TrackerInterface() {
        @Override
        public void onStart(String msg) {
            calls.add("start " + msg);
        }

        @Override
        public void onCreate(String msg) {
            calls.add("create " + msg);
        }

        @Override
        public void onPause(String msg) {
            calls.add("pause " + msg);
        }

        @Override
        public void onDestroy(String msg) {
            calls.add("destroy " + msg);
        }

        @Override
        public void onResume(String msg) {
            calls.add("resume " + msg);
        }

        @Override
        public void setUserId(Integer userId) {
            calls.add("user " + userId);
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Set before any activity is built, so the first create is recorded.
        Config.setTracker(tracker);
    }

    @Test
    public void aScreenReportsItsLifecycle() throws Exception {
        // setup() runs the activity through create, start and resume, and the next line ends it,
        // giving the five reports expected below.
        ActivityController<StartMenuActivity> menu = Robolectric.buildActivity(StartMenuActivity.class).setup();
        menu.pause().stop().destroy();
        // the start menu has no title
        assertEquals(Arrays.asList("create StartMenuActivity: ---", "start StartMenuActivity: ---", "resume StartMenuActivity: ---",
                "pause StartMenuActivity: ---", "destroy StartMenuActivity: ---"), calls);

        // a fragment reports with its title
        TestApp.registerAndSync();
        ActivityController<MainActivity> controller = MainScreens.start(4);
        MainActivity main = controller.get();
        // Drops the main activity's own reports, so only what the settings step causes is left.
        calls.clear();
        assertTrue(shadowOf(main).clickMenuItem(R.id.menu_settings));
        MainScreens.idle();
        main.onBackPressed();
        MainScreens.idle();
        List<String> settings = new ArrayList<String>();
        // Keeps only the settings fragment's lines, because other screens report during the same
        // steps.
        for (String call : calls) {
            if (call.contains("LawineSettingsFragment")) {
                settings.add(call);
            }
        }
        assertEquals(Arrays.asList("create LawineSettingsFragment: Settings", "start LawineSettingsFragment: Settings",
                "resume LawineSettingsFragment: Settings", "pause LawineSettingsFragment: Settings",
                "destroy LawineSettingsFragment: Settings"), settings);
        // Ends the main activity so it does not outlive the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void theRegistrationHandsTheClientIdToTheTracker() throws Exception {
        // Only the server is started; unlike the other tests, no sync runs first.
        TestApp.startServer();
        // as the splash registers a new client
        Config.getRegistrar().registerAnonymousOrSendUpdate(app);
        // Registration finishes in the background, so the test waits up to 20 seconds for the
        // first tracker call.
        assertTrue(TestApp.waitFor(Duration.ofSeconds(20), () -> !calls.isEmpty()));
        int client = PreferenceHelper.getClientId(app);
        assertTrue(client > 0);
        // Exactly one call is expected: setUserId with the client id that registration stored.
        assertEquals(Arrays.asList("user " + client), calls);
    }
}
