/*
 * Shows the detail view for one point of interest: HTML title and description with clickable
 * links, logo and thumbnail images, an optional embedded menu of amend actions, and a distance in
 * kilometres. A map of the point sits in a bottom sheet that starts hidden. The map is only
 * requested when a MapAction that handles locale arrives on the event bus; that request also
 * expands the sheet. The distance is read in onCreate and drawn once the view exists, so setDist
 * is called from both onCreate and onCreateView. The MapView gets its lifecycle calls forwarded by
 * hand from the fragment's own callbacks.
 */
package com.ixberia.navigation_bottom.fragment;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ixberia.android_base_lib.gui.util.BundleHelper;
import com.ixberia.android_base_lib.util.ColorHelper;
import com.ixberia.android_base_lib.util.StringHelper;
import com.ixberia.navigation_bottom.R;
import com.ixberia.parser.android.model.action.MapAction;
import com.ixberia.parser.android.model.screen.MenuScreen;
import com.ixberia.parser.android.model.screen.POIScreen;
import com.ixberia.rgc.android.Config;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PoiDetailFragment extends ScreenFragment<POIScreen.Poi> implements OnMapReadyCallback, View.OnClickListener, GoogleMap.OnMarkerClickListener {

    /**
     * Bundle key used both in the creation arguments and in saved state; the value is shown with
     * the km string appended.
     */
    public static final String KEY_DISTANCE="KEY_DISTANCE";
    private ImageView logo;

    private MapView mMapView;
    private BottomSheetBehavior mBottomSheetBehavior;
    /**
     * Set false each time the view is built and true in onMapReady; onPOIMapAction requests the
     * map only while it is still false.
     */
    private boolean mapReady;

    /**
     * Boxed distance where -1 means no distance is known; every read in this class falls back to
     * -1 when the key is absent.
     */
    private Float dist;
    private TextView distance;

    /**
     * when a locale-handling Map Action is posted, expand the bottom sheet containing the map
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPOIMapAction(MapAction mapAction) {
        // Map actions that do not handle locale are ignored here.
        if (mapAction.isHandleLocale()) {
            if(!mapReady){
                // The first such action starts the async map load; onMapReady then places the
                // marker and moves the camera.
                mMapView.getMapAsync(this);
            }
            // The sheet is hidden after onCreateView, so this is what makes the map visible.
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    //<editor-fold desc="creation">
    public static PoiDetailFragment newInstance(long id) {
        return newInstance(PoiDetailFragment.class, id);
    }

    public static PoiDetailFragment newInstance(long id, Float distance) {
        PoiDetailFragment fragment = newInstance(PoiDetailFragment.class, id);
        // When no distance is given the key stays absent, so later reads return -1 and setDist
        // leaves the distance text unchanged.
        if (distance != null) {
            fragment.getArguments().putFloat(KEY_DISTANCE, distance);
        }
        return fragment;
    }

    @Override
    protected int getLayoutRid() {
        return R.layout.poi_detail_fragment;
    }
    //</editor-fold>

    //<editor-fold desc="lifecycle">
    @Override
    public void onDestroyView() {
        if (mMapView != null) {
            // The MapView dies with the view; setting it to null lets onPause, onResume,
            // onSaveInstanceState and onLowMemory skip it afterwards.
            mMapView.onDestroy();
            mMapView = null;
        }

        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        logo = (ImageView) rootView.findViewById(R.id.logo);
        ImageView thumb = (ImageView) rootView.findViewById(R.id.thumb);
        TextView title = (TextView) rootView.findViewById(R.id.title);
        TextView description = (TextView) rootView.findViewById(R.id.description);
        TextView descriptionHeader = (TextView) rootView.findViewById(R.id.description_header);
        TextView actionHeader = (TextView) rootView.findViewById(R.id.action_header);
        distance = (TextView) rootView.findViewById(R.id.distance);
        mMapView = (MapView) rootView.findViewById(R.id.mapView);
        View collapseBtn = rootView.findViewById(R.id.collapseButton);
        View bottomSheetView = rootView.findViewById(R.id.bottomSheet);

        ViewCompat.setElevation(bottomSheetView, getResources().getDimensionPixelOffset(R.dimen.medium_gap));
        logo.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // The sheet must be hideable before STATE_HIDDEN can be set on the next lines.
        mBottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);
        mBottomSheetBehavior.setHideable(true);
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        mBottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // force the sheet back up when it is dragged
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });

        collapseBtn.setOnClickListener(this);

        if (getScreen() != null) {
            title.setText(StringHelper.getHtml(getScreen().getTitle()));

            // Makes links in the HTML description clickable.
            description.setMovementMethod(LinkMovementMethod.getInstance());
            String desc = getScreen().getDescription();
            // For a null or empty description only the header is hidden; the description view
            // keeps its layout text.
            if (desc != null && !desc.isEmpty()) {
                description.setText(StringHelper.getHtml(desc));
            } else {
                descriptionHeader.setVisibility(View.GONE);
            }

            checkImage(getScreen().getLogo(), logo);
            checkImage(getScreen().getThumb(), thumb);

            MenuScreen amendMenu = getScreen().getAmendMenu();

            if (amendMenu != null) {
                // The amend menu's image is cleared before the embedded list is created from the
                // menu's id.
                amendMenu.setImg(null);
                // After recreation the child fragment manager already holds the embedded list, so
                // a second copy is only added when the container is empty.
                if (getChildFragmentManager().findFragmentById(R.id.fragment_container) == null) {
                    MenuScreenFragment amendListFragment = MenuScreenFragment.newInstance(amendMenu.getId(), true);
                    getChildFragmentManager().beginTransaction()
                            .add(R.id.fragment_container, amendListFragment)
                            .commit();
                }
            } else {
                actionHeader.setVisibility(View.GONE);
            }

            Bundle b = getArguments();
            if (b != null) {
                // Only the arguments are read here, so any value restored from saved state in
                // onCreate is replaced by the argument value, or by -1 when none was passed.
                dist = b.getFloat(KEY_DISTANCE, -1);
                setDist();
            }

            // Each view gets a new MapView, so the map has to be requested again.
            mapReady=false;
            // An exception from MapView.onCreate is printed and swallowed; the rest of the view is
            // still returned.
            try {
                mMapView.onCreate(savedInstanceState);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return rootView;
    }


    @Override
    public void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    /**
     * Hides the image view when there is no URL; otherwise the configured image loader fills it.
     */
    private static void checkImage(String url, ImageView imageView) {
        if (url == null || url.isEmpty()) {
            imageView.setVisibility(View.GONE);
        } else {
            Config.getImageLoader().loadImage(url, imageView, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mMapView != null) {
            mMapView.onResume();
        }
    }
    //</editor-fold>

    //<editor-fold desc="showMap">

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mapReady = true;
        // hsv[0] is the hue of the primary dark colour, which tints the default marker.
        float[] hsv = ColorHelper.getHSVfromResource(R.color.colorPrimaryDark, getActivity());
        LatLng latLng = new LatLng(getScreen().getLat(), getScreen().getLon());

        googleMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.defaultMarker(hsv[0]))
                .position(latLng).title(getScreen().getTitle()));

        // Animates to the point at zoom level 15.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));

        googleMap.setOnMarkerClickListener(this);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Toggles the info window; returning true consumes the click, so the map's default of
        // moving the camera and opening the window does not run.
        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
        } else {
            marker.showInfoWindow();
        }

        return true;
    }
    //</editor-fold>

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved so onCreate can restore the distance when the fragment is recreated.
        outState.putFloat(KEY_DISTANCE, dist);
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mMapView != null) {
            mMapView.onLowMemory();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over the arguments when both exist.
        Bundle b = BundleHelper.getSavedStateOrArguments(this, savedInstanceState);
        dist = b.getFloat(KEY_DISTANCE, -1);
        // On first creation the distance view is not inflated yet, so this call draws nothing; the
        // call in onCreateView does the drawing.
        setDist();
    }

    private void setDist() {
        // Needs both a known distance and an inflated view; with "#.##" a value of 2.456 becomes
        // "2.46" and 3.0 becomes "3" before the km string is appended.
        if (dist != -1 && distance != null) {
            DecimalFormat df = new DecimalFormat("#.##");
            String s = df.format(dist)+getString(R.string.km);
            distance.setText(s);
        }
    }

    @Override
    protected View getScrollingView() {
        // The logo is the view that scrollUp acts on.
        return logo;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleScrollUpEvent(ScrollingFragment.ScrollUpEvent event) {
        super.scrollUp();
    }

    @Override
    public void onClick(View v) {
        // The collapse button is the only way to hide the sheet, since dragging is forced back to
        // expanded.
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }
}
