/*
 * Splash screen that keeps the user waiting while content syncs, then moves on to the main or
 * start-menu screen. onCreate registers for event-bus sync events, sends registration and push
 * updates, and runs a one-time migration of old registration preferences. onStart either starts a
 * refresh, whose start, progress, download-end and end events drive the progress ring and status
 * text, or schedules the next screen after the splash delay. A failed sync shows a retry dialog
 * whose buttons buttonClicked handles. If that dialog cannot be shown because state is saved, the
 * event waits in pendingSyncEnd until the next onStart.
 */
package com.ixberia.android.lawine.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.ixberia.android.lawine.R;
import com.ixberia.android.lawine.util.AdHelper;
import com.ixberia.android.lawine.util.PreferenceHelper;
import com.ixberia.android_base_lib.gui.fragment.dialog.AlertDialogFragment;
import com.ixberia.android_base_lib.gui.util.AnimationHelper;
import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.android_base_lib.util.StringHelper;
import com.ixberia.android_base_lib.util.SystemHelper;
import com.ixberia.navigation_bottom.activity.TrackerActivity;
import com.ixberia.navigation_bottom.misc.SendingThread;
import com.ixberia.parser.android.synch.RequestFormatter;
import com.ixberia.rgc.android.Config;
import com.ixberia.rgc.android.exception.NoConnectivityException;
import com.ixberia.rgc.android.sync.SyncUtils;
import com.ixberia.rgc.android.sync.rgc.PushRegistrar;
import com.ixberia.rgc.android.sync.rgc.Synchronizer;

