/*
 * Posts the app's only notification: on Android O and later it first creates the "messages"
 * channel, named after the app's label, when none exists yet. It then builds the notification with
 * the caller's icon, colour, texts and content intent, ORs in the caller's flags and posts it
 * under the fixed id.
 */
package com.ixberia.android_base_lib.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.app.NotificationCompat;

/**
 * Posts the app's message notification.
 */
public final class NotificationUtil {

    private static final String CHANNEL_ID = "messages";
    /** One slot: a new message replaces the shown one, as the shared content intent opens the newest. */
    private static final int NOTIFICATION_ID = 1;

    private NotificationUtil() {
    }

    /**
     * Builds and posts the notification; flags (e.g. Notification.FLAG_AUTO_CANCEL) are added to it.
     */
    public static void showNotification(Context context, int flags, CharSequence title, CharSequence text,
                                        @ColorInt int color, @DrawableRes int smallIcon, PendingIntent contentIntent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26 (O), and the null check makes the name and importance
        // set here take effect just the first time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT));
        }
        // BigTextStyle repeats the text so a long message can be expanded instead of cut to one
        // line.
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setColor(color)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setContentIntent(contentIntent)
                .build();
        // OR keeps the flags the builder already set; passing 0 leaves the notification as built.
        notification.flags |= flags;
        manager.notify(NOTIFICATION_ID, notification);
    }
}
