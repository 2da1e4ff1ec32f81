// Stand-in for Google Maps (play-services-maps needs Google Play services): makes the image descriptions of markers and overlays.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /**
     * The standard pin, tinted with the hue (0..360).
     */
    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor("defaultMarker:" + hue);
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor("resource:0x" + Integer.toHexString(resourceId));
    }

    public static BitmapDescriptor fromPath(String absolutePath) {
        return new BitmapDescriptor("path:" + absolutePath);
    }
}
