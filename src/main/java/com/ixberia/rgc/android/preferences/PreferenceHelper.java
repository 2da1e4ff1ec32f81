package com.ixberia.rgc.android.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.ixberia.android_base_lib.enums.Country;
import com.ixberia.android_base_lib.util.EnumHelper;
import com.ixberia.parser.android.synch.RequestFormatter;
import com.ixberia.rgc.android.Config;

import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Static-only helper for reading and writing the app's default shared preferences and a
 * process-wide interest registry.
 */
public class PreferenceHelper {
    // responsible for registering the app's device with push notifications. this field contains
    // the registration id
    public static final String PREF_PUSH_REG_ID = "PREF_PUSH_REG_ID";

    // responsible for registering the app's device with push notifications. whether a
    // registration request was sent is saved in this field
    public static final String PREF_PUSH_REG_SENT_BOOL = "PREF_PUSH_REG_SENT_BOOL";

    // responsible for registering the app's device with push notifications. save whether a request
    // to update the registration have to be sent
    public static final String PREF_REGISTRATION_NEEDS_UPDATE_BOOL = "PREF_REGISTRATION_NEEDS_UPDATE_BOOL";

    // responsible for force syncing the app's device
    public static final String PREF_FORCE_SYNC_BOOLEAN = "PREF_FORCE_SYNC_BOOLEAN";

    public static final String PREF_CLIENT_ID_INT = "PREF_CLIENT_ID_INT";
    public static final String PREF_UPDATE_INTERESTS = "PREF_UPDATE_INTERESTS";
    public static final String PREF_EMAIL_STRING = "PREF_EMAIL_STRING";
    public static final String PREF_FIRSTNAME_STRING = "PREF_FIRSTNAME_STRING";
    public static final String PREF_LASTNAME_STRING = "PREF_LASTNAME_STRING";
    public static final String PREF_PHONE_STRING = "PREF_PHONE_STRING";
    public static final String PREF_GENDER_ENUM_STRING = "PREF_GENDER_ENUM_STRING";
    public static final String PREF_COUNTRY_ENUM_STRING = "PREF_COUNTRY_ENUM_STRING";
    public static final String PREF_BIRTHDAY_LONG = "PREF_BIRTHDAY_LONG";
    public static final String PREF_LAST_SYNC_URL = "PREF_LAST_SYNC_URL";

    public static final String PREF_LAST_SYNC_LONG = "PREF_LAST_SYNC_LONG";
    public static final String PREF_CONTENT_ROOTS_HASH_INT = "PREF_CONTENT_ROOTS_HASH_INT";
    public static final String PREF_SYNC_ACCOUNT_SET_ON_APP_VER_INT = "PREF_SYNC_ACCOUNT_SET_ON_APP_VER_INT";

    public static final String KEY_ACTIVATE_LOCATION_QUESIONED_COUNT_INT = "KEY_ACTIVATE_LOCATION_QUESIONED_COUNT_INT";
    /**
     * The limit counts as reached once the stored count is 2 or more, that is, after two
     * increments.
     */
    public static int MAX_ACTIVATE_LOCATION_QUESTION_COUNT = 2;

    /**
     * Maps an interest key to its name. The name doubles as the boolean preference key that marks
     * the interest selected. The map is kept sorted by key and lives only in memory.
     */
    private static final Map<String, String> interests = new TreeMap<>();

    protected PreferenceHelper() {
    }

    @SuppressWarnings("deprecation")
    public static Locale getCurrentLocale(final Context context) {
        Locale l;
        // API 24 and later expose a locale list, and its first entry is the primary locale.
        if (Build.VERSION.SDK_INT >= 24) {
            l = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            l = context.getResources().getConfiguration().locale;
        }
        return l;
    }

    public static void putInterest(final String value, final String subValue) {
        interests.put(value, subValue);
    }

    public static String getInterest(final String key) {
        return interests.get(key);
    }

