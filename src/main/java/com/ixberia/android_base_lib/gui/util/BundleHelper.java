package com.ixberia.android_base_lib.gui.util;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Picks the bundle a screen restores from: saved state first, then the intent extras or arguments; never null.
 */
public final class BundleHelper {

    private BundleHelper() {
    }

    public static Bundle getSavedStateOrExtrasFromIntent(Activity activity, Bundle savedState) {
        if (savedState != null) {
            return savedState;
        }
        Bundle extras = activity.getIntent() != null ? activity.getIntent().getExtras() : null;
        return extras != null ? extras : new Bundle();
    }

    public static Bundle getSavedStateOrArguments(Fragment fragment, Bundle savedState) {
        if (savedState != null) {
            return savedState;
        }
        return fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
    }
}
