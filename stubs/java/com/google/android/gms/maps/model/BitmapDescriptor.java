// Stand-in for Google Maps (play-services-maps needs Google Play services): names the image a marker or overlay is drawn with.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    private final String source;

    BitmapDescriptor(String source) {
        this.source = source;
    }

    @Override
    public String toString() {
        return source;
    }
}
