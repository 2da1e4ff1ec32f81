// Stand-in for Google Maps (play-services-maps needs Google Play services): the view that holds a stand-in GoogleMap and hands it to getMapAsync callbacks.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.ArrayList;
import java.util.List;

/**
 * The map exists from onCreate on; callbacks asked for earlier wait for it. Each callback runs
 * once, posted to the main thread.
 */
public class MapView extends FrameLayout {

    private static final String KEY_CAMERA = "MapView.camera";

    private final GoogleMapOptions options;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private GoogleMap map;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        options = new GoogleMapOptions();
    }

    public MapView(Context context, GoogleMapOptions options) {
        super(context);
        this.options = options != null ? options : new GoogleMapOptions();
    }

    /**
     * Makes the map, at the camera saved by onSaveInstanceState if there is one.
     */
    public void onCreate(Bundle savedInstanceState) {
        map = new GoogleMap(this, options);
        CameraPosition saved = savedInstanceState != null ? (CameraPosition) savedInstanceState.getParcelable(KEY_CAMERA) : null;
        if (saved != null) {
            map.moveCamera(CameraUpdateFactory.newCameraPosition(saved));
        }
        for (OnMapReadyCallback callback : waiting) {
            deliver(callback);
        }
        waiting.clear();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            waiting.add(callback);
        } else {
            deliver(callback);
        }
    }

    private void deliver(final OnMapReadyCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (map != null) {
                    callback.onMapReady(map);
                }
            }
        });
    }

    /**
     * The stand-in map runs nothing that would start on resume or stop on pause.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * The stand-in holds no caches to free.
     */
    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
        if (map != null) {
            outState.putParcelable(KEY_CAMERA, map.getCameraPosition());
        }
    }

    /**
     * Drops the map; callbacks not yet run are not run.
     */
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        waiting.clear();
        map = null;
    }
}
