package com.ixberia.android_base_lib.util;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * Colour conversions.
 */
public final class ColorHelper {

    private ColorHelper() {
    }

    /**
     * The hue, saturation and value of a colour resource.
     */
    public static float[] getHSVfromResource(@ColorRes int color, Context context) {
        float[] hsv = new float[3];
        Color.colorToHSV(ContextCompat.getColor(context, color), hsv);
        return hsv;
    }
}
