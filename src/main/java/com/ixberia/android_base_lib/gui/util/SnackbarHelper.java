package com.ixberia.android_base_lib.gui.util;

import android.view.View;

import androidx.annotation.StringRes;

import com.google.android.material.snackbar.Snackbar;

/**
 * Makes and shows a snackbar; an action set on the result afterwards still appears.
 */
public final class SnackbarHelper {

    private SnackbarHelper() {
    }

    public static Snackbar make(View anchor, @StringRes int text, int duration) {
        Snackbar snackbar = Snackbar.make(anchor, text, duration);
        snackbar.show();
        return snackbar;
    }
}
