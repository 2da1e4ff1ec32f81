/*
 * Reports a screen's lifecycle steps to the configured tracker, labelled with a tracking string
 * that is built lazily. Each callback calls shouldTrack, which needs a tracker and trackMe set to
 * true (the constructor default); on its first success it builds the label. onStart, onResume,
 * onPause and onDestroy report before calling super, while onCreate reports after it.
 */
package com.ixberia.navigation_bottom.activity;

import android.os.Bundle;

import com.ixberia.android_base_lib.gui.activity.CalligraphyActivity;
import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.rgc.android.Config;

public abstract class TrackerActivity extends CalligraphyActivity {

	private String trackingInfo;
	private boolean trackMe;

	protected TrackerActivity() {
		setTrackMe(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (shouldTrack()) {
			Config.getTracker().onCreate(getTrackingInfo());
		}
	}

	protected boolean shouldTrack() {
		if (Config.getTracker() != null && isTrackMe()) {
			if (getTrackingInfo() == null) {
				// The label is built once and reused; later changes to the screen title are not
				// reflected.
				trackingInfo = createTrackingInfo();
			}
			return true;
		}
		return false;
	}

	@Override
	protected void onStart() {
		if (shouldTrack()) {
			Config.getTracker().onStart(getTrackingInfo());
		}
		super.onStart();
	}

	@Override
	protected void onPause() {
		if (shouldTrack()) {
			Config.getTracker().onPause(getTrackingInfo());
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (shouldTrack()) {
			Config.getTracker().onDestroy(getTrackingInfo());
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		if (shouldTrack()) {
			Config.getTracker().onResume(getTrackingInfo());
		}
		super.onResume();
	}

	public String getTrackingInfo() {
		return trackingInfo;
	}

	protected String createTrackingInfo() {
		return getClass().getSimpleName() + ": " + getTrackingTitle();
	}

	private String getTrackingTitle() {
		// Used when getScreenTitle returns null or throws NullPointerException, giving for example
		// "HomeActivity: ---" for a class named HomeActivity.
		String defaultTitle = "---";
		try {
			return getScreenTitle() != null ? getScreenTitle() : defaultTitle;
		} catch (NullPointerException e) {
			Logger.e(this, e);
			return defaultTitle;
		}
	}

	public abstract String getScreenTitle();

	public boolean isTrackMe() {
		return trackMe;
	}

	public void setTrackMe(boolean trackMe) {
		this.trackMe = trackMe;
	}
}
