/*
 * Shows every station that has a location as a marker on a map whose imagery comes from two tile
 * overlays instead of a built-in map type. When the map is ready, onMapReady sets zoom limits,
 * location display and the starting camera, then initMap starts a MapFiller task that builds
 * marker options off the main thread and adds them on it. initMap records the favorites'
 * last-modified time, and onResume compares it with the current value so the map is rebuilt when
 * favorites changed in the meantime. Lifecycle callbacks are forwarded to the configured tracker
 * when one exists.
 */
package com.ixberia.android.lawine.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.ixberia.android.lawine.R;
import com.ixberia.android.lawine.persistence.LawinePersistenceService;
import com.ixberia.android.lawine.persistence.model.Station;
import com.ixberia.android.lawine.ui.misc.TirisTileProvider;
import com.ixberia.android.lawine.util.PreferenceHelper;
import com.ixberia.android.lawine.util.StationFavoriteHelper;
import com.ixberia.android_base_lib.util.CollectionUtil;
import com.ixberia.rgc.android.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StationsMapFragment extends SupportMapFragment implements OnMapReadyCallback {

    /**
     * The same label is passed to each tracker lifecycle call made by this fragment.
     */
    private static final String trackingInfo = "StationsMapFragment";
    /**
     * Request code checked in onRequestPermissionsResult to recognize the location permission
     * reply.
     */
    private static final int REQUEST_PERMISSION_LOCATION = 7;

    /**
     * The running marker task, kept so a later initMap or onDestroy can cancel it.
     */
    private AsyncTask<?, ?, ?> mapFiller;
    private GoogleMap mMap;
    /**
     * Favorites modification time the current markers were built from; compared in
     * checkFavoritesChanged.
     */
    private long favoritesTimeStamp;

    public static StationsMapFragment newInstance() {
        return new StationsMapFragment();
    }

    @Override
    public void onStart() {
        if (shouldTrack()) {
            Config.getTracker().onStart(trackingInfo);
        }
        super.onStart();
    }

    protected boolean shouldTrack() {
        // Tracking is optional: each tracker call is skipped when Config has no tracker.
        return Config.getTracker() != null;
    }

    @Override
    public void onPause() {
        if (shouldTrack()) {
            Config.getTracker().onPause(trackingInfo);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (shouldTrack()) {
            Config.getTracker().onResume(trackingInfo);
        }
        // Runs before super.onResume; before onMapReady has stored the map, checkFavoritesChanged
        // does nothing.
        checkFavoritesChanged();
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Each new view has a new map; onMapReady is called on the main thread once it is
        // available.
        getMapAsync(this);
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // The permission reply can arrive before onMapReady has stored the map; the location layer
        // then stays off.
        if (mMap == null) {
            return;
        }

        // an interrupted permission request delivers empty results
        if (requestCode == REQUEST_PERMISSION_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (shouldTrack()) {
            Config.getTracker().onCreate(trackingInfo);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling keeps the task from adding markers after the fragment is destroyed.
        if (mapFiller != null) {
            mapFiller.cancel(true);
        }
        if (shouldTrack()) {
            Config.getTracker().onDestroy(trackingInfo);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Clears anything left on this map instance before the setup below.
        mMap.clear();
        // No built-in base map; imagery comes only from the tile overlays added in initMap.
        mMap.setMapType(GoogleMap.MAP_TYPE_NONE);
        mMap.setMaxZoomPreference(18f);
        mMap.setMinZoomPreference(8f);

        // Without fine location permission a request is made and onRequestPermissionsResult
        // enables the location layer if it is granted; with permission it is enabled at once.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, REQUEST_PERMISSION_LOCATION);
        } else {
            mMap.setMyLocationEnabled(true);
        }

        CameraPosition.Builder pos = CameraPosition.builder();
        pos.target(new LatLng(47.259659, 11.400375));
        pos.zoom(10f);
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(pos.build()));

        initMap();
    }

    protected void checkFavoritesChanged() {
        if (mMap != null) {
            // Rebuilds only if favorites were modified after the time taken in initMap; clear
            // removes the old markers and overlays so initMap can add them again without
            // duplicates.
            if (StationFavoriteHelper.getLastModifiedTimeStamp(getActivity()) > favoritesTimeStamp) {
                mMap.clear();
                initMap();
            }
        }
    }

    private void initMap() {
        // start cleanUp map
        if (mapFiller != null)
            mapFiller.cancel(true);

        // fill map
        favoritesTimeStamp = StationFavoriteHelper.getLastModifiedTimeStamp(getActivity());
        // The timestamp is read before the task starts, so changes made while it loads are picked
        // up on the next resume; the commissar preference is passed on to the station query.
        mapFiller = new MapFiller(getActivity(), mMap, PreferenceHelper.isCommissar(getActivity())).execute();

        // set tiles
        mMap.addTileOverlay(new TileOverlayOptions().visible(true) //
                .zIndex(0.0f).tileProvider(new TirisTileProvider( //
                        "https://wmts.kartetirol.at/wmts/gdi_winter/GoogleMapsCompatible/%d/%d/%d.png")));

        // This overlay at zIndex 1 is drawn above the first one at zIndex 0.
        mMap.addTileOverlay(new TileOverlayOptions().visible(true) //
                .zIndex(1.0f).tileProvider(new TirisTileProvider( //
                        "https://wmts.kartetirol.at/wmts/gdi_nomenklatur/GoogleMapsCompatible/%d/%d/%d.png8")));

        // set map type
        mMap.setMapType(GoogleMap.MAP_TYPE_NONE);
    }

    /**
     * A static nested class holds no reference to the fragment; it receives the map, context and
     * commissar flag through its constructor.
     */
    private static class MapFiller extends AsyncTask<Void, Void, Map<MarkerOptions, Station>> {

        private final GoogleMap mMap;
        private final boolean isCommissar;
        private Context ctx;

        private MapFiller(Context ctx, GoogleMap map, boolean isCommissar) {
            this.mMap = map;
            this.isCommissar = isCommissar;
            this.ctx = ctx;
        }

        @Override
        protected void onPreExecute() {
            // Set on the main thread before loading; a click on an info window passes the station
            // stored in that marker's tag to the action helper.
            mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {

                @Override
                public void onInfoWindowClick(Marker marker) {
                    Config.getActionHelper().doAction((Station) marker.getTag());
                }
            });
        }

        @Override
        protected Map<MarkerOptions, Station> doInBackground(Void... voids) {
            List<? extends Station> stationen = ((LawinePersistenceService) Config.getPersistenceService()).getStationsWithLocation(isCommissar);

            // A cancelled task or an empty or null station list yields null, which onPostExecute
            // treats as nothing to add.
            if (isCancelled() || CollectionUtil.isEmpty(stationen)) {
                return null;
            } else {
                Map<MarkerOptions, Station> markerOptons = new HashMap<>();

                for (Station s : stationen) {

                    int iconRes;
                    // Favorites take precedence over category: a favorite with category 1 gets the
                    // orange pin, a non-favorite with category 2 gets light blue, and one with
                    // category 3 or no category gets the regular blue pin.
                    if (StationFavoriteHelper.isFavorite(ctx, s)) {
                        iconRes = R.drawable.pin_orange;
                    } else {
                        if (s.getCat() != null && s.getCat() < 3) {
                            iconRes = R.drawable.pin_blue_light;
                        } else {
                            iconRes = R.drawable.pin_blue;
                        }
                    }

                    MarkerOptions options = new MarkerOptions();
                    options.icon(BitmapDescriptorFactory.fromResource(iconRes));
                    options.position(new LatLng(s.getLatitude(), s.getLongitude()));
                    options.draggable(false);
                    options.title(s.getTitle());

                    // Each station gets its own options object as key; HashMap iteration order
                    // decides the order in which markers are added later.
                    markerOptons.put(options, s);
                }

                return markerOptons;
            }
        }

        @Override
        protected void onPostExecute(Map<MarkerOptions, Station> markerOptions) {
            if (isCancelled()) { return; }

            if (markerOptions != null) {
                for (Map.Entry<MarkerOptions, Station> markerOption : markerOptions.entrySet()) {
                    Marker m = mMap.addMarker(markerOption.getKey());
                    // The tag links each marker back to its station for the info-window click
                    // listener.
                    m.setTag(markerOption.getValue());
                }
            }
        }
    }
}
