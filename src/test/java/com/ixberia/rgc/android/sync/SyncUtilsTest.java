/*
 * Tests the sync account. The first test resolves the authenticator service by its intent action,
 * reads the account type from that service's meta-data XML, binds it and queries hasFeatures. The
 * second checks what SyncUtils.createSyncAccount leaves behind: the account, syncable state,
 * automatic sync, a twelve-hour periodic sync and a forced first sync. It then checks when later
 * starts request a sync again. The synced helper resets the preferences that createSyncAccount
 * compares, so each later step changes one input and reads the count in ShadowContentResolver's
 * status.
 */
package com.ixberia.rgc.android.sync;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.PeriodicSync;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.os.Bundle;

import com.ixberia.rgc.android.Config;
import com.ixberia.rgc.android.R;
import com.ixberia.rgc.android.preferences.PreferenceHelper;
import com.ixberia.rgc.android.sync.android.account.GenericAccountService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.xmlpull.v1.XmlPullParser;

import java.util.List;

/**
 * The sync account: the authenticator service the system binds for the account type, and the
 * account with its sync settings as the splash creates it.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncUtilsTest {

    private Context app;
    private Account account;
    private String authority;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        account = SyncUtils.getAccount(app);
        authority = SyncUtils.getContentAuthority(app);
    }

    @Test
    public void theAccountServiceHandsOutTheAuthenticator() throws Exception {
        // the system finds the service by its action and the account type of its meta-data
        Intent intent = new Intent("android.accounts.AccountAuthenticator").setPackage(app.getPackageName());
        // GET_META_DATA makes serviceInfo carry the meta-data that loadXmlMetaData reads.
        List<ResolveInfo> found = app.getPackageManager().queryIntentServices(intent, PackageManager.GET_META_DATA);
        assertEquals(1, found.size());
        assertEquals(GenericAccountService.class.getName(), found.get(0).serviceInfo.name);
        XmlResourceParser xml = found.get(0).serviceInfo.loadXmlMetaData(app.getPackageManager(), "android.accounts.AccountAuthenticator");
        // The empty loop skips to the first start tag, the root element of the authenticator XML.
        while (xml.next() != XmlPullParser.START_TAG) {
        }
        // getAttributeResourceValue gives the resource id of accountType, or 0 if it is absent.
        // getString resolves that id to the type string.
        assertEquals(account.type, app.getString(xml.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "accountType", 0)));

        // and asks the authenticator it binds, as the account manager does
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCOUNT_MANAGER);
        // The authenticator binder checks that its caller holds ACCOUNT_MANAGER, hence the grant.
        // asInterface on a local binder returns the binder itself, so hasFeatures answers
        // synchronously and answer[0] is set once it returns.
        IAccountAuthenticator authenticator = IAccountAuthenticator.Stub.asInterface(
                Robolectric.buildService(GenericAccountService.class, intent).create().get().onBind(intent));
        // A one-element array lets the anonymous callback store the result.
        final Bundle[] answer = new Bundle[1];
        authenticator.hasFeatures(new IAccountAuthenticatorResponse.Stub() {
            @Override
            public void onResult(Bundle value) {
                answer[0] = value;
            }

            @Override
            public void onRequestContinued() {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
            }
        }, account, new String[]{"any"});
        // The default is true, so a missing result key fails the test too.
        assertFalse("the account has no features", answer[0].getBoolean(AccountManager.KEY_BOOLEAN_RESULT, true));
    }

    @Test
    public void theAccountIsAddedWithItsSyncSettings() throws Exception {
        // true reports that a sync was requested.
        assertTrue(SyncUtils.createSyncAccount(app));
        assertArrayEquals(new Account[]{account}, AccountManager.get(app).getAccountsByType(app.getString(R.string.android_sync_account_type)));
        assertEquals(1, ContentResolver.getIsSyncable(account, authority));
        assertTrue(ContentResolver.getSyncAutomatically(account, authority));
        List<PeriodicSync> periodic = ContentResolver.getPeriodicSyncs(account, authority);
        assertEquals(1, periodic.size());
        // The period is in seconds: 12 * 60 * 60 = 43200.
        assertEquals("every twelve hours", 12 * 60 * 60, periodic.get(0).period);
        // and a first sync, forced and at once
        ShadowContentResolver.Status status = ShadowContentResolver.getStatus(account, authority);
        // ShadowContentResolver counts requestSync calls for this account and authority, and the
        // first start made one.
        assertEquals(1, status.syncRequests);
        assertTrue(status.syncExtras.getBoolean(ContentResolver.SYNC_EXTRAS_MANUAL));
        assertTrue(status.syncExtras.getBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED));
        SharedPreferences preferences = PreferenceHelper.getSharedPreferences(app);
        assertTrue(preferences.getBoolean("PREF_FORCE_SYNC_BOOLEAN", false));

        // after a sync (as the Synchronizer leaves the preferences) the next start requests none
        synced(preferences, System.currentTimeMillis());
        // With the force flag cleared, a recent sync time and the current hash, createSyncAccount
        // returns false and the count stays at 1.
        assertFalse(SyncUtils.createSyncAccount(app));
        assertEquals(1, status.syncRequests);
        assertFalse(preferences.getBoolean("PREF_FORCE_SYNC_BOOLEAN", true));

        // unless the last sync is older than the minimum delay,
        synced(preferences, System.currentTimeMillis() - 12 * 60 * 60 * 1000L - 1000);
        // The last sync is 12 h + 1 s ago, 43,201,000 ms before now, which is past the minimum
        // delay, so a request is made and the count reaches 2.
        assertTrue(SyncUtils.createSyncAccount(app));
        assertEquals(2, status.syncRequests);

        // the list of contents changed,
        synced(preferences, System.currentTimeMillis());
        // A hash of 1 differs from the hash synced() just stored, so the list of contents counts
        // as changed.
        preferences.edit().putInt("PREF_CONTENT_ROOTS_HASH_INT", 1).commit();
        assertTrue(SyncUtils.createSyncAccount(app));
        assertEquals(3, status.syncRequests);

        // or the app was updated, which sets the periodic sync anew (cancelling what was pending)
        synced(preferences, System.currentTimeMillis());
        // A stored version of 99 differs from the installed versionCode, so this start counts as
        // an update.
        preferences.edit().putInt("PREF_SYNC_ACCOUNT_SET_ON_APP_VER_INT", 99).commit();
        assertTrue(SyncUtils.createSyncAccount(app));
        // The status is looked up anew here, and it shows one request, so the requests counted
        // above no longer stand.
        assertEquals(1, ShadowContentResolver.getStatus(account, authority).syncRequests);
        assertTrue(preferences.getBoolean("PREF_FORCE_SYNC_BOOLEAN", false));
        assertEquals(1, ContentResolver.getPeriodicSyncs(account, authority).size());
        // The stored version becomes the installed versionCode, so the next start does not count
        // as an update.
        assertEquals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode,
                preferences.getInt("PREF_SYNC_ACCOUNT_SET_ON_APP_VER_INT", 0));
    }

    /**
     * Writes the three values the start check compares: the force flag off, the last sync time,
     * and the hash of the current sync connector ids. Afterwards only the value a step changes can
     * cause a request.
     */
    private void synced(SharedPreferences preferences, long at) {
        preferences.edit().putBoolean("PREF_FORCE_SYNC_BOOLEAN", false).putLong("PREF_LAST_SYNC_LONG", at)
                .putInt("PREF_CONTENT_ROOTS_HASH_INT", Config.getConnectorIdProvider().getSyncConnectorIds().hashCode()).commit();
    }
}
