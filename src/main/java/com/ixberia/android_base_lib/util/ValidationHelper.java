package com.ixberia.android_base_lib.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Form field checks; the TextInputLayout forms show or clear the field's error.
 */
public final class ValidationHelper {

    private ValidationHelper() {
    }

    /**
     * Shows the error while the field is empty and clears it as soon as it has text.
     */
    public static void addErrorOnEmptyTextWatcher(final TextInputLayout layout, @StringRes final int error) {
        EditText editText = layout.getEditText();
        if (editText == null) {
            return;
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showError(layout, isEmpty(s), error);
            }
        });
    }

    /**
     * True when the text is null, empty or only whitespace.
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || TextUtils.getTrimmedLength(s) == 0;
    }

    public static boolean isEmpty(TextView view) {
        return view == null || isEmpty(view.getText());
    }

    /**
     * True when the layout's field is empty; shows the error then, and clears it otherwise.
     */
    public static boolean isEmpty(TextInputLayout layout, @StringRes int error) {
        boolean empty = isEmpty(layout.getEditText());
        showError(layout, empty, error);
        return empty;
    }

    public static void setError(TextInputLayout layout, @StringRes int error) {
        layout.setError(layout.getContext().getString(error));
    }

    public static boolean isValidEmail(CharSequence s) {
        return s != null && Patterns.EMAIL_ADDRESS.matcher(s).matches();
    }

    public static boolean isValidEmail(TextView view) {
        return view != null && isValidEmail(view.getText());
    }

    public static boolean hasMinLength(TextView view, int min) {
        return view != null && view.getText() != null && view.getText().length() >= min;
    }

    private static void showError(TextInputLayout layout, boolean show, @StringRes int error) {
        if (show) {
            setError(layout, error);
        } else {
            layout.setError(null);
            layout.setErrorEnabled(false);
        }
    }
}
