/*
 * Handles Firebase Cloud Messaging callbacks. A new token is stored in shared preferences, marked
 * unsent and handed to PushRegistrar. Each incoming message becomes a notification that opens the
 * activity from Config.getNotificationActivity. The text comes from the data entry under
 * "message", otherwise from the notification payload, which also supplies the title; the app name
 * fills a missing title. Any exception while building the notification is logged and the message
 * is dropped.
 */
package com.ixberia.rgc.android.firebase;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.res.ResourcesCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.android_base_lib.util.NotificationUtil;
import com.ixberia.android_base_lib.util.StringHelper;
import com.ixberia.rgc.android.Config;
import com.ixberia.rgc.android.R;
import com.ixberia.rgc.android.preferences.PreferenceHelper;
import com.ixberia.rgc.android.sync.rgc.PushRegistrar;

public class MessagingService extends FirebaseMessagingService {
    public static final String KEY_MESSAGE = "message";

    public MessagingService() {
    }

    @Override
    public void onNewToken(String s) {
        // Resets the sent flag together with the new token, so the stored registration counts as
        // not yet delivered when sendPushRegistration runs.
        PreferenceHelper.getSharedPreferences(this).edit().putString("PREF_PUSH_REG_ID", s).putBoolean("PREF_PUSH_REG_SENT_BOOL", false).apply();
        PushRegistrar.sendPushRegistration(this);
    }

    /**
     * Called when message is received.
     *
     * @param message RemoteMessage object.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        Logger.d(this, "Received Message");
        try {
            String content = message.getData().get(KEY_MESSAGE);
            CharSequence title = null;
            // Only a message without data text consults the notification payload, so a data
            // message always gets the app name as its title.
            if (StringHelper.isNullOrEmpty(content)) {
                RemoteMessage.Notification root = message.getNotification();
                if (null != root) {
                    content = root.getBody();
                    title = root.getTitle();
                }
            }
            // Nothing is shown when both sources are empty.
            if (StringHelper.isNotEmpty(content)) {
                int notificationColor = ResourcesCompat.getColor(getResources(), R.color.colorNotification, getTheme());
                Bundle bundle = new Bundle();
                bundle.putString(KEY_MESSAGE, content);
                Intent intent = new Intent(this, Config.getNotificationActivity());
                intent.putExtra(KEY_MESSAGE, content);
                PendingIntent pendingIntent;
                // FLAG_IMMUTABLE exists from API 23 on and is required when targeting Android 12
                // or later; older versions get the plain flag.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Every notification uses request code 0 and the same target activity, so
                    // FLAG_UPDATE_CURRENT rewrites the one shared pending intent's extra with the
                    // newest content.
                    pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                if (!StringHelper.isNotEmpty(title)) {
                    title = getText(R.string.app_name);
                }
                NotificationUtil.showNotification(
                        this, Notification.FLAG_AUTO_CANCEL,
                        title,
                        content, notificationColor, R.drawable.ic_notification, pendingIntent);
            }
        } catch (Exception e) {
            Logger.e(this, e);
        }
    }
}
