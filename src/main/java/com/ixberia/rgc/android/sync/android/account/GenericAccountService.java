/*
 * Bound service that creates an Authenticator in onCreate and returns that authenticator's IBinder
 * to every client that binds, so account authentication requests reach it.
 */
package com.ixberia.rgc.android.sync.android.account;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * Service to handle Account authentication. It instantiates the authenticator and returns its IBinder.
 */
public class GenericAccountService extends Service {

	private static final String TAG = "GenericAccountService";
	private Authenticator mAuthenticator;

	@Override
	public void onCreate() {

		Log.i(TAG, "Service created");
		mAuthenticator = new Authenticator(this);
	}

	@Override
	public void onDestroy() {

		Log.i(TAG, "Service destroyed");
	}

	@Override
	public IBinder onBind(Intent intent) {

		// Android always runs onCreate before onBind, so mAuthenticator is set here.
		return mAuthenticator.getIBinder();
	}
}
