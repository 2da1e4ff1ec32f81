package com.ixberia.rgc.android.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.ixberia.android_base_lib.util.StringHelper;
import com.ixberia.android_base_lib.util.SystemHelper;
import com.ixberia.rgc.android.Config;
import com.ixberia.rgc.android.R;
import com.ixberia.rgc.android.exception.NoConnectivityException;
import com.ixberia.rgc.android.preferences.PreferenceHelper;

public class SyncUtils {

    public static String getContentAuthority(Context context) {
        return context.getString(R.string.android_sync_account_content_authority);
    }

    public static void cancelSync(Context context) {
        cancelSync(getAccount(context), getContentAuthority(context));
    }

    /**
     * Stops any running or pending sync and removes the periodic sync. The empty Bundle has to
     * match the extras passed in addPeriodicSync, because a periodic sync is identified by
     * account, authority and extras.
     */
    public static void cancelSync(Account account, String authority) {
        ContentResolver.cancelSync(account, authority);
        ContentResolver.removePeriodicSync(account, authority, new Bundle());
    }

    /**
     * Triggers a refresh if a sync is forced, the sync URL or content roots changed,
     * or the minimum delay since the last sync has passed.
     *
     * @param context
     * @return true if a refresh was triggered, false otherwise.
     * @throws NoConnectivityException
     */
    public static boolean triggerRefreshIfNeeded(Context context) throws NoConnectivityException {
        SharedPreferences sp = PreferenceHelper.getSharedPreferences(context);
        long lastRun = sp.getLong("PREF_LAST_SYNC_LONG", 0);

        // Compares the hash of the current connector ids with the stored one. When nothing is
        // stored, the default 0 stands in as the old hash.
        boolean contentRootsChanged = Config.getConnectorIdProvider().getSyncConnectorIds()
                .hashCode() != sp.getInt("PREF_CONTENT_ROOTS_HASH_INT", 0);

        // The non-short-circuit | always evaluates hasSyncUrlChanged, even when the force flag is
        // already set.
        boolean forceSync = sp.getBoolean("PREF_FORCE_SYNC_BOOLEAN", false) | PreferenceHelper.hasSyncUrlChanged(context);

        // The long cast comes before the multiplication, so converting minutes to milliseconds
        // cannot overflow int. For example, 30 minutes gives 1,800,000 ms. A lastRun of 0 always
        // makes this true.
        if (forceSync || contentRootsChanged
                || lastRun + (long) Config.getMinDelaySyncMinutes() * 60L * 1000L <= System
                        .currentTimeMillis()) {
            triggerRefresh(context);
            return true;
        }

        return false;
    }

    /**
     * Static synchronized, so concurrent calls in this process run one at a time on the class
     * lock.
     */
    public static synchronized boolean createSyncAccount(Context context, long pollFrequency)
            throws NoConnectivityException {
        final SharedPreferences sp = PreferenceHelper.getSharedPreferences(context);
        final int currentVersionCode = SystemHelper.getVersionCode(context);
        // True when the stored version code equals the current one, meaning setup already ran on
        // this build.
        final boolean newVersion = sp.getInt("PREF_SYNC_ACCOUNT_SET_ON_APP_VER_INT", 0) == currentVersionCode;

        boolean newAccount = false;

        String authority = getContentAuthority(context);
        StringHelper.isNullOrEmptyWithException(authority);

        // Create account, if it's missing. (Either first run, or user
        // has deleted account.)
        Account account = getAccount(context);

        AccountManager accountManager = (AccountManager) context
                .getSystemService(Context.ACCOUNT_SERVICE);

        // addAccountExplicitly returns false when the account already exists, so this branch only
        // runs for a missing account.
        if (accountManager.addAccountExplicitly(account, null, null)) {
            addPeriodicSync(pollFrequency, authority, account);
            newAccount = true;
        }
        else if (!(sp.getInt("PREF_SYNC_ACCOUNT_SET_ON_APP_VER_INT", 0) == 0) && !newVersion) {
            // only re-add account when the app version changed.
            cancelSync(account, authority);
            // Reached when setup ran before (stored code is not 0) on a different build.
            // Cancelling first drops the old periodic sync before it is added again.
            addPeriodicSync(pollFrequency, authority, account);
        }

        if (!newAccount && newVersion) {

            // schedule refresh only if needed in this case.
            return triggerRefreshIfNeeded(context);
        }

        // Schedule an initial sync for a new account or a changed app version.
        triggerRefresh(context);

        // Stored only after triggerRefresh succeeded. If that throws NoConnectivityException, the
        // next call repeats the setup.
        sp.edit().putInt("PREF_SYNC_ACCOUNT_SET_ON_APP_VER_INT", currentVersionCode).commit();

        return true;
    }

    private static void addPeriodicSync(long pollFrequency, String authority, Account account) {
        // always make the account syncable.
        ContentResolver.setIsSyncable(account, authority, 1);
        ContentResolver.setSyncAutomatically(account, authority, true);
        ContentResolver.addPeriodicSync(account, authority, new Bundle(), pollFrequency);
    }

    public static Account getAccount(String name, String type) {
        StringHelper.isNullOrEmptyWithException(name);
        StringHelper.isNullOrEmptyWithException(type);

        return new Account(name, type);
    }

    /**
     * Get the account built from the app's sync account name and type resources.
     * 
     * @return
     */
    public static Account getAccount(Context context) {
        return new Account(context.getString(R.string.android_sync_account_name),
                context.getString(R.string.android_sync_account_type));
    }

    /**
     * Trigger sync with specific Account and Content Authority
     * 
     * @param context
     * @param account
     * @param authority
     * @throws NoConnectivityException
     */
    public static void triggerRefresh(Context context, Account account, String authority)
            throws NoConnectivityException {
        Bundle b = new Bundle();
        // The force flag is written before the connectivity check, so it stays set even when this
        // method throws.
        PreferenceHelper.getSharedPreferences(context).edit().putBoolean("PREF_FORCE_SYNC_BOOLEAN", true)
                .apply();
        b.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        b.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);

        if (SystemHelper.isOnline(context)) {
            ContentResolver.requestSync(account, authority, b);
        }
        else {
            throw new NoConnectivityException();
        }
    }

    /**
     * Trigger Refresh with default Sync Account and Content Authority
     * 
     * @param context
     * @throws NoConnectivityException
     */
    public static void triggerRefresh(Context context) throws NoConnectivityException {
        triggerRefresh(context, getAccount(context), getContentAuthority(context));
    }

    /**
     * Create Sync Account and trigger refresh if needed
     * 
     * @param context
     * @return true if account was newly added or sync was needed and
     *         triggered. false otherwise.
     * @throws NoConnectivityException
     */
    public static boolean createSyncAccount(Context context) throws NoConnectivityException {
        // addPeriodicSync takes seconds, so minutes are multiplied by 60. For example, 30 minutes
        // gives 1800.
        return createSyncAccount(context, (long) Config.getMinDelaySyncMinutes() * 60l);
    }

    /**
     * Forces a sync, opens the sync activity and finishes the given activity.
     * 
     * @param splashActivity
     */
    public static void syncWithSplash(Activity splashActivity) {
        // The force flag lets SyncAdapter run even while the app is showing.
        PreferenceHelper.getSharedPreferences(splashActivity).edit()
                .putBoolean("PREF_FORCE_SYNC_BOOLEAN", true).apply();
        splashActivity.startActivity(new Intent(splashActivity, Config
                .getSyncActivity()));
        splashActivity.finish();
    }
}
