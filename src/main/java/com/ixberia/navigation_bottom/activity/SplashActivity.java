/*
 * Splash screen that starts registration and sync, reports sync progress from bus events, and then
 * moves on to the configured main activity after a delay set in a resource. onCreate inflates the
 * views, registers with the event bus and sends the registration requests. onStart shows the
 * progress area if a sync is already running, then creates the sync account; when that call
 * returns false, it schedules the start directly. Sync end either schedules the start or shows a
 * retry dialog. The pending start is removed in onStop, and onDestroy unregisters from the bus.
 */
package com.ixberia.navigation_bottom.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixberia.android_base_lib.gui.activity.CalligraphyActivity;
import com.ixberia.android_base_lib.gui.util.AnimationHelper;
import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.android_base_lib.util.SystemHelper;
import com.ixberia.navigation_bottom.R;
import com.ixberia.navigation_bottom.misc.SendingThread;
import com.ixberia.rgc.android.Config;
import com.ixberia.rgc.android.exception.NoConnectivityException;
import com.ixberia.rgc.android.preferences.PreferenceHelper;
import com.ixberia.rgc.android.sync.SyncUtils;
import com.ixberia.rgc.android.sync.rgc.PushRegistrar;
import com.ixberia.rgc.android.sync.rgc.Synchronizer;

import java.net.MalformedURLException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Splash screen that shows the sync progress and creates the sync account. <br>
 * This class also forwards the user to the activity selected via {@link Config#getMainActivity()}.
 * 
 */
public class SplashActivity extends CalligraphyActivity {

    /**
     * Main-looper handler that only posts delayedStarter; it is created in onCreate, so
     * openDelayed must not run before that.
     */
    private Handler handler;
    /**
     * The same runnable instance is posted by openDelayed and removed in onStop, and the protected
     * factory lets a subclass supply its own start step.
     */
    private Runnable delayedStarter = createDelayedStarter();

    private ProgressBar progressBar;
    private TextView updateInfo;
    private View progressContainer;

    protected Runnable createDelayedStarter() {
        return new Runnable() {

            @Override
            public void run() {
                // With no main activity configured, the runnable does nothing and the splash stays
                // open.
                if (Config.getMainActivity() != null) {
                    // default implementation
                    startActivity(new Intent(SplashActivity.this, Config.getMainActivity()));
                    finish();
                }
            }
        };
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_splash);
        super.onCreate(savedInstanceState);
        progressContainer = findViewById(R.id.progressContainer);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        updateInfo = (TextView) findViewById(R.id.updateInfo);

        handler = new Handler(Looper.getMainLooper());
        // Bus handlers below run on the main thread; this registration is undone in onDestroy.
        Config.getBusProvider().register(this);

        try {
            // A malformed URL is only logged, and startup continues with push registration.
            Config.getRegistrar().registerAnonymousOrSendUpdate(this);
        } catch (MalformedURLException e) {
            Logger.e(this, e);
        }
        PushRegistrar.sendPushRegistration(this);
        // The interests update is sent only when this preference flag is set; a missing flag
        // counts as false.
        if (PreferenceHelper.getSharedPreferences(getBaseContext()).getBoolean("PREF_UPDATE_INTERESTS", false)) {
            new SendingThread(getBaseContext()).start();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A sync that started before this screen subscribed would have sent its start event
        // unseen, so the start handler is called here with a null event, which it never reads.
        if (Synchronizer.isSyncing()) {
            handleSyncStart(null);
        }
        try {
            // A false result schedules the main activity right away; otherwise the start waits for
            // handleSyncEnd.
            if (!SyncUtils.createSyncAccount(this)) {
                openDelayed();
            }
        } catch (NoConnectivityException e1) {
            // Missing connectivity leads to the same dialog as a failed sync with status
            // ERROR_NO_INTERNET.
            handleNoConnectivity();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (handler != null) {
            // Cancels a pending start, so leaving the screen before the delay runs out does not
            // launch the main activity later.
            handler.removeCallbacks(delayedStarter);
        }
    }

    private void handleNoConnectivity() {
        // Builds a synthetic end event so that no-internet cases share the failure dialog in
        // handleSyncEnd.
        handleSyncEnd(new Synchronizer.SyncEndEvent(Synchronizer.SyncEndEvent.StatusCode.ERROR_NO_INTERNET));
    }

    @Override
    protected void onDestroy() {
        Config.getBusProvider().unregister(this);
        super.onDestroy();
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void handleSyncStart(Synchronizer.SyncStartEvent event) {
        AnimationHelper.fadeIn(progressContainer);
        updateInfo.setText(getString(R.string.start_update));
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void handleNewContent(Synchronizer.SyncFoundNewContentEvent eve) {
        // A current count of 0 shows the found-content text; otherwise both counts are formatted
        // into download_update, for example current 3 and max 10.
        if (eve.getCurrCont() == 0) {
            this.updateInfo.setText(getString(R.string.found_content));
        } else {
            this.updateInfo.setText(String.format(
                    getString(R.string.download_update),
                    eve.getCurrCont(),
                    eve.getMaxCont()
            ));
        }
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void handleSyncDownloadFinished(Synchronizer.SyncEndDownloadEvent event) {
        // Download end fills the bar completely, whatever progress was shown before.
        this.progressBar.setProgress(progressBar.getMax());
        this.updateInfo.setText(getString(R.string.end_download_update));
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void handleSyncEnd(Synchronizer.SyncEndEvent event) {
        AnimationHelper.fadeOut(progressContainer);
        if (event.isSuccess()) {
            this.updateInfo.setText(getString(R.string.end_update));
            openDelayed();
        } else {
            // Computed once per failure and captured by the negative button listener, which
            // decides between continuing and closing based on it.
            final boolean localContentAvailable = !Config.getPersistenceService().isDatabaseEmpty();

            DialogInterface.OnClickListener neutralListener = null;
            Integer neutralButtonTextId = null;
            int messageId;
            // Only ERROR_NO_INTERNET gets a specific message and a Settings button; every other
            // status falls back to the unknown-error message with no neutral button.
            switch (event.getStatus()) {
                case ERROR_NO_INTERNET:
                    messageId = R.string.error_on_sync_no_internet;
                    neutralButtonTextId = R.string.settings;
                    neutralListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SystemHelper.openWifiSettings(SplashActivity.this);
                            dialog.dismiss();
                        }
                    };
                    break;
                default:
                    messageId = R.string.error_on_sync_unknown;
                    break;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme_Dialog)
                    .setCancelable(false)
                    .setMessage(messageId)
                    .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // If the refresh throws NoConnectivityException, this dialog is
                                // not dismissed, and handleNoConnectivity shows another failure
                                // dialog.
                                SyncUtils.triggerRefresh(SplashActivity.this);
                                dialog.dismiss();
                            } catch (NoConnectivityException e) {
                                handleNoConnectivity();
                            }
                        }
                    })
                    .setNegativeButton(localContentAvailable ? R.string.start_without_sync : R.string.close_app, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (localContentAvailable) {
                                openDelayed();
                                dialog.dismiss();
                            } else {
                                finish();
                            }
                        }
                    });
            // Both values are set only in the no-internet case, so only that dialog gets the
            // neutral Settings button.
            if (neutralButtonTextId != null && neutralListener != null) {
                builder.setNeutralButton(neutralButtonTextId, neutralListener);
            }
            // show it
            builder.show();
        }
    }

    protected void openDelayed() {
        // postDelayed takes milliseconds, so the splash_delay integer resource is read as a delay
        // in milliseconds.
        handler.postDelayed(delayedStarter, getResources().getInteger(R.integer.splash_delay));
    }

}
