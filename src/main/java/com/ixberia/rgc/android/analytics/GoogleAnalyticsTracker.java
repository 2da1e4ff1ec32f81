/*
 * Tracker backed by Firebase Analytics. Only onResume sends data: a select-content event whose
 * item name is the message and whose content type is "screen". The other callbacks just write
 * their own name to the debug log. The Firebase instance lives in a static field filled by
 * getInstance, which must be called before onResume.
 */
package com.ixberia.rgc.android.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

public class GoogleAnalyticsTracker implements TrackerInterface {
    private static FirebaseAnalytics mFirebaseAnalytics;
    private Integer userId;


    private GoogleAnalyticsTracker() {

    }

    public static FirebaseAnalytics getInstance(final Context context) {
        // Created once for the process; later calls return the first instance whatever Context
        // they pass.
        if (mFirebaseAnalytics == null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        }
        return mFirebaseAnalytics;
    }

    @Override
    public void onStart(String msg) {
        Log.d("GoogleTracker: ", "onStart");
    }

    @Override
    public void onCreate(String msg) {
        Log.d("GoogleTracker: ", "onCreate");
    }

    @Override
    public void onPause(String msg) {
        Log.d("GoogleTracker: ", "onPause");
    }

    @Override
    public void onDestroy(String msg) {
        Log.d("GoogleTracker: ", "onDestroy");
    }

    @Override
    public void onResume(String msg) {
        Log.d("GoogleTracker: ", "onResume :\n\t msg: " + msg);

        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, msg);
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");

        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);


    }

    @Override
    public void setUserId(Integer userId) {
        // A null id leaves the previously stored one in place.
        if (userId != null) {
            this.userId = userId;
        }
    }
}
