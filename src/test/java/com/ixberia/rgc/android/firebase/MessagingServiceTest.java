/*
 * Tests the push messaging service in two ways: that tokens reach the test content server, and
 * that incoming messages become notifications. setUp starts the test server before building the
 * service through Robolectric, so onCreate has run before any callback. The first test hands
 * tokens to onNewToken and waits on the sent flag in the preferences before reading the server's
 * client record. The second posts messages and reads the shadowed NotificationManager. It then
 * follows the notification's PendingIntent into the notification screen and its dialog.
 */
package com.ixberia.rgc.android.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.messaging.RemoteMessage;
import com.ixberia.android.lawine.TestApp;
import com.ixberia.android.lawine.ui.activity.LawineSplashActivity;
import com.ixberia.android.lawine.ui.activity.MainScreens;
import com.ixberia.navigation_bottom.activity.NotificationActivity;
import com.ixberia.rgc.android.preferences.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Push: a new token reaches the content server, a message becomes a notification that opens the
 * notification screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagingServiceTest {

    private Context app;
    private MessagingService service;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestApp.startServer();
        // buildService(...).create() runs onCreate, as the system would before calling onNewToken
        // or onMessageReceived.
        service = Robolectric.buildService(MessagingService.class).create().get();
    }

    @Test
    public void aNewTokenReachesTheServer() throws Exception {
        SharedPreferences preferences = PreferenceHelper.getSharedPreferences(app);
        // a token that comes before the client has its id is sent with the registration
        service.onNewToken("token-1");
        // Registration comes after the token, so the token must wait for the client id and go out
        // with the registration.
        TestApp.registerAndSync();
        int client = PreferenceHelper.getClientId(app);
        // Sending happens off the test thread, so the check waits up to 20 seconds for the sent
        // flag to turn true.
        assertTrue("sent", TestApp.waitFor(Duration.ofSeconds(20), () -> preferences.getBoolean("PREF_PUSH_REG_SENT_BOOL", false)));
        assertEquals("token-1", TestApp.serverClient(client).getProperty("pushRegId"));

        // a new token replaces the old one
        service.onNewToken("token-2");
        assertTrue("sent again", TestApp.waitFor(Duration.ofSeconds(20), () -> preferences.getBoolean("PREF_PUSH_REG_SENT_BOOL", false)));
        // The server's pushRegId for the same client now holds the second token in place of the
        // first.
        assertEquals("token-2", TestApp.serverClient(client).getProperty("pushRegId"));
    }

    @Test
    public void aMessageShowsANotificationThatOpensTheNotificationScreen() throws Exception {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The text travels under the data key "message", with no notification payload.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.example").addData("message", "Danger rises above 2000 m").build());
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // A data-only message gets "Lawine" as its title.
        assertEquals("Lawine", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Danger rises above 2000 m", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // a tap opens the notification screen with the text
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // The intent saved in the PendingIntent is what a tap would start. setup() runs create,
        // start and resume, during which the screen shows its dialog.
        Activity screen = Robolectric.buildActivity(NotificationActivity.class, tap).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Danger rises above 2000 m", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // the app is not showing, so the dialog offers to open it
        Button open = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Open app", open.getText().toString());
        // The positive button is the one labelled "Open app". MainScreens.idle() then lets the
        // click's follow-up work run before the started activity is read.
        open.performClick();
        MainScreens.idle();
        assertEquals(LawineSplashActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The screen finishes itself once it has started the splash.
        assertTrue(screen.isFinishing());

        // without a data text the notification's own title and text are shown
        Bundle bundle = new Bundle();
        // These are the keys FCM uses for a notification payload: the "gcm.n.e" flag, then the
        // title and the body.
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "Report");
        bundle.putString("gcm.n.body", "New report out");
        service.onMessageReceived(new RemoteMessage(bundle));
        // The count checked below stays at 1, so this message replaced the earlier notification
        // instead of adding a second one.
        notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Report", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("New report out", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // a message without any text shows nothing
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.example").addData("other", "x").build());
        // Still one notification, and it still shows the previous text, so a message with neither
        // a data text nor a notification payload posts nothing.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New report out", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
