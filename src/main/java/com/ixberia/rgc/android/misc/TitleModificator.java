package com.ixberia.rgc.android.misc;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Modifies the activity's title
 *
 */
public interface TitleModificator {
    /**
     * Modifies the input title according to the implementation
     *
     * @param ctx The context calling this code
     * @param title The currently set title of the activity
     * @return The modified title or simply the input title
     */
    CharSequence modify(Context ctx, CharSequence title);

    /**
     * Provides a custom type face for the activity's title
     *
     * @param ctx Context used for getting resources
     * @return TypeFace to use as activity's title font
     */
    Typeface getCustomTypeFace(Context ctx);
}
