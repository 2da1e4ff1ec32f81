/*
 * Shows all points of interest of a screen as markers on a hybrid map, and keeps a table from each
 * marker back to its POI so that tapping an info window runs that POI's action. The camera
 * position is captured in onPause and in saved state, then reused when the markers are rebuilt; a
 * returning user keeps the same view rather than a fresh fit. The MapView gets its lifecycle calls
 * forwarded by hand, and the map is requested asynchronously when the view is created. Once the
 * map is ready, a location update turns on the my-location layer.
 */
package com.ixberia.navigation_bottom.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixberia.android_base_lib.gui.util.BundleHelper;
import com.ixberia.android_base_lib.util.ColorHelper;
import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.navigation_bottom.R;
import com.ixberia.parser.android.model.screen.POIScreen;
import com.ixberia.rgc.android.Config;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PoiMapFragment extends AbstractPoiFragment implements OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener {

    private static final String KEY_CAMERA_POS = "KEY_CAMERA_POS";

    private MapView mMapView;
    private GoogleMap mMap;
    /**
     * Emptied and refilled together with the map's markers, so the table never holds markers from
     * an earlier build.
     */
    private HashMap<Marker, POIScreen.Poi> markerMap;
    private CameraPosition cameraPos;

    public static PoiMapFragment newInstance(long id) {
        return newInstance(PoiMapFragment.class, id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        markerMap = new HashMap<>();
        // Null on first creation, which makes the first build fit the camera to all markers.
        cameraPos = BundleHelper.getSavedStateOrArguments(this, savedInstanceState).getParcelable(KEY_CAMERA_POS);
    }

    @Override
    protected int getLayoutRid() {
        return R.layout.poi_map_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        mMapView = (MapView) rootView.findViewById(R.id.mapView);
        // The MapView has to receive onCreate before the map is requested below.
        mMapView.onCreate(savedInstanceState);

        try {
            // A failed initialisation is only logged; the map is still requested.
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            Logger.e(this, e);
        }

        mMapView.getMapAsync(this);

        return rootView;
    }

    @Override
    public void onPause() {
        if (mMap != null) {
            // Kept so that markers rebuilt after onMapReady open at the user's last camera.
            cameraPos = mMap.getCameraPosition();
        }

        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }

        if (mMap != null) {
            outState.putParcelable(KEY_CAMERA_POS, mMap.getCameraPosition());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mMapView != null) {
            mMapView.onLowMemory();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onDestroyView() {
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
        super.onDestroyView();
    }

    //<editor-fold desc="showMap">

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        addPoisAndZoom(googleMap);
        mMap.setOnInfoWindowClickListener(this);
        mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
    }

    private void addPoisAndZoom(GoogleMap googleMap) {
        // Clears old markers and their table entries before adding new ones.
        googleMap.clear();
        markerMap.clear();

        // Nothing is drawn without a screen; with no POIs, drawing only goes on when a location is
        // known.
        if (getScreen() == null || (getScreen().getPois().isEmpty() && mLastLocation == null)) {
            return;
        }

        float[] hsv = ColorHelper.getHSVfromResource(R.color.colorPrimaryDark, getActivity());

        LatLngBounds.Builder llbs = new LatLngBounds.Builder();

        for (POIScreen.Poi poi : getScreen().getPois()) {
            LatLng latLng = new LatLng(poi.getLat(), poi.getLon());
            llbs.include(latLng);

            Marker marker = googleMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.defaultMarker(hsv[0]))
                    .position(latLng).title(poi.getTitle()));

            markerMap.put(marker, poi);
        }

        // A single POI is shown at zoom 16 with an immediate move, and any saved camera position
        // is ignored.
        if (getScreen().getPois().size() == 1) {
            POIScreen.Poi poi = getScreen().getPois().get(0);
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(poi.getLat(), poi.getLon()), 16));
        } else {
            // With no saved camera, the bounds cover every POI plus the user's location when
            // known, padded by big_gap; for 3 POIs and a location, the view encloses 4 points.
            if (cameraPos == null) {
                if (mLastLocation != null) {
                    llbs.include(new LatLng(mLastLocation.getLatitude(), mLastLocation.getLongitude()));
                }

                googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(llbs.build(), getResources().getDimensionPixelOffset(R.dimen.big_gap)));
            } else {
                // A saved camera is restored as it was instead of fitting the bounds.
                googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPos));
            }
        }
    }
    //</editor-fold>

    @Override
    protected View getScrollingView() {
        return mMapView;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleScrollUpEvent(ScrollingFragment.ScrollUpEvent event) {
        super.scrollUp();
    }

    @Override
    protected void onNewLocation() {
        try {
            // The layer can only be enabled once the map exists. A missing location permission
            // raises a SecurityException, which is logged.
            if (mMap != null) {
                mMap.setMyLocationEnabled(true);
            }
        } catch (SecurityException e) {
            Logger.e(this, e);
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // A marker not in the table gives null, and nothing happens.
        POIScreen.Poi poi = markerMap.get(marker);
        if (poi != null) {
            Config.getActionHelper().doAction(poi);
        }
    }
}
