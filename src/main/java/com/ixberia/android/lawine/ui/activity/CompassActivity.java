/*
 * Turns accelerometer and magnetometer readings into a compass heading and shows it as a rotated
 * CompassView, a degree value and a direction label. The two listeners store the latest vectors in
 * shared fields. Once both vectors exist, the acceleration listener derives the azimuth through a
 * rotation matrix and calls update on a throttled schedule. Listeners are registered in onResume
 * and removed in onPause. When either sensor is missing, a non-cancelable dialog is shown whose
 * button finishes the activity, and sensorsAvailable stays false, so no listener or usage overlay
 * is started.
 */
package com.ixberia.android.lawine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixberia.android.lawine.R;
import com.ixberia.android.lawine.ui.view.CompassView;
import com.ixberia.android.lawine.util.PreferenceHelper;
import com.ixberia.android_base_lib.gui.fragment.dialog.AlertDialogFragment;
import com.ixberia.android_base_lib.gui.util.AnimationHelper;
import com.ixberia.navigation_bottom.activity.TrackerActivity;

import java.util.Locale;

/**
 * Displays a compass activity.
 */
public class CompassActivity extends TrackerActivity implements
        View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        AlertDialogFragment.Listener {

    private static final int DIALOG_SENSOR = 45;
    /**
     * Degree sign with no decimals, so 271.4 shows as "271°".
     */
    private static final String DEGREE_FORMAT = "%.0f°";
    private static final String DIALOG_TAG = "DIALOG_TAG";

    // accelerometer vector
    private float[] gravity;

    // magnetic field vector
    private float[] geoMagnetic;

    // orientation angles from accel and magnet
    private float azimuth;
    /**
     * azimuth holds radians from getOrientation; degree is the same angle in degrees, before
     * normalizing.
     */
    private float degree;

    // sensor objects
    private SensorManager mSensorManager;
    private Sensor accSensor;
    private Sensor magnetSensor;

    /**
     * Set only when both sensors exist; it guards listener registration and removal, the update in
     * onResume and the usage overlay.
     */
    private boolean sensorsAvailable;

    private CompassView compass;
    private TextView direction;
    private TextView degrees;

    private View coordinateContainer;
    private TextView alt;

    private TextView altTitle;

    private View infoOverlay;

    private int counter;

    /**
     * Eight 45° compass sectors labelled with O for east, plus UNKNOWN, which degreesToDirection
     * never returns.
     */
    public enum Direction {
        N("N"),
        NO("NO"),
        NW("NW"),
        O("O"),
        S("S"),
        SO("SO"),
        SW("SW"),
        W("W"),
        UNKNOWN("--");

        private String string;

        Direction(String string) {
            this.string = string;
        }

        public String getString() {
            return string;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_compass);
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // initiate services
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        accSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        if (magnetSensor == null || accSensor == null) {
            // The tag lookup avoids a second dialog when the activity is recreated while one is
            // already attached.
            if (getSupportFragmentManager().findFragmentByTag(DIALOG_TAG) == null) {
                AlertDialogFragment fragment =
                        AlertDialogFragment.newInstance(
                                R.style.AppTheme_Dialog_Alert,
                                DIALOG_SENSOR,
                                null,
                                R.string.error_sensors_not_available,
                                R.string.close);
                // Not cancelable, so back does not dismiss it; its button reaches buttonClicked,
                // which finishes the activity.
                fragment.setCancelable(false);
                fragment.show(getSupportFragmentManager(), DIALOG_TAG);
            }
        } else {
            sensorsAvailable = true;
        }

        compass = (CompassView) findViewById(R.id.compass);
        direction = (TextView) findViewById(R.id.direction);
        degrees = (TextView) findViewById(R.id.degrees);
        coordinateContainer = findViewById(R.id.cooridnates_container);
        alt = (TextView) findViewById(R.id.alt_val);
        altTitle = (TextView) findViewById(R.id.alt_title);

    }

    @Override
    protected void onStart() {
        super.onStart();
        SharedPreferences sharedPreferences = PreferenceHelper.getSharedPreferences(this);
        // Defaults to true, so the usage overlay shows until false has been stored.
        boolean show = sharedPreferences.getBoolean("PREF_DIALOG_COMPASS", true);
        if (sensorsAvailable && show) {
            showUsageDialog(true);
        }
    }

    private void showUsageDialog(boolean isFirstStart) {
        ((TextView) findViewById(R.id.title)).setText(R.string.compass_usage_title);
        ((TextView) findViewById(R.id.message)).setText(R.string.compass_usage_message);
        ((ImageView) findViewById(R.id.image)).setImageResource(R.drawable.usage_compass);

        findViewById(R.id.close).setOnClickListener(this);
        ((CheckBox) findViewById(R.id.checkBox)).setOnCheckedChangeListener(this);
        // With isFirstStart true, as onStart passes it, the checkbox is hidden.
        findViewById(R.id.checkBox).setVisibility(isFirstStart ? View.GONE : View.VISIBLE);

        // Looked up lazily here; onClick checks for null because the field stays unset until this
        // method has run.
        if (infoOverlay == null) {
            infoOverlay = findViewById(R.id.info_overlay);
        }
        showOverlay(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (sensorsAvailable) {
            mSensorManager.registerListener(accelerationListener, accSensor, SensorManager.SENSOR_DELAY_UI);
            mSensorManager.registerListener(magnetListener, magnetSensor, SensorManager.SENSOR_DELAY_UI);

            // Draws once right away with the last azimuth; on first start that is 0, which shows
            // 0° and N.
            update();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // to stop the listener and save battery
        if (sensorsAvailable) {
            mSensorManager.unregisterListener(accelerationListener);
            mSensorManager.unregisterListener(magnetListener);
        }
    }

    @Override
    public String getScreenTitle() {
        return null;
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CompassActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void buttonClicked(AlertDialogFragment.ButtonType type, int rid) {
        switch (rid) {
            case DIALOG_SENSOR:
                finish();
                break;
        }
    }

    private Direction degreesToDirection(float degrees) {
        // normalize adds 360 once, so -90 becomes 270.
        if (degrees < 0) {
            degrees = normalize(degrees);
        }
        // Values above 360 wrap, so 370 becomes 10; exactly 360 is left as it is and falls through
        // to N.
        if (degrees > 360) {
            degrees %= 360;
        }

        // Each sector spans 45° with an inclusive upper bound: 67.5 is NO, 67.6 is O, and both 0
        // to 22.5 and anything above 337.5 give N.
        if (degrees > 22.5 && degrees <= 67.5) {
            return Direction.NO;
        } else if (degrees > 67.5 && degrees <= 112.5) {
            return Direction.O;
        } else if (degrees > 112.5 && degrees <= 157.5) {
            return Direction.SO;
        } else if (degrees > 157.5 && degrees <= 202.5) {
            return Direction.S;
        } else if (degrees > 202.5 && degrees <= 247.5) {
            return Direction.SW;
        } else if (degrees > 247.5 && degrees <= 292.5) {
            return Direction.W;
        } else if (degrees > 292.5 && degrees <= 337.5) {
            return Direction.NW;
        } else {
            return Direction.N;
        }

    }

    private SensorEventListener accelerationListener = new SensorEventListener() {

        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        // obtain accelerometer readings
        public void onSensorChanged(SensorEvent event) {

            gravity = event.values;

            // get the angle around the z-axis rotated
            if (gravity != null && geoMagnetic != null) {

                // compute rotation matrix
                float rotate[] = new float[9];
                float identity[] = new float[9];
                // getRotationMatrix returns false when no matrix can be derived from the two
                // vectors; azimuth then keeps its previous value.
                boolean success = SensorManager.getRotationMatrix(rotate, identity, gravity, geoMagnetic);

                if (success) {

                    // compute device orientation
                    float orientation[] = new float[3];
                    SensorManager.getOrientation(rotate, orientation);

                    // orientation contains azimuth, pitch and roll
                    // get one of them, here i take the azimuth which
                    // is the direction
                    azimuth = orientation[0];
                }

                // update the views only on every third reading
                if (counter == 3) {
                    // Starting from 0, the counter reaches 3 after three readings, so the first
                    // update comes on the fourth reading and then on every third one (7th, 10th,
                    // ...), because it resets to 0 and is incremented right after.
                    update();
                    counter = 0;
                }
                counter++;
            }
        }
    };

    private SensorEventListener magnetListener = new SensorEventListener() {

        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        // get the value from magnet
        public void onSensorChanged(SensorEvent event) {
            // Only stored; the heading is recomputed on the next accelerometer reading, so a
            // change seen only by the magnetometer shows up with that delay.
            geoMagnetic = event.values;
        }
    };

    /**
     * Converts the stored azimuth into the three displays: an azimuth of -1.5708 gives about -90,
     * which CompassView receives as is, while the text shows the normalized "270°" and W.
     */
    private void update() {
        // computed azimuths
        degree = azimuthToDegrees(azimuth);

        // center of compass
        compass.setDegrees(degree);

        // normalize the angles
        float normalizedC = normalize(degree);
        degrees.setText(String.format(Locale.getDefault(), DEGREE_FORMAT, normalizedC));
        Direction dir = degreesToDirection(normalizedC);
        direction.setText(dir.getString());
    }

    @Override
    public void onClick(View v) {
        if (infoOverlay != null) {
            showOverlay(false);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SharedPreferences sharedPreferences = PreferenceHelper.getSharedPreferences(this);
        // Stores the inverse of the checkbox: ticking it writes false, so onStart stops showing
        // the usage overlay.
        sharedPreferences.edit().putBoolean("PREF_DIALOG_COMPASS", !isChecked).apply();
    }

    public void showOverlay(boolean show) {
        // Needs infoOverlay from showUsageDialog. It fades in only if the overlay is not already
        // visible and fades out only if it is not already gone, so show=true on a VISIBLE overlay
        // does nothing.
        if (!show || infoOverlay.getVisibility() != View.VISIBLE) {
            if (show || infoOverlay.getVisibility() != View.GONE) {
                if (show) {
                    AnimationHelper.fadeIn(infoOverlay);
                } else {
                    AnimationHelper.fadeOut(infoOverlay);
                }
            }
        }
    }

    // convert value from [-PI;+PI] to [-180;+180]
    private float azimuthToDegrees(float angle) {
        // Divides by an approximation of 2π, so an azimuth of π gives a value slightly above 180.
        return (angle * 360) / (2 * 3.14159f);
    }

    // map negative angles into [0;360]
    // Ex: a computed orientation of -90° becomes 270° (W direction)
    private float normalize(float degree) {
        // Adds 360 only once, so only inputs of at least -360 land in [0, 360]; -180 becomes 180.
        return degree >= 0 ? degree : degree + 360;
    }

}
