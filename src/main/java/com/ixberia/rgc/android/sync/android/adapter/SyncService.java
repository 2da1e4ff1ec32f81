package com.ixberia.rgc.android.sync.android.adapter;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service the sync framework binds to run a sync: it hands out the SyncAdapter's binder.
 */
public class SyncService extends Service {

	private SyncAdapter syncAdapter;

	@Override
	public void onCreate() {
		super.onCreate();
		syncAdapter = new SyncAdapter(getApplicationContext(), true);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return syncAdapter.getSyncAdapterBinder();
	}
}
