/*
 * Callbacks named after activity lifecycle stages, each taking a message, plus a user-id setter.
 */
package com.ixberia.rgc.android.analytics;

public interface TrackerInterface {
    void onStart(String msg);

    void onCreate(String msg);

    void onPause(String msg);

    void onDestroy(String msg);

    void onResume(String msg);

    void setUserId(Integer userId);
}
