/*
 * Checks the rating prompt of MainActivity. Before each start it writes the start counter, the
 * rated flag and the year of the last prompt into the app's shared preferences. It then looks the
 * prompt up as the DialogFragment tagged DIALOG_RATING_TAG. Every start goes through
 * Bulletin.openTab(3) after TestApp.registerAndSync, so the screen has synced content. The results
 * depend on the real date: before 21 January the first test is skipped, and the in-season cases
 * expect no prompt.
 */
package com.ixberia.android.lawine.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.fragment.app.DialogFragment;

import com.ixberia.android.lawine.Screens;
import com.ixberia.android.lawine.TestApp;
import com.ixberia.android.lawine.ui.fragment.Bulletin;
import com.ixberia.android.lawine.util.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/**
 * The main screen asks for a store rating once it has been started ten times, at most once
 * a season (from 21 January on), never after a rating; its button opens the store page.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityRatingTest {

    /**
     * The year of the real clock when the class loads. It is the value expected to be stored for
     * this season, and YEAR - 1 is used as last season.
     */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

    @Test
    public void theTenthStartAsksForARatingThatOpensTheStorePage() throws Exception {
        // Before 21 January no prompt can show, so the test is skipped rather than failed.
        assumeTrue("the rating season starts on 21 January", seasonStarted());
        TestApp.registerAndSync();
        // A stored count of 9 makes this start the tenth, which is the first that asks.
        MainActivity main = startAfter(9, false, 0);
        Dialog prompt = prompt(main);
        assertTrue(Screens.visibleTexts(prompt.getWindow().getDecorView()).contains("Do you like the app? Please rate it in the store."));

        Screens.withText(prompt.getWindow().getDecorView(), "Rate now").performClick();
        // Runs the main looper for 600 ms so the click's posted work has finished before the
        // started intent is read.
        TestApp.idleFor(600);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store page is the market URI built from the app's own package name.
        assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());
        assertTrue(preferences().getBoolean("PREF_HAS_BEEN_RATED", false));
        assertEquals(YEAR, preferences().getInt("PREF_RATE_SHOWN_FOR_YEAR", 0));
        // A further start without resetting the preferences must not ask again, because rated is
        // now true.
        assertNull(prompt(Bulletin.openTab(3)));
    }

    @Test
    public void asksOnlyFromTheTenthStartOnceASeasonAndNeverAfterARating() throws Exception {
        TestApp.registerAndSync();
        boolean season = seasonStarted();
        // Each start first writes fresh preferences, so the cases below do not depend on one
        // another. With 8 earlier starts there is no prompt; with 9 there is one only in season.
        assertFalse("9th start", prompt(startAfter(8, false, 0)) != null);
        assertEquals("10th start, from 21 January on", season, prompt(startAfter(9, false, 0)) != null);
        // Thirty starts is well past the tenth, so only the rated flag or the stored year can hold
        // the prompt back.
        assertFalse("rated", prompt(startAfter(30, true, 0)) != null);
        assertFalse("asked this year", prompt(startAfter(30, false, YEAR)) != null);
        // A prompt last shown in YEAR - 1 does not block this season.
        assertEquals("asked last year", season, prompt(startAfter(30, false, YEAR - 1)) != null);
        if (season) {
            // "Cancel" puts it off to the next season
            Dialog prompt = prompt(startAfter(30, false, 0));
            Screens.withText(prompt.getWindow().getDecorView(), "Cancel").performClick();
            TestApp.idleFor(600);
            // Cancel stores this year but leaves the rated flag false, so only this season is
            // skipped, and the next start, below, stays silent.
            assertEquals(YEAR, preferences().getInt("PREF_RATE_SHOWN_FOR_YEAR", 0));
            assertFalse(preferences().getBoolean("PREF_HAS_BEEN_RATED", false));
            assertNull(prompt(Bulletin.openTab(3)));
        }
    }

    private static boolean seasonStarted() {
        Calendar seasonStart = Calendar.getInstance();
        seasonStart.set(YEAR, Calendar.JANUARY, 21, 0, 0, 0);
        return !Calendar.getInstance().before(seasonStart);
    }

    /** Starts the main screen (tools tab) after the given starts, rating and year of the last prompt. */
    private static MainActivity startAfter(int starts, boolean rated, int askedInYear) throws Exception {
        // apply updates the in-memory preferences at once, so the activity started next sees these
        // values.
        preferences().edit().putInt("PREF_STARTS_BEFORE_RATING_COUNTER", starts).putBoolean("PREF_HAS_BEEN_RATED", rated)
                .putInt("PREF_RATE_SHOWN_FOR_YEAR", askedInYear).apply();
        return Bulletin.openTab(3);
    }

    /** The rating prompt the screen shows, or null. */
    private static Dialog prompt(MainActivity main) {
        DialogFragment prompt = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("DIALOG_RATING_TAG");
        // A fragment that exists but whose dialog is gone or hidden counts as no prompt.
        return prompt != null && prompt.getDialog() != null && prompt.getDialog().isShowing() ? prompt.getDialog() : null;
    }

    private static SharedPreferences preferences() {
        return PreferenceHelper.getSharedPreferences(RuntimeEnvironment.getApplication());
    }
}
