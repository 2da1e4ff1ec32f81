package com.ixberia.navigation_bottom.util;

import android.content.Context;
import android.widget.ImageView;

import java.util.Locale;

/**
 * Chooses a screen's background image by the screen's layout key.
 */
public final class BackgroundProvider {

    private BackgroundProvider() {
    }

    /**
     * Shows the drawable named "bg_" plus the lower-cased layout key, for example bg_cell_banner for
     * CELL_BANNER. Without a view, a key or such a drawable, the layout's own background stays.
     */
    public static void setBackgroundByLayoutKey(ImageView view, String layoutKey) {
        if (view == null || layoutKey == null) {
            return;
        }
        Context context = view.getContext();
        int resId = context.getResources().getIdentifier("bg_" + layoutKey.toLowerCase(Locale.ROOT),
                "drawable", context.getPackageName());
        if (resId != 0) {
            view.setImageResource(resId);
        }
    }
}
