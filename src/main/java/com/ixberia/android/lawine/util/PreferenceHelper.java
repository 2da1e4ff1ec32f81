/*
 * Reads and writes boolean app flags in the shared preferences store returned by the inherited
 * getSharedPreferences. Each setter writes one key through an editor with apply(), which updates
 * the in-memory values at once and saves to disk in the background. Each getter supplies a default
 * when its key is absent: true for the two preload flags and false for the rest. Some of the
 * public key constants have no accessor in this class.
 */
package com.ixberia.android.lawine.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper extends com.ixberia.rgc.android.preferences.PreferenceHelper {

    public static final String PREF_OLD_REG_RECOVERED = "PREF_OLD_REG_RECOVERED";
    public static final String PREF_IS_COMMISSAR = "PREF_IS_COMMISSAR";
    public static final String PREF_RATE_SHOWN_FOR_YEAR = "PREF_RATE_SHOWN_FOR_YEAR";
    public static final String PREF_STARTS_BEFORE_RATING_COUNTER = "PREF_STARTS_BEFORE_RATING_COUNTER";
    public static final String PREF_REPORT_COUNT = "PREF_REPORT_COUNT";
    /**
     * These two keys are private, so within this class they are read and written only through the
     * preload accessors below.
     */
    private static final String PREF_PRELOAD_CURRENT = "PREF_PRELOAD_CURRENT";
    private static final String PREF_PRELOAD_ARCHIVE = "PREF_PRELOAD_ARCHIVE";
    public static final String PREF_SKIP_START_MENU = "PREF_SKIP_START_MENU";
    public static final String PREF_SKIP_START_MENU_ONCE = "PREF_SKIP_START_MENU_ONCE";
    public static final String PREF_DIALOG_MAP = "PREF_DIALOG_MAP";
    public static final String PREF_DIALOG_COMPASS = "PREF_DIALOG_COMPASS";
    public static final String PREF_DIALOG_TILT = "PREF_DIALOG_TILT";
    public static final String PREF_HAS_BEEN_RATED = "PREF_HAS_BEEN_RATED";

    public static boolean isCommissar(Context context) {
        final SharedPreferences preferences = getSharedPreferences(context);
        return preferences.getBoolean(PREF_IS_COMMISSAR, false);
    }

    public static void setCommissar(Context context, boolean isCommissar) {
        // apply() does not report failure, so callers cannot tell whether the value reached disk.
        getSharedPreferences(context).edit().putBoolean(PREF_IS_COMMISSAR, isCommissar).apply();
    }

    public static void setPreloadCurrentGraphics(Context context, boolean preloadCurrentGraphics) {
        getSharedPreferences(context).edit().putBoolean(PREF_PRELOAD_CURRENT, preloadCurrentGraphics).apply();
    }

    public static boolean isPreloadCurrentGraphics(Context context) {
        // Defaults to true, so current graphics are preloaded until the flag is explicitly set to
        // false.
        return getSharedPreferences(context).getBoolean(PREF_PRELOAD_CURRENT, true);
    }

    public static boolean isPreloadArchiveGraphics(Context context) {
        // Uses the same true default as the current-graphics flag, so both preloads are on after a
        // fresh install.
        return getSharedPreferences(context).getBoolean(PREF_PRELOAD_ARCHIVE, true);
    }

    public static void setPreloadArchiveGraphics(Context context, boolean preloadArchiveGraphics) {
        getSharedPreferences(context).edit().putBoolean(PREF_PRELOAD_ARCHIVE, preloadArchiveGraphics).apply();
    }

    public static boolean skipStartMenu(Context context) {
        // Returns false when never set, so the start menu is shown unless the user has turned this
        // on.
        return getSharedPreferences(context).getBoolean(PREF_SKIP_START_MENU, false);
    }

    public static void setSkipStartMenu(Context context, boolean skip) {
        getSharedPreferences(context).edit().putBoolean(PREF_SKIP_START_MENU, skip).apply();
    }

    public static boolean hasBeenRated(Context context) {
        return getSharedPreferences(context).getBoolean(PREF_HAS_BEEN_RATED, false);
    }

    /**
     * Only ever stores true; no method in this class resets the rated flag.
     */
    public static void setAppHasBeenRated(Context context) {
        getSharedPreferences(context).edit().putBoolean(PREF_HAS_BEEN_RATED, true).apply();
    }
}