import java.net.MalformedURLException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LawineSplashActivity extends TrackerActivity implements AlertDialogFragment.Listener {

      /**
       * Legacy preference keys; recoverRegistrationData copies their values into the newer key
       * names.
       */
      public static String PREF_FIRSTNAME = "pref_firstname", PREF_LASTNAME = "pref_lastname", PREF_EMAIL = "pref_email",
            PREF_PASSWORD = "pref_password", PREF_PHONE = "pref_phone", PREF_BIRTHDATE = "pref_birthdate",
            PREF_SEX = "pref_sex", PREF_USER_ID = "pref_user_id", PREF_REG_STATUS = "pref_regstat";


	/**
	 * Identifies the sync-error dialog in buttonClicked.
	 */
	private static final int DIALOG_CODE_ALERT = 0x007B;

	@BindView(R.id.circularProgress)
	protected ProgressBar circleProgressbar;
	@BindView(R.id.updateInfo)
	protected TextView updateInfo;
	@BindView(R.id.adBanner)
	protected ImageView adBanner;
	@BindView(R.id.bgImage)
	protected ImageView bgImage;
	@BindView(R.id.headerText)
	protected TextView headerText;

	private Handler handler;

	/**
	 * Holds a failed sync end that arrived after state was saved; onStart replays it and then
	 * clears it.
	 */
	private Synchronizer.SyncEndEvent pendingSyncEnd;

	/**
	 * Navigates only once Config has a main activity; otherwise the run does nothing and the
	 * splash stays open. The permanent skip flag wins, and the one-time flag is cleared as it is
	 * used, so it skips the start menu once.
	 */
	private Runnable delayedStarter = new Runnable() {

		@Override
		public void run() {
			if (Config.getMainActivity() != null) {
				boolean skipStart = false;
				SharedPreferences prefs = PreferenceHelper.getSharedPreferences(LawineSplashActivity.this);
				if (prefs.getBoolean("PREF_SKIP_START_MENU", false)) {
					skipStart = true;
				} else if (prefs.getBoolean("PREF_SKIP_START_MENU_ONCE", false)) {
					skipStart = true;
					prefs.edit().putBoolean("PREF_SKIP_START_MENU_ONCE", false).apply();
				}
				startActivity(new Intent(LawineSplashActivity.this, skipStart ? MainActivity.class : StartMenuActivity.class));
				finish();
			}
		}
	};


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
				WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		setContentView(R.layout.activity_splash);
		super.onCreate(savedInstanceState);


		headerText.setText(StringHelper.getHtml(getResources(), R.string.splash_header));

		Point px = SystemHelper.getNavigationBarSize(this);
		ConstraintLayout.LayoutParams bannerLayout = (ConstraintLayout.LayoutParams) adBanner.getLayoutParams();
		// The margin equals the navigation bar height plus a small gap, or the big gap when no bar
		// is reported (y is 0).
		bannerLayout.bottomMargin = px.y + getResources().getDimensionPixelSize(px.y == 0 ? R.dimen.big_gap : R.dimen.small_gap);

		handler = new Handler(Looper.getMainLooper());
		// Registration must come before any sync event is posted, and onDestroy undoes it.
		Config.getBusProvider().register(this);

		try {
			// A malformed URL is only logged, and the splash goes on starting.
			Config.getRegistrar().registerAnonymousOrSendUpdate(this);
		} catch (MalformedURLException e) {
			Logger.e(this, e);
		}

		PushRegistrar.sendPushRegistration(this);

		//Wenn veränderungen am interessen stand, diese hochladen
		if (PreferenceHelper.getSharedPreferences(getBaseContext()).getBoolean("PREF_UPDATE_INTERESTS", false)) {
			new SendingThread(getBaseContext()).start();
		}


		// Progress is treated as a percentage, as handleNewContent and handleSyncDownloadFinished
		// set it.
		circleProgressbar.setMax(100);

		AdHelper.loadSplashAdd(adBanner);
		recoverRegistrationData();
	}



	/**
	 * Runs at most once, guarded by PREF_OLD_REG_RECOVERED; new keys that already exist are never
	 * overwritten, except the client id.
	 */
	private void recoverRegistrationData() {

	    final SharedPreferences preferences = PreferenceHelper.getSharedPreferences(this);
	    if (!preferences.getBoolean("PREF_OLD_REG_RECOVERED", false)) {

	        final SharedPreferences.Editor editor = preferences.edit();
	        replacePreference(preferences, editor, "PREF_FIRSTNAME_STRING", PREF_FIRSTNAME);
            replacePreference(preferences, editor, "PREF_LASTNAME_STRING", PREF_LASTNAME);
            replacePreference(preferences, editor, "PREF_EMAIL_STRING", PREF_EMAIL);
            replacePreference(preferences, editor, "PREF_PHONE_STRING", PREF_PHONE);

            // The client id is copied whenever the old key exists, even if PREF_CLIENT_ID_INT is
            // already set.
            if (preferences.contains(PREF_USER_ID)) {
                editor.putInt("PREF_CLIENT_ID_INT", preferences.getInt(PREF_USER_ID, -1));
            }

            if (!preferences.contains("PREF_BIRTHDAY_LONG")) {
                if (preferences.contains(PREF_BIRTHDATE)) {
                    editor.putLong("PREF_BIRTHDAY_LONG", preferences.getLong(PREF_BIRTHDATE, 0));
                }
            }

            if (!preferences.contains("PREF_GENDER_ENUM_STRING")) {
                if (preferences.contains(PREF_SEX)) {
                    // The old sex flag was a boolean: true (or missing-default true) maps to MALE,
                    // false to FEMALE.
                    editor.putString("PREF_GENDER_ENUM_STRING", (preferences.getBoolean(PREF_SEX, true) ? RequestFormatter.Gender.MALE : RequestFormatter.Gender.FEMALE).name());
                }
            }

	        // Both flags land in the same apply as the copied values, so the migration and its
	        // done-marker are written together.
	        editor.putBoolean("PREF_REGISTRATION_NEEDS_UPDATE_BOOL", true).putBoolean("PREF_OLD_REG_RECOVERED", true).apply();
        }
    }

	/**
	 * Copies only when the new key is absent and the old one present; the old value must be a
	 * String, or getString throws ClassCastException.
	 */
	private void replacePreference(SharedPreferences preferences, SharedPreferences.Editor editor, String newKey, String oldKey) {
        if (!preferences.contains(newKey)) {
            if (preferences.contains(oldKey)) {
                editor.putString(newKey, preferences.getString(oldKey, null));
            }
        }
    }

    private Animation createPulseAnimation() {
		Animation animation = new AlphaAnimation(1.0f, 0.0f);
		animation.setRepeatCount(Animation.INFINITE);
		animation.setRepeatMode(Animation.REVERSE);
		animation.setInterpolator(new LinearInterpolator());
		// Each fade lasts 1500 ms; with REVERSE and infinite repeats the ring dims and brightens
		// in a 3000 ms cycle.
		animation.setDuration((long) (1.5 * 1000));
		return animation;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// A deferred failure is replayed first and the rest is skipped, so no new sync starts on
		// top of the error dialog.
		if (pendingSyncEnd != null) {
			Synchronizer.SyncEndEvent pending = pendingSyncEnd;
			pendingSyncEnd = null;
			handleSyncEnd(pending);
			return;
		}
		// A sync already under way started before this instance could receive its start event, so
		// the progress UI is shown by hand.
		if (Synchronizer.isSyncing()) {
			handleSyncStart(null);
		}
		try {
			// When createSyncAccount returns true a refresh is triggered and its events drive the
			// UI; otherwise the next screen opens after the splash delay.
			if (SyncUtils.createSyncAccount(this)) {
				SyncUtils.triggerRefreshIfNeeded(this);
			} else {
				openDelayed();
			}
		} catch (NoConnectivityException e) {
			handleNoConnectivity();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (handler != null) {
			// Leaving the splash cancels a pending navigation, so the next screen does not open
			// over whatever the user switched to.
			handler.removeCallbacks(delayedStarter);
		}
	}

	/**
	 * Maps the exception to the same error dialog a failed sync produces.
	 */
	private void handleNoConnectivity() {
		handleSyncEnd(new Synchronizer.SyncEndEvent(Synchronizer.SyncEndEvent.StatusCode.ERROR_NO_INTERNET));
	}

	@Override
	protected void onDestroy() {
		Config.getBusProvider().unregister(this);
		super.onDestroy();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleSyncStart(Synchronizer.SyncStartEvent event) {
		AnimationHelper.fadeIn(circleProgressbar);
		circleProgressbar.startAnimation(createPulseAnimation());
		updateInfo.setText(getString(R.string.start_update));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleNewContent(Synchronizer.SyncFoundNewContentEvent event) {
		int cur = event.getCurrCont();
		// At zero, the pulse is told to stop at the end of its current cycle rather than being cut
		// off, and the ring starts from empty.
		if (cur == 0) { // start, no content downloaded yet
			if (circleProgressbar.getAnimation() != null) {
				circleProgressbar.getAnimation().setAnimationListener(new Animation.AnimationListener() {

					public void onAnimationStart(Animation animation) {
					}

					public void onAnimationEnd(Animation animation) {
						animation.cancel();
					}

					public void onAnimationRepeat(Animation animation) {
						// Ends the pulse after this cycle; its end then runs the listener above.
						animation.setRepeatCount(0);
					}
				});
			}
			updateInfo.setText(getString(R.string.found_content));
			circleProgressbar.setProgress(0);
		} else {
			// Progress is shown only from API 24, where animated setProgress exists; earlier
			// versions update the text alone. For example, cur 3 of 7 gives 3/7×100 = 42.86, which
			// rounds up to 43.
			updateInfo.setText(String.format(getString(R.string.download_update), cur, event.getMaxCont()));
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				circleProgressbar.setProgress(Double.valueOf(Math.ceil(((double) cur / event.getMaxCont()) * 100)).intValue(), true);
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleSyncDownloadFinished(Synchronizer.SyncEndDownloadEvent event) {
		circleProgressbar.setProgress(100);
		// The pulse restarts while post-download work runs until SyncEndEvent arrives.
		circleProgressbar.startAnimation(createPulseAnimation());
		updateInfo.setText(getString(R.string.end_download_update));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleSyncEnd(Synchronizer.SyncEndEvent event) {
		if (circleProgressbar.getAnimation() != null) {
			circleProgressbar.getAnimation().cancel();
		}
		AnimationHelper.fadeOut(circleProgressbar);
		if (event.isSuccess()) {
			int animTime = getResources().getInteger(android.R.integer.config_longAnimTime);
			updateInfo.setText(getString(R.string.end_update));
			AnimationHelper.fadeOut(updateInfo, animTime);
			openDelayed();
		} else {
			// A dialog cannot be committed once state is saved, so the event is kept for onStart.
			if (getSupportFragmentManager().isStateSaved()) {
				pendingSyncEnd = event;
				return;
			}
			Integer titleId = null;
			Integer neutralButtonTextId = null;
			int positiveButtonTextId = R.string.retry;
			int negativeButtonTextId;
			// With stored content the user may continue offline; with an empty database the only
			// way out besides retry is closing the app.
			boolean isContentThere = !Config.getPersistenceService().isDatabaseEmpty();
			int messageId;
			// Only the no-internet case gets the neutral settings button.
			switch (event.getStatus()) {
				case ERROR_NO_INTERNET:
					neutralButtonTextId = R.string.settings;
					messageId = R.string.error_on_sync_no_internet;
					break;
				default:
					messageId = R.string.error_on_sync_unknown;
					break;
			}

			if (isContentThere) {
				negativeButtonTextId = R.string.start_without_sync;
			} else {
				negativeButtonTextId = R.string.close_app;
			}
			AlertDialogFragment.newInstance(R.style.AppTheme_Dialog_Alert, DIALOG_CODE_ALERT, titleId, messageId, positiveButtonTextId, neutralButtonTextId, negativeButtonTextId).show(getSupportFragmentManager(), null);
		}
	}

	protected void openDelayed() {
		// Posts to the main-looper handler; onStop removes it again.
		handler.postDelayed(delayedStarter, getResources().getInteger(R.integer.splash_delay));
	}

	@Override
	public void buttonClicked(AlertDialogFragment.ButtonType which, int dialogCode) {
		if (dialogCode == DIALOG_CODE_ALERT) {
			switch (which) {
				case NEUTRAL:
					SystemHelper.openWifiSettings(this);
					break;
				case POSITIVE:
					try {
						SyncUtils.triggerRefresh(this);
					} catch (NoConnectivityException e) {
						handleNoConnectivity();
					}
					break;
				case NEGATIVE:
					// The database is checked again here, since a retry may have changed it since
					// the dialog was built.
					if (!Config.getPersistenceService().isDatabaseEmpty()) {
						openDelayed();
					} else {
						finish();
					}
					break;
			}
		}
	}

	@Override
	public String getScreenTitle() {
		return null;
	}

}
