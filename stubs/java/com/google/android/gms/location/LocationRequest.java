// Stand-in for fused location (play-services-location needs Google Play services): how often and how exactly updates are wanted.
package com.google.android.gms.location;

public final class LocationRequest {

    /**
     * Satellite fixes as well as network ones; otherwise network fixes only.
     */
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    int priority;
    long interval;
    long fastestInterval = -1;
    float smallestDisplacement;
    int numUpdates = Integer.MAX_VALUE;

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    /**
     * The wanted time between updates in milliseconds.
     */
    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    /**
     * The shortest time between updates that the app takes, in milliseconds; unset, the interval.
     */
    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    /**
     * Updates closer than this many metres to the last one are left out.
     */
    public LocationRequest setSmallestDisplacement(float meters) {
        smallestDisplacement = meters;
        return this;
    }

    /**
     * Updates stop after this many.
     */
    public LocationRequest setNumUpdates(int numUpdates) {
        this.numUpdates = numUpdates;
        return this;
    }

    long minTime() {
        return fastestInterval >= 0 ? fastestInterval : interval;
    }
}
