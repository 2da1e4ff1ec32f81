// Stand-in for Google Maps (play-services-maps needs Google Play services): the settings a map starts with.
package com.google.android.gms.maps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * Holds only the camera, map type and zoom limits and parcels just those four, while the real
 * GoogleMapOptions also keeps and parcels UI settings such as zoom controls and gestures.
 */
public final class GoogleMapOptions implements Parcelable {
    CameraPosition camera;
    int mapType = GoogleMap.MAP_TYPE_NORMAL;
    float minZoom = GoogleMap.MIN_ZOOM;
    float maxZoom = GoogleMap.MAX_ZOOM;

    public GoogleMapOptions() {
    }

    public GoogleMapOptions camera(CameraPosition camera) {
        this.camera = camera;
        return this;
    }

    public GoogleMapOptions mapType(int mapType) {
        this.mapType = mapType;
        return this;
    }

    public GoogleMapOptions minZoomPreference(float minZoom) {
        this.minZoom = minZoom;
        return this;
    }

    public GoogleMapOptions maxZoomPreference(float maxZoom) {
        this.maxZoom = maxZoom;
        return this;
    }

    /**
     * The stand-in draws no zoom controls.
     */
    public GoogleMapOptions zoomControlsEnabled(boolean enabled) {
        return this;
    }

    /**
     * The stand-in takes no gestures.
     */
    public GoogleMapOptions zoomGesturesEnabled(boolean enabled) {
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(camera, flags);
        dest.writeInt(mapType);
        dest.writeFloat(minZoom);
        dest.writeFloat(maxZoom);
    }

    public static final Creator<GoogleMapOptions> CREATOR = new Creator<GoogleMapOptions>() {
        @Override
        public GoogleMapOptions createFromParcel(Parcel source) {
            GoogleMapOptions options = new GoogleMapOptions();
            options.camera = source.readParcelable(CameraPosition.class.getClassLoader());
            options.mapType = source.readInt();
            options.minZoom = source.readFloat();
            options.maxZoom = source.readFloat();
            return options;
        }

        @Override
        public GoogleMapOptions[] newArray(int size) {
            return new GoogleMapOptions[size];
        }
    };
}
