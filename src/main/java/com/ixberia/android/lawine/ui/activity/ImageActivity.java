/*
 * Full-screen image screen that hosts a single ImageFragment. A caller starts it through
 * startActivity with a title, an image URL and a no-cache flag, which travel as intent extras. On
 * first creation onCreate reads them back and adds the fragment under a fixed tag.
 */
package com.ixberia.android.lawine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ixberia.android.lawine.R;
import com.ixberia.android.lawine.ui.fragment.ImageFragment;
import com.ixberia.android_base_lib.gui.util.BundleHelper;
import com.ixberia.navigation_bottom.activity.TrackerActivity;

public class ImageActivity extends TrackerActivity {

	private static final String TAG_IMAGE_FRAGMENT = "TAG_IMAGE_FRAGMENT";

	/**
	 * The three extra keys must match the ones onCreate reads; a null title or URL is passed on to
	 * the fragment unchanged.
	 */
	public static void startActivity(Context context, String title, String imageUrl, boolean doNotCache) {
		Intent intent = new Intent(context, ImageActivity.class);
		intent.putExtra("KEY_TITLE", title);
		intent.putExtra("KEY_URL", imageUrl);
		intent.putExtra("KEY_DO_NOT_CACHE", doNotCache);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_image);
		super.onCreate(savedInstanceState);

		// After a recreation the fragment manager has already restored the tagged fragment, so a
		// new one is built only on first launch and is never added twice.
		Fragment frag = getSupportFragmentManager().findFragmentByTag(TAG_IMAGE_FRAGMENT);
		if (frag == null) {
			// Takes the saved state if present, otherwise the intent's extras, so the same keys
			// work in both cases.
			savedInstanceState = BundleHelper.getSavedStateOrExtrasFromIntent(this, savedInstanceState);
			frag = ImageFragment.newInstance(savedInstanceState.getString("KEY_TITLE"), savedInstanceState.getString("KEY_URL"), savedInstanceState.getBoolean("KEY_DO_NOT_CACHE"));
			getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, frag, TAG_IMAGE_FRAGMENT).commit();
		}
	}

	@Override
	public String getScreenTitle() {
		return null;
	}
}
