package com.ixberia.rgc.android.sync.android.adapter;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.rgc.android.Config;
import com.ixberia.rgc.android.preferences.PreferenceHelper;
import com.ixberia.rgc.android.sync.rgc.Synchronizer;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sync adapter that runs the network synchronization unless the app is showing and no sync is forced.
 */
public class SyncAdapter extends AbstractThreadedSyncAdapter {

	public static final String TAG = "SyncAdapter";

	/**
	 * Set up the sync adapter
	 */
	public SyncAdapter(Context context, boolean autoInitialize) {
		super(context, autoInitialize);
	}

	/**
	 * Set up the sync adapter, allowing parallel syncs to be configured.
	 */
	public SyncAdapter(Context context, boolean autoInitialize, boolean allowParallelSyncs) {
		super(context, autoInitialize, allowParallelSyncs);
	}

	@Override
	public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {

		// Runs only when a sync is forced through the preference flag or the app is not showing.
		// Otherwise it returns without touching the stats.
		if(PreferenceHelper.getSharedPreferences(getContext()).getBoolean("PREF_FORCE_SYNC_BOOLEAN", false) || !Config.getAppStatusChecker().isAppShowing()) {
			Logger.i(TAG, "Beginning network synchronization");
			try {
				Synchronizer.synchronize(getContext());
				Logger.i(TAG, "Network synchronization complete");
				// One update is counted per successful run, regardless of how much data changed.
				syncResult.stats.numUpdates += 1;
			} catch (final Exception e) {
				Logger.w(TAG, "Network synchronization failed", e);
				// Any exception, not only I/O, is counted as an I/O error. The sync framework
				// treats that as a soft error and may retry later.
				syncResult.stats.numIoExceptions += 1;
			}
		}
		else {
			Logger.i(TAG, "App active, aborting network sync");
		}
	}

	// Given a URL, sets up a connection and gets an input stream.
	private static final int NET_READ_TIMEOUT_MILLIS = 20000; // 20 seconds
	private static final int NET_CONNECT_TIMEOUT_MILLIS = 15000;

	private InputStream downloadUrl(final URL url) throws IOException {

		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setReadTimeout(NET_READ_TIMEOUT_MILLIS);
		connection.setConnectTimeout(NET_CONNECT_TIMEOUT_MILLIS);
		connection.setRequestMethod("GET");
		connection.setDoInput(true);
		connection.connect();

		return connection.getInputStream();
	}
}
