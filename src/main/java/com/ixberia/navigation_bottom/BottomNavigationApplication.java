/*
 * Counts the started activities other than SplashActivity, so isAppShowing tells whether any such
 * activity is on screen. onCreate sets the count to zero, registers the application for its own
 * activity lifecycle callbacks, and then configures the shared Config. Config gets a GreenRobot
 * bus provider, a minimum sync delay, the notification activity class and this object as the app
 * status checker.
 */
package com.ixberia.navigation_bottom;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.multidex.MultiDexApplication;

import com.ixberia.android_base_lib.bus.GreenRobotEventBusProvider;
import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.navigation_bottom.activity.NotificationActivity;
import com.ixberia.navigation_bottom.activity.SplashActivity;
import com.ixberia.rgc.android.Config;
import com.ixberia.rgc.android.misc.AppStatusChecker;

public class BottomNavigationApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks, AppStatusChecker {

    /**
     * Number of non-splash activities that have started and not yet stopped; it is null only
     * before onCreate runs, and isAppShowing reads null as not showing.
     */
    private Integer counter;


    @Override
    public void onCreate() {
        super.onCreate();
        counter = 0;
        this.registerActivityLifecycleCallbacks(this);
        Config.setBusProvider(new GreenRobotEventBusProvider());
        // The delay is given in minutes: 12 * 60 = 720 minutes, twelve hours.
        Config.setMinDelaySyncMinutes(12 * 60);
        Config.setNotificationActivity(NotificationActivity.class);
        Config.setAppStatusChecker(this);
    }

    @Override
    public boolean isAppShowing() {
        return counter != null && counter > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Splash activities are never counted, so a launch that has shown only the splash screen
        // reports the app as not showing.
        if (!(activity instanceof SplashActivity)) {
            synchronized (counter) {
                counter++;
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (!(activity instanceof SplashActivity)) {
            synchronized (counter) {
                // The guard keeps the count from going below zero when a stop arrives for an
                // activity whose start was not counted.
                if (counter > 0) {
                    counter--;
                }
            }
        }
        Logger.i(this, "Counter: " + counter);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
