/*
 * Keeps favourite station ids as strings in shared preferences, cached in a static set that is
 * loaded on first use. Adding or removing an id changes the cached set, and save then writes the
 * whole set together with the current time. A station whose id is null is ignored by isFavorite,
 * addFavorite and removeFavorite. getFavoriteIds turns the stored strings back into longs.
 */
package com.ixberia.android.lawine.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixberia.android.lawine.persistence.model.Station;
import com.ixberia.android_base_lib.util.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StationFavoriteHelper {

    private static final String TAG = "StationFavoriteHelper";
    private static final String KEY_FAVORITES = "KEY_FAVORITES";
    private static final String KEY_FAVORITES_LAST_UPDATE = "KEY_FAVORITES_LAST_UPDATE";

    private StationFavoriteHelper() {
    }

    /**
     * Null until the first getFavorites call, then shared by every call for the rest of the
     * process. It is never reloaded, so values written to the same key outside this class are not
     * seen.
     */
    private static Set<String> favorites;

    public static boolean isFavorite(Context context, Station station) {
        // Ids are stored with String.valueOf, so the lookup must use the same form; for example,
        // id 42 is looked up as "42".
        return station.getStationsId() != null && getFavorites(context).contains(String.valueOf(station.getStationsId()));
    }

    private static Set<String> getFavorites(Context context) {
        if (favorites == null) {
            SharedPreferences prefs = PreferenceHelper.getSharedPreferences(context);
            // copy, the set returned by SharedPreferences must not be modified
            favorites = new HashSet<>(prefs.getStringSet(KEY_FAVORITES, new HashSet<String>()));
        }
        return favorites;
    }

    public static void addFavorite(Context context, Station station) {
        if (station.getStationsId() != null) {
            getFavorites(context).add(String.valueOf(station.getStationsId()));
            // Saves even when the id was already present, so adding a duplicate still updates the
            // last-modified time stamp.
            save(context);
        }
    }

    public static void removeFavorite(Context context, Station station) {
        if (station.getStationsId() != null) {
            getFavorites(context).remove(String.valueOf(station.getStationsId()));
            save(context);
        }
    }

    private static void save(Context context) {
        SharedPreferences prefs = PreferenceHelper.getSharedPreferences(context);
        // The time stamp and the set go into one editor, so apply() stores them together.
        prefs.edit()
                .putLong(KEY_FAVORITES_LAST_UPDATE, System.currentTimeMillis())
                .putStringSet(KEY_FAVORITES, getFavorites(context))
                .apply();
    }

    public static long getLastModifiedTimeStamp(Context context) {
        SharedPreferences prefs = PreferenceHelper.getSharedPreferences(context);
        // Returns 0 if favourites have never been saved.
        return prefs.getLong(KEY_FAVORITES_LAST_UPDATE, 0L);
    }

    public static List<Long> getFavoriteIds(Context context) {
        final List<Long> ids = new ArrayList<>(getFavorites(context).size());
        for (String fav : getFavorites(context)) {
            try {
                // Entries that are not valid longs are logged and skipped, so the list can be
                // shorter than getFavoriteCount.
                ids.add(Long.parseLong(fav));
            } catch (Exception e) {
                Logger.e(TAG, e);
            }
        }
        return ids;
    }

    public static int getFavoriteCount(Context context) {
        return getFavorites(context).size();
    }
}
