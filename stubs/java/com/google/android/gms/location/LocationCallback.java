// Stand-in for fused location (play-services-location needs Google Play services): receives location updates.
package com.google.android.gms.location;

public class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
