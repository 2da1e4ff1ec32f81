/*
 * Twelve regions, each bound to a long code, a name string resource and a map drawable. A region
 * can be resolved from a long code, a localized full name, or a short code equal to the constant
 * name. The long-code map is filled once at class load. The full-name map is built lazily on first
 * use, because names come from resources and need a Context.
 */
package com.ixberia.android.lawine.enums;

import android.content.Context;

import com.ixberia.android.lawine.R;
import com.ixberia.android_base_lib.util.StringHelper;

import java.util.HashMap;
import java.util.Map;

public enum Region {

    R1("AT7R1", R.string.region_1_name, R.drawable.map_r1),
    R2("AT7R2", R.string.region_2_name, R.drawable.map_r2),
    R3("AT7R3", R.string.region_3_name, R.drawable.map_r3),
    R4("AT7R4", R.string.region_4_name, R.drawable.map_r4),
    R5("AT7R5", R.string.region_5_name, R.drawable.map_r5),
    R6("AT7R6", R.string.region_6_name, R.drawable.map_r6),
    R7("AT7R7", R.string.region_7_name, R.drawable.map_r7),
    R8("AT7R8", R.string.region_8_name, R.drawable.map_r8),
    R9("AT7R9", R.string.region_9_name, R.drawable.map_r9),
    R10("AT7R10", R.string.region_10_name, R.drawable.map_r10),
    R11("AT7R11", R.string.region_11_name, R.drawable.map_r11),
    R12("AT7R12", R.string.region_12_name, R.drawable.map_r12);

    /**
     * Both maps are sized for every constant; the static block fills the long-code map, and only
     * getFullNameMap fills the full-name map.
     */
    private static final Map<String, Region> longCodeMap = new HashMap<String, Region>(Region.values().length);
    private static final Map<String, Region> fullNameMap = new HashMap<String, Region>(Region.values().length);

    static {
        for (Region region : Region.values()) {
            longCodeMap.put(region.getRegionCodeLong(), region);
        }
    }

    private final String regionCodeLong;
    private final int nameRes;
    private final int mapRes;

    Region(String regionCodeLong, int nameRes, int mapRes) {
        this.regionCodeLong = regionCodeLong;
        this.nameRes = nameRes;
        this.mapRes = mapRes;
    }

    public String getRegionCodeLong() {
        return regionCodeLong;
    }

    public int getNameRes() {
        return nameRes;
    }

    /**
     * Returns null for null or empty input and for any code absent from the map, so AT7R5 gives R5
     * while AT7R13 gives null.
     */
    public static Region matchRegionCodeLong(String regionCodeLong) {
        if (StringHelper.isNotEmpty(regionCodeLong)) {
            return longCodeMap.get(regionCodeLong);
        }
        return null;
    }

    public int getMapRes() {
        return mapRes;
    }

    /**
     * Fills the map only while it is empty, so names resolve in the language of the first Context
     * passed. Two names resolving to the same string would keep only the later region.
     */
    private static Map<String, Region> getFullNameMap(Context context) {
        if (fullNameMap.isEmpty()) {
            for (Region region : Region.values()) {
                fullNameMap.put(context.getString(region.getNameRes()), region);
            }
        }
        return fullNameMap;
    }

    public static Region matchFullName(Context context, String fullName) {
        if (StringHelper.isNotEmpty(fullName)) {
            return getFullNameMap(context).get(fullName);
        }
        return null;
    }

    /**
     * Upper-cases the input and matches it against constant names, so r5 gives R5. An unknown code
     * such as R13 makes valueOf throw, which is caught so the method returns null, as it does for
     * empty input.
     */
    public static Region matchRegionCodeShort(String regionCodeShort) {

        try {
            if (StringHelper.isNotEmpty(regionCodeShort)) {
                return Region.valueOf(regionCodeShort.toUpperCase());
            }
        } catch (IllegalArgumentException iae) {
            //unknown short code, fall through to null
        }
        return null;
    }
}
