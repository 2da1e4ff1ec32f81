/*
 * Shows a map of region polygons read from a local GeoJSON file, tinted by danger level or covered
 * by a downloaded overlay image, and turns a tap on a polygon into a situation report posted on
 * the event bus. onCreate resolves the local GeoJSON and overlay files from the screen's URLs, and
 * onCreateView wires the forenoon/afternoon toggle and attaches the map. onMapReady stores the map
 * and starts PolygonLoader, which parses the file off the main thread; onLoadFinished then redraws
 * tiles, polygons, camera and ground overlay. The isAM flag is shared by the toggle, the loader
 * factory and the overlay choice, so both AM files and both PM files are always used as a pair.
 * onStart separately chooses between an app-wide HTML overlay and the default info overlay.
 */
package com.ixberia.android.lawine.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.ixberia.android.lawine.R;
import com.ixberia.android.lawine.persistence.LawinePersistenceService;
import com.ixberia.android.lawine.persistence.model.AlbinaMainReport;
import com.ixberia.android.lawine.persistence.model.AppOverlay;
import com.ixberia.android.lawine.persistence.model.SituationReport;
import com.ixberia.android.lawine.ui.loader.AsyncLoader;
import com.ixberia.android.lawine.ui.misc.AlbinaTileProvider;
import com.ixberia.android.lawine.util.DateTimeUtil;
import com.ixberia.android.lawine.util.PreferenceHelper;
import com.ixberia.android.lawine.util.ResourcesUtil;
import com.ixberia.android.lawine.util.Triple;
import com.ixberia.android_base_lib.gui.util.AnimationHelper;
import com.ixberia.android_base_lib.util.CollectionUtil;
import com.ixberia.android_base_lib.util.FileHelper;
import com.ixberia.android_base_lib.util.IntentHelper;
import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.navigation_bottom.fragment.ScreenFragment;
import com.ixberia.navigation_bottom.fragment.ScrollingFragment;
import com.ixberia.rgc.android.Config;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The loader result pairs the parsed polygons with the bounds that enclose every one of their
 * points, which is used to fit the camera and place the image overlay.
 */
