/*
 * Tests the settings screen opened from the toolbar's settings item. One test checks that the
 * skip-start-menu checkbox is stored and that a newly built splash activity then starts
 * MainActivity. The other checks that the legal-notes link shows a text fragment with the synced
 * imprint. Before each test, openSettings registers, syncs, opens the main screen on tab 4 and
 * clicks the menu item, so the app and main fields are set and the settings fragment is shown.
 */
package com.ixberia.android.lawine.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;

import com.ixberia.android.lawine.R;
import com.ixberia.android.lawine.TestApp;
import com.ixberia.android.lawine.ui.activity.LawineSplashActivity;
import com.ixberia.android.lawine.ui.activity.MainActivity;
import com.ixberia.android.lawine.ui.activity.MainScreens;
import com.ixberia.android.lawine.util.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

/** The settings from the toolbar: skipping the start menu and the legal notes. */
@RunWith(RobolectricTestRunner.class)
public class LawineSettingsFragmentTest {

    private Context app;
    private MainActivity main;

    @Before
    public void openSettings() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestApp.registerAndSync();
        main = MainScreens.open(4);
        shadowOf(main).clickMenuItem(R.id.menu_settings);
        // Fails at once if the menu click did not replace the tab's content with the settings
        // fragment, so neither test runs against the wrong screen.
        assertTrue(MainScreens.shown(main) instanceof LawineSettingsFragment);
    }

    @Test
    public void skippingTheStartMenuIsStoredAndTheSplashOpensTheMainScreen() throws Exception {
        CheckBox skip = main.findViewById(R.id.skipStartMenu);
        // A fresh registration is expected to leave the preference unset, so the box starts
        // unchecked and the single click flips the stored value to true.
        assertFalse(skip.isChecked());
        skip.performClick();
        assertTrue("stored", PreferenceHelper.skipStartMenu(app));

        final Activity splash = Robolectric.buildActivity(LawineSplashActivity.class).setup().get();
        // the sync that the splash asked for, as the sync adapter runs it
        TestApp.registerAndSync();
        // The splash moves on only after its sync, so the test polls for up to 20 seconds for a
        // started activity. peekNextStartedActivity leaves the intent queued, so
        // getNextStartedActivity below can still take it.
        assertTrue("the splash opens the next screen", TestApp.waitFor(Duration.ofSeconds(20), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(splash).peekNextStartedActivity() != null;
            }
        }));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void legalNotesShowTheSyncedImprint() {
        main.findViewById(R.id.legalNotes).performClick();
        MainScreens.idle();
        assertTrue(MainScreens.shown(main) instanceof YoutubeBannerTextFragment);
        // The texts come in screen order: the imprint as one string with line breaks, then
        // "Contact".
        assertEquals(Arrays.asList("Placeholder publisher\nPlaceholder street 1\n0000 Placeholder town", "Contact"), MainScreens.texts(main));
    }
}
