package com.ixberia.android_base_lib.gui.util;

import android.view.View;

/**
 * Fades views in (made VISIBLE) and out (made GONE).
 */
public final class AnimationHelper {

    private AnimationHelper() {
    }

    private static long defaultDuration(View view) {
        return view.getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    public static void fadeIn(View view) {
        // Cancelling drops the end action of a running fade out, so the view stays visible.
        view.animate().cancel();
        if (view.getVisibility() != View.VISIBLE) {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
        }
        view.animate().alpha(1f).setDuration(defaultDuration(view));
    }

    public static void fadeOut(View view) {
        fadeOut(view, defaultDuration(view));
    }

    public static void fadeOut(final View view, long durationMillis) {
        view.animate().cancel();
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.GONE);
            return;
        }
        view.animate().alpha(0f).setDuration(durationMillis).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
                view.setAlpha(1f);
            }
        });
    }
}
