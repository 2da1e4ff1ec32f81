/*
 * Tracker that only writes each lifecycle callback's message to the Android debug log, under a tag
 * naming the callback.
 */
package com.ixberia.rgc.android.analytics;

import android.util.Log;

public class DefaultTracker implements TrackerInterface {
    @Override
    public void onStart(String msg) {
        Log.d("DfltTracker onStart: ", msg);
    }

    @Override
    public void onCreate(String msg) {
        Log.d("DfltTracker oncreate: ", msg);
    }

    @Override
    public void onPause(String msg) {
        Log.d("DfltTracker onPause: ", msg);
    }

    @Override
    public void onDestroy(String msg) {
        Log.d("DfltTracker onDestroy: ", msg);
    }

    @Override
    public void onResume(String msg) {
        Log.d("DfltTracker onResume: ", msg);
    }

    @Override
    public void setUserId(Integer userId) {

    }
}
