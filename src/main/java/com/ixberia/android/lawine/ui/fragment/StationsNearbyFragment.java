/*
 * Finds the device's location and lists the stations within 50 km of it, nearest first. onStart
 * calls startLocationDetection while no location is known. That method checks permissions and uses
 * the cached fix if it is fresh enough; otherwise it checks the location settings and requests one
 * high-accuracy update. Each fix reaches getNearbyStations, which stores it and restarts
 * NearbyStationLoader with the location in a Bundle; onLoadFinished hides the overlay and hands
 * the sorted pairs to the adapter. A denied permission, an unresolvable settings failure or a
 * cancelled settings dialog shows a non-cancelable retry dialog, and its positive button runs
 * detection again.
 */
package com.ixberia.android.lawine.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.google.android.gms.tasks.Task;
import com.ixberia.android.lawine.R;
import com.ixberia.android.lawine.persistence.LawinePersistenceService;
import com.ixberia.android.lawine.persistence.model.Station;
import com.ixberia.android.lawine.ui.adapter.StationsNearbyAdapter;
import com.ixberia.android.lawine.ui.loader.AsyncCollectionLoader;
import com.ixberia.android.lawine.util.PreferenceHelper;
import com.ixberia.android_base_lib.gui.adapter.recylcerview.itemdecorator.SpacerItemDecorator;
import com.ixberia.android_base_lib.gui.fragment.dialog.AlertDialogFragment;
import com.ixberia.android_base_lib.gui.util.AnimationHelper;
import com.ixberia.android_base_lib.gui.util.BundleHelper;
import com.ixberia.android_base_lib.util.CollectionUtil;
import com.ixberia.navigation_bottom.fragment.ScrollingFragment;
import com.ixberia.rgc.android.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StationsNearbyFragment extends ScrollingFragment implements View.OnClickListener,
        LoaderManager.LoaderCallbacks<List<Pair<Float, Station>>>, AlertDialogFragment.Listener {

    /**
     * Tag of the child retry dialog; showInfoDialog looks it up so a second copy is never stacked
     * on a visible one.
     */
    private static final String DIALOG_PERMISSION_INFO = "DIALOG_PERMISSION_INFO";

    /**
     * Shared key for the saved instance state and the loader's argument Bundle, so both carry the
     * location the same way.
     */
    private static final String KEY_LAST_LOCATION = "KEY_LAST_LOCATION";

    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int ACCESS_CODE = 6;

    /**
     * Request code matched in onActivityResult for the location-settings resolution dialog.
     */
    private static final int REQUEST_CHECK_SETTINGS = 7;

    /**
     * initLoader and restartLoader both use this id, so a restart replaces the loader created in
     * onActivityCreated instead of adding a second one.
     */
    private static final int NEARBY_STATION_LOADER = 2452;

    private FusedLocationProviderClient mFusedLocationClient;

    private StationsNearbyAdapter adapter;

    /**
     * Most recent fix, or null while none is known; onStart uses null to decide whether to detect,
     * and it is saved and restored across recreation.
     */
    private Location lastLocation;

    /**
     * 1000 * 60 * 5 = 300000 ms, so a cached fix older than five minutes is not used and a fresh
     * one is requested.
     */
    private long MAX_LOCATION_AGE = 1000 * 60 * 5;

    /**
     * Read from preferences in onCreate and passed to every loader, which asks the persistence
     * service for stations filtered by it.
     */
    private boolean isCommissar;

    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;

    @BindView(R.id.overlay)
    protected View overlay;

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void handleScrollUpEvent(@NonNull ScrollUpEvent event) {
        scrollUp();
    }

    /**
     * Receives the single update requested with setNumUpdates(1) and passes its newest fix on,
     * just as a fresh cached fix would be.
     */
    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            getNearbyStations(locationResult.getLastLocation());
        }
    };

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Stored only when known, so after restoration getParcelable in onCreate yields null and
        // detection starts again.
        if (lastLocation != null) {
            outState.putParcelable(KEY_LAST_LOCATION, lastLocation);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected View getScrollingView() {
        return recyclerView;
    }

    @Override
    public String getTitle() {
        return getString(R.string.stations_nearby);
    }

    /**
     * The fix is stored before loading so it survives recreation and stops onStart from detecting
     * again; restartLoader drops any load still running for an older location.
     */
    protected void getNearbyStations(Location location) {
        this.lastLocation = location;
        AnimationHelper.fadeIn(overlay);
        Bundle bundle = createLoaderBundle(location);
        LoaderManager.getInstance(this).restartLoader(NEARBY_STATION_LOADER, bundle, this);
    }

    @NonNull
    private Bundle createLoaderBundle(Location location) {
        Bundle bundle = new Bundle();
        if (location != null) {
            bundle.putParcelable(KEY_LAST_LOCATION, location);
        }
        return bundle;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initLoader reconnects to an existing loader and its last result after recreation; the
        // Bundle is only used when the loader is first created.
        LoaderManager.getInstance(this).initLoader(NEARBY_STATION_LOADER, createLoaderBundle(lastLocation), this);

        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Shows the overlay while a location is sought; onLoadFinished or showInfoDialog hides it
     * again, and so does the branch that asks for permissions.
     */
    public void startLocationDetection() {
        AnimationHelper.fadeIn(overlay);
        // Created on first use and kept, so onStop can remove the callback from the same client
        // that registered it.
        if (mFusedLocationClient == null) {
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        }

        // Detection goes ahead when either fine or coarse access is granted; permissions are
        // requested only when both are missing.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Ask for the permissions; the result is handled in onRequestPermissionsResult().
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, ACCESS_CODE);
            // The overlay is hidden while the system prompt is up; the answer calls
            // startLocationDetection again or shows the retry dialog.
            AnimationHelper.fadeOut(overlay);
        } else {
            mFusedLocationClient.getLastLocation()
                    .addOnSuccessListener(getActivity(), new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            // A fix taken 299000 ms ago passes the 300000 ms limit and is used at
                            // once; one taken 301000 ms ago, or no cached fix at all, leads to a
                            // fresh request.
                            if (location != null && (location.getTime() + MAX_LOCATION_AGE) >= System.currentTimeMillis()) {
                                getNearbyStations(location);
                            } else {
                                // One high-accuracy update is enough for a single list, and the
                                // settings are checked first so that disabled location services
                                // can be resolved.
                                final LocationRequest mLocationRequest = new LocationRequest();
                                mLocationRequest.setNumUpdates(1);
                                mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

                                LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
                                builder.addLocationRequest(mLocationRequest);

                                SettingsClient client = LocationServices.getSettingsClient(getActivity());

                                Task<LocationSettingsResponse> locationSettingsResponse = client.checkLocationSettings(builder.build());
                                locationSettingsResponse.addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
                                    @Override
                                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                                        // Runs only after the settings check succeeded; the result
                                        // arrives later through locationCallback.
                                        mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                                                locationCallback,
                                                null);
                                    }
                                });

                                locationSettingsResponse.addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(@NonNull Exception e) {
                                        // A resolvable failure shows the system settings dialog;
                                        // its result comes back through onActivityResult with
                                        // REQUEST_CHECK_SETTINGS.
                                        if (e instanceof ResolvableApiException) {
                                            // Location settings are not satisfied, but this can be fixed
                                            // by showing the user a dialog.
                                            try {
                                                // Show the dialog from this fragment, so that its
                                                // result reaches this onActivityResult().
                                                ResolvableApiException resolvable = (ResolvableApiException) e;
                                                // Started from the fragment rather than the activity
                                                // so the request code is delivered to this
                                                // fragment's onActivityResult.
                                                startIntentSenderForResult(resolvable.getResolution().getIntentSender(),
                                                        REQUEST_CHECK_SETTINGS, null, 0, 0, 0, null);
                                            } catch (IntentSender.SendIntentException sendEx) {
                                                // Ignore the error.
                                            } catch (ClassCastException ex) {
                                                // Ignore the error.
                                            }
                                        } else {
                                            // Any other failure cannot be fixed here, so the user
                                            // gets the retry dialog.
                                            showInfoDialog();
                                        }
                                    }
                                });
                            }
                        }
                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK runs detection again, which now passes the settings check; a cancel shows the
        // retry dialog, and other result codes are ignored.
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    startLocationDetection();
                    break;
                case Activity.RESULT_CANCELED:
                    showInfoDialog();
                    break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A restored or earlier location is kept, and the loader already holds the stations for
        // it.
        if (lastLocation == null) {
            startLocationDetection();
        }
    }

    /**
     * A fix still awaited is no longer wanted; onStart asks again while no location is known.
     */
    @Override
    public void onStop() {
        // The client is still null when detection never ran, for example when onStart found a
        // restored location.
        if (mFusedLocationClient != null) {
            mFusedLocationClient.removeLocationUpdates(locationCallback);
        }
        super.onStop();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getParcelable yields null when the Bundle has no location, which leaves lastLocation
        // unset.
        Bundle bundle = BundleHelper.getSavedStateOrArguments(this, savedInstanceState);
        lastLocation = bundle.getParcelable(KEY_LAST_LOCATION);
        // Read once per fragment instance; every loader created later uses this value.
        this.isCommissar = PreferenceHelper.isCommissar(getActivity());
    }

    @Override
    protected int getLayoutRid() {
        return R.layout.fragment_stations_nearby;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new SpacerItemDecorator(0, 0, 1, 0));
        // The adapter starts with an empty list; each loader result is passed to it in
        // onLoadFinished.
        this.adapter = new StationsNearbyAdapter(getActivity(), new ArrayList<Pair<Float, Station>>(), false);
        recyclerView.setAdapter(adapter);
        return view;
    }

    private void showInfoDialog() {
        AnimationHelper.fadeOut(overlay);
        // Several failures can arrive in a row, such as a denied permission followed by a failed
        // retry, and this lookup keeps only one dialog open.
        if (getChildFragmentManager().findFragmentByTag(DIALOG_PERMISSION_INFO) == null) {
            AlertDialogFragment permissionInfoDialog = AlertDialogFragment.newInstance(R.style.AppTheme_Dialog_Alert,
                    0, null,
                    R.string.info_gps_permission_needed,
                    R.string.retry,
                    R.string.abort);
            // Not cancelable, so the user must press retry or abort; buttonClicked acts only on
            // the positive button.
            permissionInfoDialog.setCancelable(false);
            permissionInfoDialog.show(getChildFragmentManager(), DIALOG_PERMISSION_INFO);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case ACCESS_CODE:
                boolean granted = false;
                // One granted entry is enough because fine or coarse access suffices, as in
                // startLocationDetection; an empty grantResults array counts as denied and shows
                // the dialog.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        granted = true;
                        break;
                    }
                }
                if (granted) {
                    startLocationDetection();
                } else {
                    showInfoDialog();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Any click on a view registered with this listener restarts detection from the permission
        // check.
        startLocationDetection();
    }

    @Override
    public Loader<List<Pair<Float, Station>>> onCreateLoader(int id, Bundle args) {
        // Null when createLoaderBundle got no location, which makes the loader return an empty
        // list.
        Location location = args.getParcelable(KEY_LAST_LOCATION);
        return new NearbyStationLoader(getActivity(), location, isCommissar);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<List<Pair<Float, Station>>> loader, List<Pair<Float, Station>> data) {
        AnimationHelper.fadeOut(overlay);
        // The overlay shown by startLocationDetection or getNearbyStations is hidden once the
        // sorted pairs are handed to the adapter.
        adapter.add(data);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<List<Pair<Float, Station>>> loader) {
        // Empties the list when the loader's data is released.
        adapter.clear(true);
    }

    public static StationsNearbyFragment newInstance() {
        return new StationsNearbyFragment();
    }

    /**
     * Loads stations off the main thread and pairs each one within MAX_DISTANCE_METERS with its
     * distance from the given location, sorted nearest first.
     */
    private static class NearbyStationLoader extends AsyncCollectionLoader<List<Pair<Float, Station>>> {

        private final boolean isCommissar;

        private Location location;

        /**
         * Search radius of 50000 m, that is 50 km.
         */
        private static final float MAX_DISTANCE_METERS = 50000;

        public NearbyStationLoader(Context context, Location location, boolean isCommissar) {
            super(context);
            setLocation(location);
            this.isCommissar = isCommissar;
        }

        public Location getLocation() {
            return location;
        }

        public void setLocation(Location location) {
            this.location = location;
        }

        @Override
        public List<Pair<Float, Station>> loadInBackground() {
            // Without a location the persistence service is not queried at all.
            if (getLocation() != null) {
                LawinePersistenceService lawinePersistenceService = (LawinePersistenceService) Config.getPersistenceService();
                List<? extends Station> stations = lawinePersistenceService.getStationsWithLocation(isCommissar);
                if (CollectionUtil.isNotEmpty(stations)) {
                    List<Pair<Float, Station>> stationDistances = new ArrayList<>(stations.size());

                    for (Station station : stations) {
                        // A Location object is built for each station only so that distanceTo can
                        // be used.
                        Location stationLocation = new Location("");
                        stationLocation.setLongitude(station.getLongitude());
                        stationLocation.setLatitude(station.getLatitude());

                        // distanceTo gives the distance in meters, the same unit as
                        // MAX_DISTANCE_METERS.
                        float distance = location.distanceTo(stationLocation);
                        // A station 49999 m away is kept, one 50001 m away is dropped; one exactly
                        // 50000 m away is kept.
                        if (distance <= MAX_DISTANCE_METERS) {
                            Pair<Float, Station> stationDistance = new Pair<Float, Station>(distance, station);
                            stationDistances.add(stationDistance);
                        }
                    }

                    // Sort by distance, ties by station id
                    Collections.sort(stationDistances, new Comparator<Pair<Float, Station>>() {
                        @Override
                        public int compare(Pair<Float, Station> lhs, Pair<Float, Station> rhs) {
                            // Two stations both 1200.5 m away fall through to their ids, so equal
                            // distances come back in the same order on every load.
                            int result = lhs.first.compareTo(rhs.first);
                            if (result == 0) {
                                result = lhs.second.getStationsId().compareTo(rhs.second.getStationsId());
                            }
                            return result;
                        }
                    });

                    return stationDistances;
                }
            }
            // An empty list is returned, not null, when there is no location or the query gave no
            // stations, so onLoadFinished always gets a list.
            return new LinkedList<Pair<Float, Station>>();

        }
    }

    @Override
    public void buttonClicked(AlertDialogFragment.ButtonType buttonType, int buttonRes) {
        // Only the positive (retry) button acts; abort just leaves the dialog closed with the
        // overlay hidden.
        switch (buttonType) {
            case POSITIVE:
                startLocationDetection();
                break;
        }
    }
}
