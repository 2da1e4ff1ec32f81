/*
 * Builds the base navigation dialog with a chosen theme. Every factory ends in the seven-argument
 * newInstance, which stores the dialog code, texts and buttons through the base class's fillBundle
 * and adds the theme style beside them in the arguments. Because the theme lives in the arguments,
 * it survives recreation of the fragment, and onCreate reads it back from there.
 */
package com.ixberia.android_base_lib.gui.fragment.dialog;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

/**
 * The navigation AlertDialogFragment (Listener, ButtonType, buttons) shown in the theme passed to newInstance.
 */
public class AlertDialogFragment extends com.ixberia.navigation_bottom.fragment.dialog.AlertDialogFragment {

    /**
     * Argument key for the style resource. It must not clash with the keys fillBundle writes.
     */
    private static final String KEY_THEME = "KEY_THEME";

    /**
     * Positive button only: the neutral and negative buttons are passed on as null.
     */
    public static AlertDialogFragment newInstance(@StyleRes int theme, int dialogCode, @StringRes @Nullable Integer resTitle,
                                                  @StringRes int resMessage, @StringRes int resPositiveBtn) {
        return newInstance(theme, dialogCode, resTitle, resMessage, resPositiveBtn, null, null);
    }

    /**
     * Positive and negative buttons; the neutral one is passed on as null.
     */
    public static AlertDialogFragment newInstance(@StyleRes int theme, int dialogCode, @StringRes @Nullable Integer resTitle,
                                                  @StringRes int resMessage, @StringRes int resPositiveBtn,
                                                  @StringRes @Nullable Integer resNegativeBtn) {
        return newInstance(theme, dialogCode, resTitle, resMessage, resPositiveBtn, null, resNegativeBtn);
    }

    public static AlertDialogFragment newInstance(@StyleRes int theme, int dialogCode, @StringRes @Nullable Integer resTitle,
                                                  @StringRes int resMessage, @StringRes int resPositiveBtn,
                                                  @StringRes @Nullable Integer resNeutralBtn, @StringRes @Nullable Integer resNegativeBtn) {
        AlertDialogFragment fragment = new AlertDialogFragment();
        Bundle args = new Bundle();
        // Fills the shared argument bundle first; the theme is then added to the same bundle.
        fillBundle(dialogCode, resTitle, resMessage, resPositiveBtn, resNeutralBtn, resNegativeBtn, args);
        args.putInt(KEY_THEME, theme);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The dialog is built with getTheme(), so the theme is set before anything builds it.
        setStyle(STYLE_NORMAL, requireArguments().getInt(KEY_THEME));
        super.onCreate(savedInstanceState);
    }
}
