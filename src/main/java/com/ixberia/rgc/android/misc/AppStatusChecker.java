package com.ixberia.rgc.android.misc;

/**
 * An interface which is used to detect whether the app is currently in foreground
 *
 */
public interface AppStatusChecker {
    /**
     * Whether the app is currently in foreground, i.e. an activity is running
     *
     * @return True if we are currently in an activity otherwise false
     */
    boolean isAppShowing();
}
