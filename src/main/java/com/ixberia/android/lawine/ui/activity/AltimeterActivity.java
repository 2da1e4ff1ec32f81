/*
 * Shows the latest GPS fix as altitude, time and latitude/longitude, and warns when readings keep
 * reporting an altitude of exactly zero. onCreate restores zeroCounter from saved state or intent
 * extras and fades in the overlay. Each onLocationResult fades the overlay out, counts zero
 * altitudes, shows the outdoor hint when the count hits 3, and refreshes the text views.
 * onSaveInstanceState writes the counter back so it survives recreation.
 */
package com.ixberia.android.lawine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ixberia.android.lawine.R;
import com.ixberia.android.lawine.util.LocationHelper;
import com.ixberia.android_base_lib.gui.fragment.dialog.AlertDialogFragment;
import com.ixberia.android_base_lib.gui.util.AnimationHelper;
import com.ixberia.android_base_lib.gui.util.BundleHelper;
import com.ixberia.android_base_lib.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dispalys some GPS relevated information, like altitude, long and lat. When the altitude has been 0 3 times a hint is displayed to
 * the user.
 */
public class AltimeterActivity extends LocationTrackingActivity {

    /**
     * Grouped with no decimals, so 1234.6 becomes "1,235 m" in an English locale; the separator
     * follows Locale.getDefault().
     */
    private static final String HEIGHT_FORMAT = "%,.0f m";
    private static final String KEY_ZERO_COUNTER = "KEY_ZERO_COUNTER";
    private int zeroCounter;

    private static final int DIALOG_ID = 67;
    private static final String DIALOG_TAG = "dialog";

    @BindView(R.id.height)
    protected TextView height;
    @BindView(R.id.date)
    protected TextView date;

    @BindView(R.id.cooridnates_container)
    protected View coordinateContainer;
    @BindView(R.id.lon_val)
    protected TextView lon;
    @BindView(R.id.lat_val)
    protected TextView lat;

    @BindView(R.id.overlay)
    protected View overlay;

    private SimpleDateFormat dateFormatter;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AltimeterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_ZERO_COUNTER, zeroCounter);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_altimeter);
        super.onCreate(savedInstanceState);

        setTitle(getText(R.string.altimeter));

        dateFormatter = new SimpleDateFormat(getString(R.string.date_time_pattern), Locale.getDefault());

        // read out the zero counter
        Bundle args = BundleHelper.getSavedStateOrExtrasFromIntent(this, savedInstanceState);
        // startActivity passes no extras, so a fresh start begins at 0.
        zeroCounter = args.getInt(KEY_ZERO_COUNTER, 0);

        AnimationHelper.fadeIn(overlay);
    }

    @Override
    protected void onLocationResult(Location location) {

        //ignore locations with null as they should not happen. In case they do not change anything
        if (location == null) {
            return;
        }

        AnimationHelper.fadeOut(overlay);

        try {
            // Only an exact 0.0 counts, and the counter is never reset, so it keeps growing past
            // 3.
            if (location.getAltitude() == 0) {
                zeroCounter++;
            }

            // Equality rather than >= means the dialog is offered only on the third zero reading,
            // not on every later one; the tag lookup skips it when a dialog is already attached.
            if (zeroCounter == 3) {
                if (getSupportFragmentManager().findFragmentByTag(DIALOG_TAG) == null) {
                    AlertDialogFragment fragment =
                            AlertDialogFragment.newInstance(
                                    R.style.AppTheme_Dialog_Alert,
                                    DIALOG_ID,
                                    null,
                                    R.string.determining_altitude_only_works_outdoors,
                                    R.string.close);
                    fragment.show(getSupportFragmentManager(), DIALOG_TAG);
                }
            }

            date.setText(dateFormatter.format(new Date(location.getTime())));

            height.setText(String.format(Locale.getDefault(), HEIGHT_FORMAT, location.getAltitude()));
            coordinateContainer.setVisibility(View.VISIBLE);
            // The variable named longitude holds the latitude and goes to the lat view, and the
            // reverse holds for latitude, so each view shows its matching coordinate.
            String longitude = LocationHelper.degreesToDegreesMinutesAndSeconds(location.getLatitude());
            String latitude = LocationHelper.degreesToDegreesMinutesAndSeconds(location.getLongitude());

            lat.setText(longitude);
            lon.setText(latitude);
        } catch (IllegalStateException e) {
            Logger.e(this, e);
        }

    }

    @Override
    protected long getIntervalMs() {
        // 2.5 seconds
        return 2500;
    }

    @Override
    public String getScreenTitle() {
        return null;
    }

}
