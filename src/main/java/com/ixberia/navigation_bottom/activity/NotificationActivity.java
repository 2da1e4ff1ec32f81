/*
 * Shows one message, taken from the saved state or the launch extras, in a dialog that cannot be
 * cancelled and that finishes the activity when one of its buttons is pressed. onCreate reads the
 * "message" key and finishes at once when it is null or empty; otherwise it builds and shows the
 * dialog. onSaveInstanceState writes the same key back, so a recreated activity shows the same
 * text. An "open app" button is added only when the app status checker reports that the app is not
 * showing.
 */
package com.ixberia.navigation_bottom.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.ixberia.android_base_lib.gui.activity.CalligraphyActivity;
import com.ixberia.android_base_lib.gui.util.BundleHelper;
import com.ixberia.android_base_lib.util.ResourceHelper;
import com.ixberia.navigation_bottom.R;
import com.ixberia.rgc.android.Config;

public class NotificationActivity extends CalligraphyActivity {

    private String message;
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The message is read from whichever bundle the helper returns, which is how the value
        // stored in onSaveInstanceState reaches a recreated instance.
        Bundle b = BundleHelper.getSavedStateOrExtrasFromIntent(this, savedInstanceState);

        message = b.getString("message", null);
        // With a missing or empty message nothing is shown and the activity closes straight away.
        if (message == null || message.isEmpty()) {
            finish();
        } else {
            if (dialog == null) {
                Drawable icon = ResourceHelper.tintResource(this, R.drawable.ic_notification, R.color.colorPrimary);
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme_Dialog)
                        .setTitle(R.string.app_name)
                        .setMessage(message)
                        .setNegativeButton(getText(R.string.close), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .setIcon(icon)
                        .setCancelable(false);
                // When the app is already visible, only the Close button is offered.
                if (!Config.getAppStatusChecker().isAppShowing()) {
                    builder.setPositiveButton(getText(R.string.open_app), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The sync activity is started before this activity finishes, and both
                            // happen in response to the same click.
                            startActivity(new Intent(NotificationActivity.this, Config.getSyncActivity()));
                            finish();
                        }
                    });
                }
                dialog = builder.create();
                dialog.show();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("message", message);
        super.onSaveInstanceState(outState);
    }
}
