/*
 * Null-tolerant text checks and HTML conversion. Every getHtml overload ends in the two-argument
 * form, which maps null to empty text and picks the fromHtml variant by API level.
 */
package com.ixberia.android_base_lib.util;

import android.content.res.Resources;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.annotation.StringRes;

/**
 * Null-safe string checks and HTML to Spanned conversion.
 */
public final class StringHelper {

    private StringHelper() {
    }

    public static boolean isNotEmpty(CharSequence s) {
        return s != null && s.length() > 0;
    }

    public static boolean isNullOrEmpty(CharSequence s) {
        return !isNotEmpty(s);
    }

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(CharSequence s) {
        // getTrimmedLength skips leading and trailing characters up to the space, so "  \n" counts
        // as blank here, while isNullOrEmpty calls it not empty.
        return s == null || TextUtils.getTrimmedLength(s) == 0;
    }

    /**
     * Throws an IllegalArgumentException when the value is null or empty.
     */
    public static void isNullOrEmptyWithException(String s) {
        if (isNullOrEmpty(s)) {
            throw new IllegalArgumentException("Value must not be null or empty");
        }
    }

    public static Spanned getHtml(String html) {
        return getHtml(html, null);
    }

    @SuppressWarnings("deprecation")
    public static Spanned getHtml(String html, Html.ImageGetter imageGetter) {
        // Null becomes "", so the result is an empty Spanned rather than a failure inside
        // fromHtml.
        String source = html == null ? "" : html;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // FROM_HTML_MODE_LEGACY on N and later gives the same output as the older call below,
            // so text looks alike on every version.
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY, imageGetter, null);
        }
        return Html.fromHtml(source, imageGetter, null);
    }

    public static Spanned getHtml(Resources resources, @StringRes int id) {
        return getHtml(resources.getString(id));
    }
}
