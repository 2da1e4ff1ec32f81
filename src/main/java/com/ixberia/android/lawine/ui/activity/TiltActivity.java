/*
 * Shows a tiltmeter screen. It turns accelerometer readings into a slope angle, draws that angle
 * on two TiltView widgets and maps it to one of the strings in a security-class array. The sensor
 * listener and an optional landscape camera preview are attached in onResume and detached in
 * onPause, so both run only while the screen is in front. The camera toggle first checks the
 * runtime permission, and once permission is granted the result callback replays the button click.
 * A usage overlay appears on each start until the user ticks its checkbox, which stores the shared
 * preference read in onStart.
 */
package com.ixberia.android.lawine.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.ixberia.android.lawine.R;
import com.ixberia.android.lawine.ui.view.CameraView;
import com.ixberia.android.lawine.ui.view.TiltView;
import com.ixberia.android.lawine.util.PreferenceHelper;
import com.ixberia.android_base_lib.gui.util.AnimationHelper;
import com.ixberia.android_base_lib.util.SystemHelper;
import com.ixberia.navigation_bottom.activity.TrackerActivity;

public class TiltActivity extends TrackerActivity implements SensorEventListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION_CAMERA = 17;
    private SensorManager sensorManager;
    private Sensor mSensor;
    private TiltView tilt;
    private TiltView arrows;
    private CameraView camera;

    private FrameLayout frame;
    /**
     * Set once in onCreate from the device check; when false the camera button is hidden and
     * showCamera does nothing.
     */
    private boolean hasCamera;
    /**
     * The user's toggle state; removeCamera leaves it unchanged, so after a pause onResume
     * rebuilds the preview if it was on.
     */
    private boolean cameraOn;
    private ImageView cameraButton;
    /**
     * Texts for the security classes, indexed 0 to 3 by onSensorChanged.
     */
    private String[] secArray;
    private View infoOverlay;
    private TextView security;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, TiltActivity.class);
        context.startActivity(intent);
    }

    /**
     * Builds a fresh preview and adds it to the frame; it is called from onResume and from the
     * toggle, and needs both a camera and the toggle on.
     */
    protected void showCamera() {
        if (hasCamera && cameraOn) {
            CameraView cameraView = new CameraView(this, CameraView.Orientation.LANDSCAPE);
            camera = cameraView;
            frame.addView(cameraView);
        }
    }

    /**
     * Releases the preview and empties the frame but leaves cameraOn as it is, so onPause can drop
     * the preview without losing the toggle state.
     */
    protected void removeCamera() {
        if (camera != null && cameraOn) {
            camera.release();
            camera = null;
            frame.removeAllViews();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The layout is set before super.onCreate, so its views already exist when the base
        // class's onCreate runs.
        setContentView(R.layout.activity_tilt);
        super.onCreate(savedInstanceState);

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // Only this sensor's events are used; onSensorChanged drops events from any other sensor.
        mSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        setTitle(R.string.tiltmeter);

        tilt = findViewById(R.id.tilt);
        arrows = findViewById(R.id.arrows);
        frame = findViewById(R.id.frame);
        hasCamera = SystemHelper.hasCamera(this);
        cameraOn = false;
        cameraButton = findViewById(R.id.camera_button);
        if (hasCamera) cameraButton.setOnClickListener(this);
        else cameraButton.setVisibility(View.GONE);

        security = findViewById(R.id.security_class);
        secArray = getResources().getStringArray(R.array.security_classes_text);

    }

    /**
     * While the stored flag is missing or true, the usage overlay appears each time the screen
     * starts.
     */
    @Override
    protected void onStart() {
        super.onStart();
        SharedPreferences sharedPref = PreferenceHelper.getSharedPreferences(this);
        boolean dialog = sharedPref.getBoolean("PREF_DIALOG_TILT", true);
        if (dialog) {
            showUsageDialog(false);
        }
    }

    /**
     * Fills the overlay views with the tilt usage content; passing true hides the checkbox. The
     * overlay view is looked up only here, so it stays null until this has run once.
     */
    private void showUsageDialog(boolean dontShowAgain) {
        TextView title = findViewById(R.id.title);
        title.setText(R.string.tilt_usage_title);

        TextView msg = findViewById(R.id.message);
        msg.setText(R.string.tilt_usage_message);

        ImageView img = findViewById(R.id.image);
        img.setImageResource(R.drawable.usage_tilt);

        findViewById(R.id.close).setOnClickListener(this);

        CheckBox checkBox = findViewById(R.id.checkBox);
        checkBox.setOnCheckedChangeListener(this);
        findViewById(R.id.checkBox).setVisibility(dontShowAgain ? View.GONE : View.VISIBLE);

        if (infoOverlay == null) infoOverlay = findViewById(R.id.info_overlay);
        showOverlay(true);
    }

    /**
     * atan2 of the x and y acceleration gives the rotation angle in degrees, which is then folded
     * into the range 0 to 90 as the slope. Example: an angle of 60 becomes 60 - 90 = -30 and then
     * 30, and an angle of -60 also becomes 30. The arrows turn with the angle and the tilt view
     * turns the opposite way.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor != mSensor) return;
        double angle = Math.atan2(event.values[0], event.values[1]) / (Math.PI / 180);
        double degrees = angle > 0 ? angle - 90 : angle + 90;
        degrees = (Math.abs(degrees) % 90);
        tilt.setText(degrees);
        tilt.setDegrees(-angle);
        arrows.setDegrees(angle);
        // Exactly 30 degrees falls into class 2, because only values under 30 give 3; 40 and above
        // leave the index at 0.
        int secID = 0;
        if (degrees < 30) {
            secID = 3;
        } else if (degrees < 35) {
            secID = 2;
        } else if (degrees < 40) {
            secID = 1;
        }
        security.setText(secArray[secID]);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {}

    @Override
    protected void onResume() {
        super.onResume();
        // Get updates from the accelerometer
        sensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        // Restores the preview if the toggle was on before the pause.
        showCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here stops sensor updates while the screen is hidden; onResume registers
        // the listener again.
        sensorManager.unregisterListener(this);
        removeCamera();
    }

    /**
     * Handles both the camera toggle and the overlay close button; the permission callback also
     * calls this with a synthetic view that carries the camera button id.
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.camera_button) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA);
            } else {
                final int resource;
                if (cameraOn) {
                    resource = R.drawable.ic_cam_white_24dp;
                    // Must run before the flag is cleared, since removeCamera does nothing once
                    // cameraOn is false.
                    removeCamera();
                    cameraOn = false;
                } else {
                    resource = R.drawable.ic_cam_off_white_24dp;
                    // Set before showCamera, which checks it.
                    cameraOn = true;
                    showCamera();
                }
                cameraButton.setImageResource(resource);
            }

        } else if (i == R.id.close) {
            // infoOverlay is null if the usage overlay was never shown, so closing is skipped in
            // that case.
            if (infoOverlay != null) showOverlay(false);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSION_CAMERA: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A bare view with the camera button id replays the tap, which now passes the
                    // permission check and turns the preview on.
                    View v = new View(this);
                    v.setId(R.id.camera_button);
                    onClick(v);
                }
            }
            break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Ticking the box stores false, so onStart stops showing the overlay; unticking stores
        // true again.
        SharedPreferences sharedPref = PreferenceHelper.getSharedPreferences(this);
        sharedPref.edit().putBoolean("PREF_DIALOG_TILT", !b).apply();
    }

    @Override
    public String getScreenTitle() {
        return null;
    }

    /**
     * Fades the usage overlay in or out; infoOverlay must have been set by showUsageDialog first.
     */
    public void showOverlay(boolean show) {
        if (show) AnimationHelper.fadeIn(infoOverlay);
        else AnimationHelper.fadeOut(infoOverlay);
    }
}
