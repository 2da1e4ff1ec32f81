// Stand-in for Google Maps (play-services-maps needs Google Play services): the stand-in map has no service code to load before use.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    /**
     * Nothing to load: the stand-in map runs without a service.
     */
    public static void initialize(Context context) {
    }
}
