/*
 * Turns the sync requests Robolectric records for one account and authority into real runs of the
 * app's sync adapter. Each runRequestedSyncs call compares the request count ShadowContentResolver
 * keeps with the count already handled. It then finds and creates the matching sync service, binds
 * it and calls startSync with a context whose results collect in finished. Callers poll it
 * repeatedly and read started and finished to see how many syncs began and ended.
 */
package com.ixberia.android.lawine;

import android.accounts.Account;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ISyncAdapter;
import android.content.ISyncContext;
import android.content.Intent;
import android.content.SyncResult;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Process;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowContentResolver;
import org.xmlpull.v1.XmlPullParser;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Does what the system's sync manager does with ContentResolver.requestSync, which Robolectric
 * only records: binds the app's sync service for the authority and account type (found through
 * its sync-adapter meta-data) and starts a sync on its adapter. Requests pending together are
 * run as one sync, as the sync manager merges equal requests.
 */
final class SyncManagerStandIn {

    /**
     * Namespace of the android: attributes read from the sync-adapter element by attribute().
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final Context context;
    private final Account account;
    private final String authority;
    /**
     * The request count seen at the last started sync; however many requests arrive before the
     * next call, only one sync starts, e.g. 3 handled and now 5 gives one sync and handledRequests
     * becomes 5.
     */
    private int handledRequests;
    /**
     * Filled by onFinished of the sync context, which may run on a thread other than the one
     * polling it.
     */
    final List<SyncResult> finished = new CopyOnWriteArrayList<SyncResult>();
    /**
     * Counts startSync calls, not finished syncs.
     */
    int started;

    SyncManagerStandIn(Context context, Account account, String authority) {
        this.context = context;
        this.account = account;
        this.authority = authority;
    }

    /** Starts one sync if requests came in since the last call and the account is syncable. */
    void runRequestedSyncs() throws Exception {
        // Null when no request was ever made for this account and authority.
        ShadowContentResolver.Status status = ShadowContentResolver.getStatus(account, authority);
        if (status == null || status.syncRequests == handledRequests
                || ContentResolver.getIsSyncable(account, authority) <= 0) {
            return;
        }
        handledRequests = status.syncRequests;
        // The extras Robolectric kept with the request, or an empty bundle when it kept none.
        Bundle extras = status.syncExtras != null ? status.syncExtras : new Bundle();
        // The action that sync services declare in their intent filter, searched only within the
        // app's package.
        Intent intent = new Intent("android.content.SyncAdapter").setPackage(context.getPackageName());
        IBinder binder = bind(intent);
        started++;
        // Heartbeats are ignored; onFinished records each result so callers can wait for finished
        // to grow.
        ISyncContext syncContext = new ISyncContext.Stub() {
            @Override
            public void sendHeartbeat() {
            }

            @Override
            public void onFinished(SyncResult result) {
                finished.add(result);
            }
        };
        // the adapter takes calls from the system only
        ShadowBinder.setCallingUid(Process.SYSTEM_UID);
        try {
            ISyncAdapter.Stub.asInterface(binder).startSync(syncContext, authority, account, extras);
        } finally {
            // Restored in finally so that later binder calls from the test do not pass as the
            // system's, even if startSync throws.
            ShadowBinder.setCallingUid(Process.myUid());
        }
    }

    @SuppressWarnings("unchecked")
    private IBinder bind(Intent intent) throws Exception {
        PackageManager packageManager = context.getPackageManager();
        // GET_META_DATA is needed for loadXmlMetaData to find the sync-adapter XML; services
        // without that XML are skipped.
        for (ResolveInfo info : packageManager.queryIntentServices(intent, PackageManager.GET_META_DATA)) {
            XmlResourceParser xml = info.serviceInfo.loadXmlMetaData(packageManager, "android.content.SyncAdapter");
            if (xml == null) {
                continue;
            }
            // Advances to the first start tag, the root element that holds the attributes.
            while (xml.next() != XmlPullParser.START_TAG) {
            }
            if (authority.equals(attribute(xml, "contentAuthority")) && account.type.equals(attribute(xml, "accountType"))) {
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(info.serviceInfo.name);
                intent.setClassName(context, info.serviceInfo.name);
                // Robolectric creates the service, and its onBind result is the adapter binder;
                // started is raised only after this succeeds.
                Service service = Robolectric.buildService(type, intent).create().get();
                return service.onBind(intent);
            }
        }
        throw new AssertionError("no sync service for " + authority + " and account type " + account.type);
    }

    private String attribute(XmlResourceParser xml, String name) {
        int res = xml.getAttributeResourceValue(ANDROID_NS, name, 0);
        // A reference such as a string resource is resolved through the context, while a literal
        // value is read as written; a missing attribute gives null, which never equals the
        // authority or account type.
        return res != 0 ? context.getString(res) : xml.getAttributeValue(ANDROID_NS, name);
    }
}
