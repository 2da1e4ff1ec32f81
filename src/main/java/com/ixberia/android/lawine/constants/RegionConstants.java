/*
 * Region count of twelve, matching the entries declared in the Region enum.
 */
package com.ixberia.android.lawine.constants;

public class RegionConstants {

    public static final int REGION_COUNT = 12;

    private RegionConstants() {
    }
}
