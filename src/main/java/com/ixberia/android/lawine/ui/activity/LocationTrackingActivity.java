/*
 * Base activity that delivers device locations to subclasses through onLocationResult while it is
 * started. onStart calls startLocationTracking, which first asks for location permission if
 * neither fine nor coarse is granted, then checks location settings. On success it passes on the
 * last known location, if any, and requests periodic high-accuracy updates. A fixable settings
 * problem opens the system dialog, and an unfixable one shows an alert whose button finishes the
 * activity. Both the permission result and an accepted settings dialog call startLocationTracking
 * again, and onStop removes the updates.
 */
package com.ixberia.android.lawine.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Lifecycle;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.ixberia.android.lawine.R;
import com.ixberia.android_base_lib.gui.fragment.dialog.AlertDialogFragment;
import com.ixberia.navigation_bottom.activity.TrackerActivity;

/**
 * An activity performing location tracking.
 */
public abstract class LocationTrackingActivity extends TrackerActivity implements AlertDialogFragment.Listener {

    /**
     * Created in onCreate and used by onStop and every tracking attempt; subclasses must call
     * super.onCreate before tracking starts.
     */
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationRequest mLocationRequest;

    private static final int DIALOG_FAIL = 0x0063;
    private static final int REQUEST_CODE_PERMISSION_LOCATION = 0x004D;
    private static final int REQUEST_CHECK_SETTINGS = 0x0058;

    /**
     * Only the newest location of each delivered batch is passed on.
     */
    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            LocationTrackingActivity.this.onLocationResult(locationResult.getLastLocation());
        }
    };

    private void onUnResolvableLocationSettingsError() {
        AlertDialogFragment.newInstance(R.style.AppTheme_Dialog_Alert, DIALOG_FAIL, null, R.string.error_position_could_not_be_determined, R.string.close).show(getSupportFragmentManager(), null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mFusedLocationClient == null) {
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        startLocationTracking();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                // Tracking is restarted only when the user accepted the settings change.
                switch (resultCode) {
                    case RESULT_OK:
                        startLocationTracking();
                        break;
                    case RESULT_CANCELED:
                        break;
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION_LOCATION:
                // Any one granted entry counts as success; an empty array (a cancelled request)
                // leaves it false and tracking stays off until the next onStart.
                boolean allOk = false;
                for (int grantResult : grantResults) {
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        allOk = true;
                        break;
                    }
                }
                if (allOk) {
                    startLocationTracking();
                }
                break;
        }
    }

    private void startLocationTracking() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE_PERMISSION_LOCATION);
        } else {
            // The cached request is fetched once and captured by the async callbacks below.
            final LocationRequest mLocationRequest = getLocationRequest();

            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
            builder.addLocationRequest(mLocationRequest);
            LocationSettingsRequest locationSettingsRequest = builder.build();

			/*
			 * Check whether location settings are satisfied
			 */
            SettingsClient settingsClient = LocationServices.getSettingsClient(this);
            settingsClient.checkLocationSettings(locationSettingsRequest)
                    .addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
                        @Override
                        public void onSuccess(LocationSettingsResponse response) {
                            mFusedLocationClient.getLastLocation()
                                    .addOnSuccessListener(new OnSuccessListener<Location>() {
                                        @Override
                                        public void onSuccess(Location location) {
                                            // The last known location can be null, for example
                                            // when no fix exists yet, so it is skipped.
                                            if (location != null) {
                                                onLocationResult(location);
                                            }
                                        }
                                    });
                            // The settings check finishes asynchronously; if the activity stopped
                            // meanwhile, onStop has already removed the callback, and registering
                            // now would keep updates running.
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                                        locationCallback,
                                        null /* Looper */);
                            }
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            if (e instanceof ResolvableApiException) {
                                // Location settings are not satisfied, but this can be fixed
                                // by showing the user a dialog.
                                try {
                                    // Show the dialog by calling startResolutionForResult(),
                                    // and check the result in onActivityResult().
                                    ResolvableApiException resolvable = (ResolvableApiException) e;
                                    // The user's answer comes back in onActivityResult under
                                    // REQUEST_CHECK_SETTINGS.
                                    resolvable.startResolutionForResult(LocationTrackingActivity.this,
                                            REQUEST_CHECK_SETTINGS);
                                } catch (IntentSender.SendIntentException sendEx) {
                                    // Ignore the error.
                                } catch (ClassCastException cce) {
                                    // Ignore, should be an impossible error.
                                }
                            } else {
                                // Any exception that is not resolvable ends in the close dialog.
                                onUnResolvableLocationSettingsError();
                            }
                        }
                    });
        }
    }

    /**
     * Built once and cached, so getIntervalMs is read only on the first call.
     */
    private LocationRequest getLocationRequest() {
        if (mLocationRequest == null) {
            mLocationRequest = new LocationRequest();
            mLocationRequest.setInterval(getIntervalMs());
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        }
        return mLocationRequest;
    }

    protected long getIntervalMs() {
        // Default update interval of 5 seconds; subclasses may override it.
        return 5000;
    }

    /**
     * Receives the last known location and then each update while the activity is started.
     */
    protected abstract void onLocationResult(Location location);

    @Override
    public void buttonClicked(AlertDialogFragment.ButtonType which, int dialogCode) {
        switch (dialogCode) {
            case DIALOG_FAIL:
                // The dialog's only button closes the activity, since it cannot work without a
                // position.
                finish();
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removing is done even if updates were never requested, for example while permission was
        // still pending.
        mFusedLocationClient.removeLocationUpdates(locationCallback);
    }
}
