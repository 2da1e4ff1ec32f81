/*
 * Binds the splash screen's five views into the activity's fields and nulls them in unbind. The
 * fields must be protected, not private, because they are assigned from outside the activity.
 */
package com.ixberia.android.lawine.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixberia.android.lawine.R;

public class LawineSplashActivity_ViewBinding implements Unbinder {
	private LawineSplashActivity target;

	@UiThread
	public LawineSplashActivity_ViewBinding(LawineSplashActivity target) {
		// Searches the whole window via the decor view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public LawineSplashActivity_ViewBinding(LawineSplashActivity target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if an id is missing or its view is not of the given class,
		// so a layout mismatch fails during binding.
		target.circleProgressbar = Utils.findRequiredViewAsType(source, R.id.circularProgress, "field 'circleProgressbar'", ProgressBar.class);
		target.updateInfo = Utils.findRequiredViewAsType(source, R.id.updateInfo, "field 'updateInfo'", TextView.class);
		target.adBanner = Utils.findRequiredViewAsType(source, R.id.adBanner, "field 'adBanner'", ImageView.class);
		target.bgImage = Utils.findRequiredViewAsType(source, R.id.bgImage, "field 'bgImage'", ImageView.class);
		target.headerText = Utils.findRequiredViewAsType(source, R.id.headerText, "field 'headerText'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// The local copy lets the fields be cleared after the binding's own reference is dropped.
		LawineSplashActivity target = this.target;
		// Calling unbind twice throws instead of clearing again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.circleProgressbar = null;
		target.updateInfo = null;
		target.adBanner = null;
		target.bgImage = null;
		target.headerText = null;
	}
}
