// Stand-in for fused location (play-services-location needs Google Play services): checks whether the device's settings allow the requests.
package com.google.android.gms.location;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsClient {

    SettingsClient() {
    }

    /**
     * Always satisfied: LocationManager, which the updates come from, needs no settings change
     * that a dialog could offer.
     */
    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        return Tasks.forResult(new LocationSettingsResponse());
    }
}