    /**
     * This returns only the entries whose name preference is true. Unknown names default to
     * unselected.
     */
    public static Map<String, String> getSelectedInterests(Context context) {
        final Map<String, String> allInterests = getInterestMap();
        final Map<String, String> result = new TreeMap<>();

        for (final Map.Entry<String, String> entry : allInterests.entrySet()) {
            final boolean selected = getSharedPreferences(context).getBoolean(entry.getValue(), false);
            if (selected) {
                result.put(entry.getKey(), entry.getValue());
            }
        }

        return result;
    }

    /**
     * This is a live view of the keys, so later putInterest calls show up in a set returned
     * earlier.
     */
    public static Set<String> getInterests() {
        return interests.keySet();
    }

    public static RequestFormatter.Gender getGender(final String name) {
        return EnumHelper.fromName(RequestFormatter.Gender.class, name);
    }

    public static Country getCountry(final String name) {
        return EnumHelper.fromName(Country.class, name);
    }

    /**
     * Returns the previously validated/returned client id
     *
     * @param context Used to retrieve app's shared preferences
     * @return The client id or -1 if none is stored in the local shared preferences
     */
    public static int getClientId(final Context context) {
        // -1 means no client id has been stored yet.
        return getSharedPreferences(context).getInt(PREF_CLIENT_ID_INT, -1);
    }

    /**
     * @return The default SharedPreference name
     * @param c A context to get the package name
     */
    public static String getDefaultSharedPreferencesName(final Context c) {
        // Before API 24 the name is built the same way the platform names its default file, for
        // example "com.example_preferences".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return PreferenceManager.getDefaultSharedPreferencesName(c);
        }
        return c.getPackageName() + "_preferences";
    }

    /**
     * Gets the app's shared preferences
     *
     * @param context Used to retrieve app's shared preferences
     * @return The default shared preferences
     */
    public static SharedPreferences getSharedPreferences(final Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Sets the flag which forces synchronization
     *
     * @param ctx Context used to retrieve shared preferences
     */
    public static void forceSync(final Context ctx) {
        // apply() writes asynchronously, so a read in the same process sees the flag at once,
        // while disk persistence follows later.
        getSharedPreferences(ctx).edit().putBoolean(PREF_FORCE_SYNC_BOOLEAN, true).apply();
    }

    public static void sendInterests(final Context context) {
        // The request is sent only while the update flag is set, and the thread clears or resets
        // the flag when it finishes.
        if (getSharedPreferences(context).getBoolean(PREF_UPDATE_INTERESTS, false)) {
            final Thread t = new SendingThread(context);
            t.start();
        }
    }

    /**
     * This returns the same map instance, not a copy, so changes made through it affect every
     * caller.
     */
    public static Map<String, String> getInterestMap() {
        return interests;
    }

    /**
     * Returns whether the last saved synchronization server url differs from the one set by the app
     *
     * @param context Context used to retrieve the url
     * @return True if the connect url has been modified, otherwise false
     */
    public static boolean hasSyncUrlChanged(Context context) {
        final String lastSyncUrl = getSharedPreferences(context).getString(PREF_LAST_SYNC_URL, null);

        // This returns false when no sync URL was ever saved. The comparison ignores case.
        return lastSyncUrl != null && !lastSyncUrl.equalsIgnoreCase(Config.getIpConnectUrl(context).toString());
    }

    /**
     * Increments the number the user was asked to activate location services
     *
     * @param context Used to retrieve shared preferences
     */
    public static void incrementActivateLocationQuestionedCount(final Context context) {
        final SharedPreferences pref = getSharedPreferences(context);
        int count = pref.getInt(KEY_ACTIVATE_LOCATION_QUESIONED_COUNT_INT, 0);
        pref.edit()
                .putInt(KEY_ACTIVATE_LOCATION_QUESIONED_COUNT_INT, count+1)
                .apply();
    }

    /**
     * Returns whether the number the user was asked to activate location services reached the limit
     *
     * @param context Used to retrieve shared preferences
     * @return Whether the number asked to switch on location reached the limit
     */
    public static boolean isActivateLocationQuestionLimitReached(final Context context) {
        final SharedPreferences pref = getSharedPreferences(context);

        return pref.getInt(KEY_ACTIVATE_LOCATION_QUESIONED_COUNT_INT, 0) >= MAX_ACTIVATE_LOCATION_QUESTION_COUNT;
    }
}
