/*
 * Tracks the device location for a POI screen through the fused location provider and hands each
 * new fix to the subclass via onNewLocation. onCreateView checks the fine-location permission and,
 * if it is granted, registers for updates. A granted permission request, a successful settings
 * check in onResult or an accepted settings dialog in onActivityResult all lead to the same
 * registration. The last fix is kept across recreation through the saved state, and updates are
 * removed in onDestroyView. A counter shared by all instances caps how often the settings dialog
 * is shown.
 */
package com.ixberia.navigation_bottom.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.ixberia.android_base_lib.gui.util.BundleHelper;
import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.parser.android.model.screen.POIScreen;

public abstract class AbstractPoiFragment extends ScreenFragment<POIScreen> implements ResultCallback<LocationSettingsResult> {

    private static final String KEY_LAST_LOCATION = "KEY_LAST_LOCATION";

    /**
     * Request code that onRequestPermissionsResult matches to know the answer is for this
     * permission.
     */
    public static final int REQUEST_LOCATION_PERMISSION = 321;

    /**
     * Request code for the settings dialog, matched in onActivityResult.
     */
    private final int REQUEST_CHECK_SETTINGS = 123;

    /**
     * Public and mutable, so the cap can be changed at runtime for all instances.
     */
    public static int LOCATION_ACTIVATION_QUESTION_COUNT_LIMIT = 2;

    /**
     * Static, so the count of settings dialogs shown is shared by every instance for the life of
     * the process and is never reset here.
     */
    private static int LOCATION_ACTIVATION_QUESTIONED_COUNT;

    private FusedLocationProviderClient mGoogleApiClient;

    protected Location mLastLocation;

    /**
     * Stays false unless a subclass sets it; while false, onResult never shows the settings
     * dialog.
     */
    protected boolean startResolutionForResult = false;

    /**
     * While false, checkAndRequestPermission only checks and never asks the user.
     */
    protected boolean requestLocationPermission = false;

    private LocationCallback mLocationCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Nothing is requested when no screen is loaded or the screen has no POIs.
        if (getScreen() != null && !getScreen().getPois().isEmpty()) {
            if (checkAndRequestPermission() == PackageManager.PERMISSION_GRANTED) {
                requestLocationUpdates();
            }
        }
        return view;
    }


    private void requestLocationUpdates () {
        // A cached fix, such as one restored in onCreate, is reported at once instead of waiting
        // for the first update.
        if (mLastLocation != null) {
            onNewLocation();
        }
        // The callback is created once and reused, so removeLocationUpdates in onDestroyView
        // removes the same instance that was registered.
        if (mLocationCallback == null) {
            mLocationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    if (locationResult == null) {
                        Logger.d(this, "Location result is null");
                        return;
                    }
                    // Only the last position of the result is used
                    mLastLocation = locationResult.getLastLocation();
                    Logger.d(this, "Location changed: " + mLastLocation.getLatitude() + ", " + mLastLocation.getLongitude());
                    onNewLocation();
                }
            };
        }
        if (mGoogleApiClient == null) {
            mGoogleApiClient = createGoogleClient(getContext());
        }
        try {
            // Updates arrive on the main looper, so onNewLocation runs on the main thread. A
            // SecurityException, thrown when the permission is missing, is logged and nothing is
            // registered.
            mGoogleApiClient.requestLocationUpdates(createLocationRequest(), mLocationCallback, Looper.getMainLooper());
        } catch (SecurityException e) {
            Logger.e(this, e);
        }
    }

    protected abstract void onNewLocation();

    private synchronized int checkAndRequestPermission() {
        // The value returned is this check, taken before any request. When a request is made the
        // caller sees DENIED, and updates start later in onRequestPermissionsResult.
        int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        if (requestLocationPermission && permissionCheck == PackageManager.PERMISSION_DENIED) {
            requestPermissions(new String[]{ Manifest.permission.ACCESS_FINE_LOCATION }, REQUEST_LOCATION_PERMISSION);

        }
        return permissionCheck;
    }

    protected com.google.android.gms.location.LocationRequest createLocationRequest() {
        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Intervals are in milliseconds, so updates come at most every 30 seconds, and only after
        // the device has moved at least 50 meters.
        mLocationRequest.setInterval(30000);
        mLocationRequest.setFastestInterval(30000);
        mLocationRequest.setSmallestDisplacement(50);
        return mLocationRequest;
    }

    protected LocationSettingsRequest.Builder createSettingsRequest() {
        // Built from the same request, so a settings check covers the same accuracy and interval
        // as the actual updates.
        return new LocationSettingsRequest.Builder().addLocationRequest(createLocationRequest());
    }

    protected FusedLocationProviderClient createGoogleClient(Context context) {
       return LocationServices.getFusedLocationProviderClient(context);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLocationUpdates();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the registration is removed; the client and callback stay in their fields and are
        // reused if the view is created again.
        if (mGoogleApiClient != null && mLocationCallback != null) {
            mGoogleApiClient.removeLocationUpdates(mLocationCallback);
        }
    }

    @Override
    protected abstract View getScrollingView();

    @Override
    public abstract void handleScrollUpEvent(ScrollingFragment.ScrollUpEvent scrollUpEvent);

    /**
     * Requests location updates when the location settings are satisfied, otherwise asks the
     * user to change them if allowed and the question limit is not reached.
     */
    @Override
    public void onResult(LocationSettingsResult locationSettingsResult) {
        final Status status = locationSettingsResult.getStatus();
        locationSettingsResult.getLocationSettingsStates();
        // Status codes other than the two handled cases are ignored.
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                // All location settings are satisfied. The client can initialize location
                requestLocationUpdates();
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                // Location settings are not satisfied. But could be fixed by showing the user
                // a dialog.
                try {
                    // With the limit of 2, the first two resolutions show the dialog and later
                    // ones are skipped. The count rises only if startResolutionForResult did not
                    // throw.
                    if (startResolutionForResult && LOCATION_ACTIVATION_QUESTIONED_COUNT < LOCATION_ACTIVATION_QUESTION_COUNT_LIMIT) {
                        status.startResolutionForResult(getActivity(), REQUEST_CHECK_SETTINGS);
                        LOCATION_ACTIVATION_QUESTIONED_COUNT++;
                    }
                } catch (IntentSender.SendIntentException e) {
                    // Ignore the error.
                }
                break;
        }
    }

    /**
     * This block of code is executed once that the dialog prompting the user to turn on device
     * location has been answered. If the user accepts, location updates are requested.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the settings dialog result is handled here; other request codes go to the
        // superclass only.
        if (requestCode == REQUEST_CHECK_SETTINGS) {

            switch (resultCode) {
                case Activity.RESULT_OK:
                    // All required changes were successfully made
                    requestLocationUpdates();
                    break;
                case Activity.RESULT_CANCELED:
                    // The user was asked to change settings, but chose not to
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = BundleHelper.getSavedStateOrArguments(this, savedInstanceState);
        // Null when neither the saved state nor the arguments hold a location.
        mLastLocation = bundle.getParcelable(KEY_LAST_LOCATION);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Nothing is stored when no fix is known, so onCreate then reads null.
        if (mLastLocation != null) {
            outState.putParcelable(KEY_LAST_LOCATION, mLastLocation);
        }
        super.onSaveInstanceState(outState);
    }

}
