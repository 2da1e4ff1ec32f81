package com.ixberia.android_base_lib.util;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * App resources by name and tinted drawables.
 */
public final class ResourceHelper {

    private ResourceHelper() {
    }

    /**
     * A tinted copy of the drawable; the drawable itself stays as it is.
     */
    public static Drawable tintResource(Context context, @DrawableRes int drawable, @ColorRes int color) {
        Drawable tinted = DrawableCompat.wrap(ContextCompat.getDrawable(context, drawable).mutate());
        DrawableCompat.setTint(tinted, ContextCompat.getColor(context, color));
        return tinted;
    }

    /**
     * The URI of an app resource given as "type/name", e.g. "drawable/contact" gives
     * "android.resource://&lt;package&gt;/drawable/contact".
     */
    public static String uriBaseStringFromName(Context context, String typeSlashName) {
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + typeSlashName;
    }
}
