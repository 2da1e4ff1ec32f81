package com.ixberia.android_base_lib.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts the browser and the dialer.
 */
public final class IntentHelper {

    private IntentHelper() {
    }

    public static void openWebSite(Context context, String url) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Opens the dialer with the number in a chooser: numbers below 1000 (e.g. 112) as they are,
     * longer ones as international numbers with a leading "+".
     */
    public static void openCallActivity(Context context, int number, CharSequence chooserTitle) {
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse((number < 1000 ? "tel:" : "tel:+") + number));
        start(context, Intent.createChooser(dial, chooserTitle));
    }

    /**
     * Starts the intent, in a new task when the context is no activity.
     */
    static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