public class AlbinaMapFragment extends ScreenFragment<AlbinaMainReport> implements OnMapReadyCallback,
        GoogleMap.OnPolygonClickListener, LoaderManager.LoaderCallbacks<Pair<List<AlbinaMapFragment.PolygonInfo>, LatLngBounds>> {

    public static final LatLng DEFAULT_LAT_LNG = new LatLng(46.725595, 11.520582);
    public static final float DEFAULT_ZOOM = 7.5f;
    /**
     * Used both as the starting camera of a new map and as the target when a scroll-up event
     * re-centres the map.
     */
    public static final CameraPosition CAMERA_POSITION = new CameraPosition.Builder()
            .target(AlbinaMapFragment.DEFAULT_LAT_LNG)
            .zoom(DEFAULT_ZOOM)
            .build();
    private static final String TAG = "AlbinaMapFragment";
    private static final String DIALOG_OVERLAY = "DIALOG_OVERLAY";
    private static final String TAG_MAP_FRAGMENT = "TAG_MAP_FRAGMENT";
    private static final String KEY_LOADER_FILE = "KEY_LOADER_FILE";
    private static final String KEY_IS_AM = "KEY_IS_AM";
    private static final String KEY_IS_LAST = "KEY_IS_LAST";
    private static final String KEY_COLOR_POLYGON = "KEY_COLOR_POLYGON";
    /**
     * Matched in onRequestPermissionsResult to recognise the answer to the location request made
     * in onMapReady.
     */
    private static final int REQUEST_PERMISSION_LOCATION = 7;
    /**
     * One loader id for both day halves: initLoader reuses it after map setup, restartLoader
     * replaces it when the toggle changes.
     */
    private static final int POLYGON_LOADER = 101;
    @BindView(R.id.radioGroup)
    protected RadioGroup radioGroup;
    @BindView(R.id.overlay)
    protected View overlay;
    @BindView(R.id.appOverlay)
    protected ViewGroup appOverlay;
    @BindView(R.id.appOverlayText)
    protected WebView appOverlayText;
    @BindView(R.id.closeAppOverlay)
    protected View closeAppOverlay;
    @BindView(R.id.appOverlayCheckbox)
    protected CheckBox appOverlayCheckbox;
    /**
     * Null until onMapReady runs, so every use checks it first.
     */
    private GoogleMap mMap;
    /**
     * True only for day-time dependent screens, which keeps the AM files below from being read
     * while they are null.
     */
    private boolean isAM;
    /**
     * Selects in onStart whether the app-wide overlay from persistence may replace the default
     * info overlay.
     */
    private boolean lastReport;

    private File localFileOverlay;
    private File localFileGeoJson;
    /**
     * Both AM files stay null unless the screen is day-time dependent.
     */
    private File localFileOverlayAM;
    private File localFileGeoJsonAM;

    public AlbinaMapFragment() {
    }

    public static AlbinaMapFragment newInstance(AlbinaMainReport screen) {
        // Only the screen id goes into the instance, so the report is looked up again through
        // getScreen after recreation.
        return newInstance(AlbinaMapFragment.class, screen.getId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void handleScrollUpEvent(ScrollingFragment.ScrollUpEvent event) {
        // A scroll-up event that arrives before the map is ready is ignored.
        if (mMap != null) {
            scrollToCenter(mMap);
        }
    }

    /**
     * A dialog without a title bar that shows the overlay_map_info layout as its content.
     */
    public static class OverlayDialog extends DialogFragment {

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.overlay_map_info, container, false);
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            final Dialog dialog = super.onCreateDialog(savedInstanceState);
            // The title feature has to be requested before content is added, which is why it
            // happens here and not in onCreateView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            return dialog;
        }

    }

    @OnClick(R.id.close)
    public void onCloseClick() {
        // Only hides the view; the saved preference is left unchanged, so the overlay returns on
        // the next start.
        AnimationHelper.fadeOut(overlay);
    }

    @OnClick(R.id.closeAppOverlay)
    public void onCloseAppOverlayClick() {
        AnimationHelper.fadeOut(appOverlay);
        // After the app overlay is closed, the default overlay appears again unless the user has
        // turned it off.
        showDefaultOverlay();
    }

    @OnCheckedChanged(R.id.overlayCheckBox)
    public void onOverlayCheckBoxChange(CheckBox cb, boolean checked) {
        // The stored value is the inverse of the box: checked writes false, and showDefaultOverlay
        // then keeps the overlay hidden.
        PreferenceHelper.getSharedPreferences(getActivity()).edit().putBoolean("PREF_DIALOG_MAP", !checked).apply();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag already holds when the base class runs its own
        // onCreate.
        setTrackMe(false);
        super.onCreate(savedInstanceState);
        // Without a screen, all four files stay null and both flags stay false.
        if (getScreen() != null) {
            localFileGeoJson = FileHelper.getResourceFileFor(getActivity(), getScreen().getGeoJsonUrl());
            localFileOverlay = FileHelper.getResourceFileFor(getActivity(), getScreen().getOverlayUrl());
            if (getScreen().isDayTimeDependent()) {
                localFileGeoJsonAM = FileHelper.getResourceFileFor(getActivity(), getScreen().getGeoJsonUrlAM());
                localFileOverlayAM = FileHelper.getResourceFileFor(getActivity(), getScreen().getOverlayUrlAM());
            }
            // The AM half is chosen when either the arguments or the saved state ask for it. For
            // example, arguments without the key and saved state true give true, but only on a
            // day-time dependent screen.
            isAM = getScreen().isDayTimeDependent() && (getArguments().getBoolean(KEY_IS_AM, false) || (savedInstanceState != null && savedInstanceState.getBoolean(KEY_IS_AM, false)));
            // A restored fragment keeps its earlier answer; a fresh one asks persistence whether
            // this screen holds the last report.
            lastReport = savedInstanceState != null ? savedInstanceState.getBoolean(KEY_IS_LAST, false) : ((LawinePersistenceService) Config.getPersistenceService()).isLastAlbinaReport(getScreen());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!lastReport) {
            showDefaultOverlay();
        } else {
            // The app overlay is only considered for the last report; a null result falls back to
            // the default overlay.
            final AppOverlay overlay = ((LawinePersistenceService) Config.getPersistenceService()).getOverlay();
            if (overlay == null) {
                showDefaultOverlay();
            } else {
                appOverlay.setVisibility(View.VISIBLE);
                appOverlayText.setBackgroundColor(Color.TRANSPARENT);
                appOverlayText.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
                // The overlay HTML is wrapped in a string resource along with two pixel gap sizes
                // and loaded as UTF-8 text/html.
                appOverlayText.loadData(getString(R.string.overlay_html_wrapper, getResources().getDimensionPixelSize(R.dimen.small_gap), getResources().getDimensionPixelSize(R.dimen.tiny_gap), overlay.getContent()), "text/html", "UTF-8");
                // A non-closable overlay gets no close button, so it stays over the map.
                closeAppOverlay.setVisibility(!overlay.isClosable() ? View.GONE : View.VISIBLE);
                // The "don't show again" checkbox only belongs to the default overlay, so it is
                // hidden here.
                appOverlayCheckbox.setVisibility(View.GONE);
            }
        }
    }

    private void showDefaultOverlay() {
        // The preference defaults to true, so the overlay is shown until the user opts out.
        overlay.setVisibility(PreferenceHelper.getSharedPreferences(getActivity()).getBoolean("PREF_DIALOG_MAP", true) ? View.VISIBLE : View.GONE);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // radioGroup is used right after this call, so the views have to be bound by the time it
        // returns.
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        if (getScreen() != null) {
            if (getScreen().isDayTimeDependent()) {
                radioGroup.setVisibility(View.VISIBLE);
                // The listener is attached before check() below, so the initial check can already
                // restart the loader. A result that arrives before the map exists is dropped
                // because mMap is still null.
                radioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
                    // Any checked id other than forenoon means afternoon.
                    isAM = i == R.id.forenoon;
                    LoaderManager.getInstance(this).restartLoader(POLYGON_LOADER, null, AlbinaMapFragment.this);
                });
                radioGroup.check(isAM ? R.id.forenoon : R.id.afternoon);
            } else {
                radioGroup.setVisibility(View.GONE);
            }
        }
        initMapFragment();
        return view;
    }

    private void initMapFragment() {
        final SupportMapFragment mapFragment;
        // After recreation the child map fragment already exists under its tag, so it is reused
        // and not added a second time.
        if ((mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentByTag(TAG_MAP_FRAGMENT)) == null) {
            setupNewSupportMapFragment().getMapAsync(this);
        } else {
            mapFragment.getMapAsync(this);
        }
    }

    private SupportMapFragment setupNewSupportMapFragment() {
        // MAP_TYPE_NONE leaves the base map blank, so the tile overlay added on every load
        // supplies all imagery; zoom is limited to the range 7 to 10.
        final SupportMapFragment newFragment = SupportMapFragment.newInstance(new GoogleMapOptions()
                .zoomControlsEnabled(false)
                .zoomGesturesEnabled(true)
                .maxZoomPreference(10.0f)
                .minZoomPreference(7.0f)
                .mapType(GoogleMap.MAP_TYPE_NONE)
                .camera(CAMERA_POSITION));
        getChildFragmentManager().beginTransaction().replace(R.id.fragmentContainer, newFragment, TAG_MAP_FRAGMENT).commit();
        return newFragment;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.mMap = googleMap;
        // Without the location permission it is requested, and My Location is turned on later in
        // onRequestPermissionsResult if granted.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISSION_LOCATION);
        } else {
            mMap.setMyLocationEnabled(true);
        }
        mMap.setOnPolygonClickListener(this);
        // Loading starts only once the map exists; if the loader already exists, LoaderManager
        // reuses it and hands over any result it holds.
        LoaderManager.getInstance(this).initLoader(POLYGON_LOADER, null, this);
    }

    private void scrollToCenter(GoogleMap map) {
        map.animateCamera(CameraUpdateFactory.newCameraPosition(CAMERA_POSITION));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only one permission is requested, so the first grant result is the one to check.
        if (mMap != null && requestCode == REQUEST_PERMISSION_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(true);
        }
    }

    @Override
    public void onPolygonClick(Polygon polygon) {
        // The tag is the Triple set in onLoadFinished: region id, valid-date millis and daytime,
        // which together act as the lookup key.
        Triple<String, Long, String> tag = (Triple<String, Long, String>) polygon.getTag();
        if (tag != null) {
            SituationReport report = ((LawinePersistenceService) Config.getPersistenceService()).getSituationReportFor(tag.first, tag.second, tag.third);
            if (report != null) {
                // If no report matches the key, the tap does nothing.
                Config.getBusProvider().post(report);
            }
        }
    }

    @OnClick(R.id.mapsCopyRight)
    protected void onCopyRightClick() {
        IntentHelper.openWebSite(getActivity(), getString(R.string.map_coyRight_URL));
    }

    @NonNull
    @Override
    public Loader<Pair<List<PolygonInfo>, LatLngBounds>> onCreateLoader(int id, @Nullable Bundle args) {
        File geoJsonFile = isAM ? localFileGeoJsonAM : localFileGeoJson;
        // Polygons are filled only when no overlay image exists for the chosen day half; with an
        // image they stay transparent so the image shows through them.
        File overlay = isAM ? localFileOverlayAM : localFileOverlay;
        return new PolygonLoader(getActivity(), geoJsonFile, overlay == null || !overlay.exists());
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Pair<List<PolygonInfo>, LatLngBounds>> loader, Pair<List<PolygonInfo>, LatLngBounds> data) {
        try {
            // A null or empty result leaves whatever the map showed before untouched.
            if (mMap != null && data != null && CollectionUtil.isNotEmpty(data.first)) {
                // clear() also removes the tile overlay, so it has to be added again each time.
                mMap.clear();
                setMapTileProviders(mMap);
                mMap.setPadding(0, 0, 0, 0);
                for (PolygonInfo polygonInfo : data.first) {
                    // Polygons sit at z 4, above the ground overlay at 3 and the tiles at 0, so
                    // they stay visible and receive taps.
                    final Polygon poly = mMap.addPolygon(polygonInfo.getPolygonOptions());
                    poly.setTag(polygonInfo.getTag());
                }
                if (data.second != null) {
                    // The camera is fitted to all parsed points with a 20 pixel margin, and the
                    // image is stretched over the same bounds.
                    mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(data.second, 20));
                    final File overlay = isAM ? localFileOverlayAM : localFileOverlay;
                    if (overlay != null && overlay.exists()) {
                        final GroundOverlayOptions groundOverlayOptions = new GroundOverlayOptions()
                                .image(BitmapDescriptorFactory.fromPath(overlay.toString()))
                                .positionFromBounds(data.second)
                                .transparency(0.3f)
                                .zIndex(3.0f);
                        mMap.addGroundOverlay(groundOverlayOptions);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while drawing is only logged, so the map can be left partly drawn.
            Logger.e(this, e);
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Pair<List<PolygonInfo>, LatLngBounds>> loader) {
        // A reset loader is told to load again at once.
        loader.forceLoad();
    }

    private void setMapTileProviders(GoogleMap googleMap) {
        googleMap.addTileOverlay(new TileOverlayOptions()
                .visible(true)
                .zIndex(0.0f)
                .tileProvider(new AlbinaTileProvider()));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Read back in onCreate so the chosen day half and the last-report answer survive
        // recreation.
        outState.putBoolean(KEY_IS_AM, isAM);
        outState.putBoolean(KEY_IS_LAST, lastReport);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected int getLayoutRid() {
        return R.layout.fragment_albina_map;
    }

    @Override
    protected View getScrollingView() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    /**
     * Reads the whole GeoJSON file into a string and turns every polygon ring into a PolygonInfo,
     * while growing one bounds builder over all points.
     */
    private static class PolygonLoader extends AsyncLoader<Pair<List<PolygonInfo>, LatLngBounds>> {

        private final File file;
        /**
         * True when no overlay image exists; each polygon is then filled with its level colour.
         */
        private final boolean colorPolygons;

        public PolygonLoader(Context context, File file, boolean colorPolygons) {
            super(context);
            this.file = file;
            this.colorPolygons = colorPolygons;
        }

        @Override
        public Pair<List<PolygonInfo>, LatLngBounds> loadInBackground() {
            try {
                String line;
                final StringBuilder data = new StringBuilder();
                InputStream inputStream = null;
                try {
                    inputStream = new FileInputStream(file);
                } catch (FileNotFoundException e) {
                    // A missing file is only a warning: the text stays empty, the JSONObject parse
                    // below throws, and the method returns null.
                    Logger.w(TAG, e);
                }
                BufferedReader reader = null;
                try {
                    if (inputStream != null) {
                        reader = new BufferedReader(new InputStreamReader(inputStream));
                        // readLine drops line breaks, which is harmless because JSON treats them
                        // as whitespace.
                        while ((line = reader.readLine()) != null) {
                            data.append(line);
                        }
                    }
                } finally {
                    if (reader != null) {
                        reader.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                }
                final JSONObject json = new JSONObject(data.toString());
                // A single valid_date from the top-level properties becomes the modification date
                // in every polygon's tag.
                final long modificationDate = DateTimeUtil.parseIsoDateTime(json.getJSONObject("properties").getString("valid_date")).getMillis();
                final JSONArray features = json.getJSONArray("features");
                List<PolygonInfo> polygonInfos = new ArrayList<>();
                final LatLngBounds.Builder latLngBounds = new LatLngBounds.Builder();
                for (int i = 0; i < features.length(); i++) {
                    final JSONObject feature = features.getJSONObject(i);
                    final JSONObject geometry = feature.getJSONObject("geometry");
                    final JSONArray coordinates = geometry.getJSONArray("coordinates");
                    final JSONObject properties = feature.getJSONObject("properties");
                    final String bid = properties.getString("bid");
                    final String daytime = properties.getString("daytime");
                    final String dlHi = properties.getString("dl_hi");
                    final String dlLo = properties.getString("dl_lo");
                    // A non-numeric level throws, and that discards the whole file, not just this
                    // feature.
                    final int levelHi = Integer.parseInt(dlHi);
                    final int levelLo = Integer.parseInt(dlLo);
                    // In a MultiPolygon every ring of every polygon, holes included, becomes its
                    // own polygon. For example, two polygons with 1 and 2 rings give 3 entries,
                    // all with the same tag.
                    if (geometry.getString("type").equalsIgnoreCase("MultiPolygon")) {
                        for (int k = 0; k < coordinates.length(); k++) {
                            final JSONArray coordinatePolygon = coordinates.getJSONArray(k);
                            for (int l = 0; l < coordinatePolygon.length(); l++) {
                                final JSONArray points = coordinatePolygon.getJSONArray(l);
                                polygonInfos.add(createPolygonOptions(points, levelHi, levelLo, bid, latLngBounds, modificationDate, daytime));
                            }
                        }
                    } else if (geometry.getString("type").equalsIgnoreCase("Polygon")) {
                        // For a plain Polygon only the outer ring at index 0 is used; features of
                        // any other geometry type are skipped.
                        final JSONArray polygon = coordinates.getJSONArray(0);
                        polygonInfos.add(createPolygonOptions(polygon, levelHi, levelLo, bid, latLngBounds, modificationDate, daytime));
                    }
                }
                // build() throws when no point was included, for example when there are no
                // features, and the catch below then returns null.
                return new Pair<>(polygonInfos, latLngBounds.build());
            } catch (Exception e) {
                Logger.e(this, e);
            }
            return null;
        }

        private PolygonInfo createPolygonOptions(JSONArray coordinates, int levelHi, int levelLo, String bid, LatLngBounds.Builder latLngBounds, long modificationDate, String daytime) throws JSONException {
            // The fill uses the higher of the two levels: dl_hi 3 with dl_lo 2 takes the colour
            // for 3.
            PolygonOptions opt = new PolygonOptions()
                    .clickable(true)
                    .fillColor(colorPolygons ? ResourcesUtil.getColorIntFor(getContext(), Math.max(levelHi, levelLo)) : Color.TRANSPARENT)
                    .strokeWidth(3.0f)
                    .strokeColor(Color.DKGRAY)
                    .clickable(true)
                    .zIndex(4.0f)
                    .visible(true);
            for (int i = 0; i < coordinates.length(); i++) {
                final JSONArray point = coordinates.getJSONArray(i);
                // GeoJSON positions are ordered longitude then latitude, so index 1 is the
                // latitude.
                final LatLng latLng = new LatLng(point.getDouble(1), point.getDouble(0));
                opt.add(latLng);
                latLngBounds.include(latLng);
            }
            // No marker position is ever set for these polygons.
            return new PolygonInfo(opt, null, levelHi, levelLo, bid, modificationDate, daytime);
        }

    }

    /**
     * Holds one polygon's map options together with its levels and the lookup tag that
     * onPolygonClick reads back.
     */
    public static class PolygonInfo {
        private final PolygonOptions polygonOptions;
        private final int levelHi;
        private final int levelLo;
        private final LatLng markerPos;
        /**
         * Built from region id, valid-date millis and daytime; it is set as the drawn polygon's
         * tag.
         */
        private final Triple<String, Long, String> tag;

        public PolygonInfo(PolygonOptions polygonOptions, LatLng markerPos, int levelHi, int levelLo, String bid, long modificationDate, String daytime) {
            this.polygonOptions = polygonOptions;
            this.levelHi = levelHi;
            this.levelLo = levelLo;
            this.markerPos = markerPos;
            this.tag = new Triple<>(bid, modificationDate, daytime);
        }

        public PolygonOptions getPolygonOptions() {
            return polygonOptions;
        }

        public int getLevelHi() {
            return levelHi;
        }

        public int getLevelLo() {
            return levelLo;
        }

        public Triple<String, Long, String> getTag() {
            return tag;
        }

        public LatLng getMarkerPos() {
            return markerPos;
        }
    }
}
