// Stand-in for fused location (play-services-location needs Google Play services): the answer of a successful settings check.
package com.google.android.gms.location;

public final class LocationSettingsResponse {

    LocationSettingsResponse() {
    }
}
