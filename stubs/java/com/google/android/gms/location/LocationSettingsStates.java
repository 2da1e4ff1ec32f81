// Stand-in for fused location (play-services-location needs Google Play services): the state of the location settings, part of a settings result.
package com.google.android.gms.location;

public final class LocationSettingsStates {
}
