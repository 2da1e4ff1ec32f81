// Stand-in for Google Maps (play-services-maps needs Google Play services): keeps what the code puts on the map and moves its camera; it draws nothing.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Besides the map's own methods it lets a run read what was added (getMarkers, getPolygons,
 * getTileOverlays, getGroundOverlays) and tap it (clickMarker, clickInfoWindow, clickAt).
 */
public final class GoogleMap {

    public static final int MAP_TYPE_NONE = 0;
    static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_HYBRID = 4;
    static final float MIN_ZOOM = 0f;
    static final float MAX_ZOOM = 21f;
    /**
     * The world is this many dp wide at zoom 0 and twice as wide at each further level.
     */
    private static final double WORLD_DP = 256;

    private final View view;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<TileOverlayOptions> tileOverlays = new ArrayList<>();
    private final List<GroundOverlayOptions> groundOverlays = new ArrayList<>();
    private CameraPosition camera;
    private int mapType;
    private float minZoom;
    private float maxZoom;
    private final int[] padding = new int[4];
    private boolean myLocationEnabled;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnPolygonClickListener polygonClickListener;

    GoogleMap(View view, GoogleMapOptions options) {
        this.view = view;
        mapType = options.mapType;
        minZoom = options.minZoom;
        maxZoom = options.maxZoom;
        camera = new CameraPosition(new LatLng(0, 0), minZoom);
        if (options.camera != null) {
            moveCamera(CameraUpdateFactory.newCameraPosition(options.camera));
        }
    }

    public interface OnMarkerClickListener {
        /**
         * @return true when the click is handled, false for the default (info window and camera)
         */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnPolygonClickListener {
        void onPolygonClick(Polygon polygon);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options);
        polygons.add(polygon);
        return polygon;
    }

    public void addTileOverlay(TileOverlayOptions options) {
        tileOverlays.add(options);
    }

    public void addGroundOverlay(GroundOverlayOptions options) {
        groundOverlays.add(options);
    }

    /**
     * Removes markers, polygons and overlays; camera, settings and listeners stay.
     */
    public void clear() {
        markers.clear();
        polygons.clear();
        tileOverlays.clear();
        groundOverlays.clear();
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition next = update.bounds != null ? fit(update.bounds, update.padding) : new CameraPosition(update.target, update.zoom);
        camera = new CameraPosition(next.target, Math.max(minZoom, Math.min(maxZoom, next.zoom)));
    }

    /**
     * Moves at once: the stand-in does not animate.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void setMinZoomPreference(float zoom) {
        minZoom = zoom;
        maxZoom = Math.max(maxZoom, zoom);
        moveCamera(CameraUpdateFactory.newCameraPosition(camera));
    }

    public void setMaxZoomPreference(float zoom) {
        maxZoom = zoom;
        minZoom = Math.min(minZoom, zoom);
        moveCamera(CameraUpdateFactory.newCameraPosition(camera));
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    /**
     * @throws SecurityException without a location permission
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled
                && ContextCompat.checkSelfPermission(view.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(view.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("My location needs ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnPolygonClickListener(OnPolygonClickListener listener) {
        polygonClickListener = listener;
    }

    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    public List<Polygon> getPolygons() {
        return Collections.unmodifiableList(polygons);
    }

    public List<TileOverlayOptions> getTileOverlays() {
        return Collections.unmodifiableList(tileOverlays);
    }

    public List<GroundOverlayOptions> getGroundOverlays() {
        return Collections.unmodifiableList(groundOverlays);
    }

    /**
     * A tap on the marker: its listener first; unless that handles it, the info window opens (for
     * a marker with a title) and the camera centres on the marker.
     */
    public void clickMarker(Marker marker) {
        if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
            if (marker.getTitle() != null) {
                marker.showInfoWindow();
            }
            camera = new CameraPosition(marker.getPosition(), camera.zoom);
        }
    }

    /**
     * A tap on the marker's info window, which must be open.
     */
    public void clickInfoWindow(Marker marker) {
        if (marker.isInfoWindowShown() && infoWindowClickListener != null) {
            infoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    /**
     * A tap on the map at the position: open info windows close, and the topmost visible,
     * clickable polygon there gets the click.
     */
    public void clickAt(LatLng position) {
        for (Marker marker : markers) {
            marker.hideInfoWindow();
        }
        Polygon hit = null;
        for (Polygon polygon : polygons) {
            if (polygon.isVisible() && polygon.isClickable() && (hit == null || polygon.getZIndex() >= hit.getZIndex())
                    && contains(polygon.getPoints(), position)) {
                hit = polygon;
            }
        }
        if (hit != null && polygonClickListener != null) {
            polygonClickListener.onPolygonClick(hit);
        }
    }

    /**
     * Even-odd rule on latitude/longitude.
     */
    private static boolean contains(List<LatLng> points, LatLng p) {
        boolean inside = false;
        for (int i = 0, j = points.size() - 1; i < points.size(); j = i++) {
            LatLng a = points.get(i);
            LatLng b = points.get(j);
            if ((a.latitude > p.latitude) != (b.latitude > p.latitude)
                    && p.longitude < (b.longitude - a.longitude) * (p.latitude - a.latitude) / (b.latitude - a.latitude) + a.longitude) {
                inside = !inside;
            }
        }
        return inside;
    }

    /**
     * The camera that shows the rectangle centred and as large as fits the map view (Web
     * Mercator); before the view has a size the zoom stays.
     */
    private CameraPosition fit(LatLngBounds bounds, int pad) {
        double south = mercatorY(bounds.southwest.latitude);
        double north = mercatorY(bounds.northeast.latitude);
        double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
        LatLng center = new LatLng(Math.toDegrees(Math.atan(Math.sinh((south + north) / 2))),
                bounds.southwest.longitude + lngSpan / 2);
        float density = view.getResources().getDisplayMetrics().density;
        double width = (view.getWidth() - padding[0] - padding[2] - 2 * pad) / density;
        double height = (view.getHeight() - padding[1] - padding[3] - 2 * pad) / density;
        if (width <= 0 || height <= 0) {
            return new CameraPosition(center, camera.zoom);
        }
        double zoomX = lngSpan > 0 ? log2(width * 360 / (WORLD_DP * lngSpan)) : maxZoom;
        double zoomY = north > south ? log2(height * 2 * Math.PI / (WORLD_DP * (north - south))) : maxZoom;
        return new CameraPosition(center, (float) Math.min(zoomX, zoomY));
    }

    private static double mercatorY(double latitude) {
        double rad = Math.toRadians(Math.max(-85, Math.min(85, latitude)));
        return Math.log(Math.tan(Math.PI / 4 + rad / 2));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
