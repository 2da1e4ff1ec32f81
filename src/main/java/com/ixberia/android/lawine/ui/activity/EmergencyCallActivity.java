package com.ixberia.android.lawine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.ixberia.android.lawine.R;
import com.ixberia.android_base_lib.util.IntentHelper;
import com.ixberia.android_base_lib.util.SystemHelper;
import com.ixberia.navigation_bottom.activity.TrackerActivity;

/**
 * Displays three buttons that can be used to either call the emergency number for alpine rescue or the euro emergency number or open
 * the emergency app, or get it from the google play store.
 */
public class EmergencyCallActivity extends TrackerActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, EmergencyCallActivity.class);
        context.startActivity(intent);
    }

    /**
     * The number comes from an integer resource and the chooser is titled with open_with.
     */
    @OnClick(R.id.euroEmergency)
    public void callEuroEmergency() {
        IntentHelper.openCallActivity(
                this,
                getResources().getInteger(R.integer.euro_emergency_phone),
                getText(R.string.open_with));
    }

    @OnClick(R.id.alpineRescue)
    public void callAlpineRescue() {
        IntentHelper.openCallActivity(
                this,
                getResources().getInteger(R.integer.alpine_rescue_phone),
                getText(R.string.open_with));
    }

    @OnClick(R.id.downloadApp)
    public void getEmergencyApp() {
        // Opens the app with this package name if installed, otherwise its store page.
        SystemHelper.openAppOrGoToPlayStore(this, "at.tirol_notfall");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout is set before super.onCreate so the click bindings find their views.
        setContentView(R.layout.activity_emergency_call);
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getScreenTitle() {
        return null;
    }
}
