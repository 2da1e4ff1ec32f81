/*
 * Eight string keys: a level key and an elevation key for each pairing of AM or PM with UNTEN or
 * OBEN.
 */
package com.ixberia.android.lawine.constants;

public class RegionCurrentConstants {

    public static final String AM_UNTEN_LEVEL = "AM_UNTEN";
    public static final String PM_UNTEN_LEVEL = "PM_UNTEN";
    public static final String AM_OBEN_LEVEL = "AM_OBEN";
    public static final String PM_OBEN_LEVEL = "PM_OBEN";
    /**
     * Each elevation key's value is the matching level key's value plus a _HOEHE suffix.
     */
    public static final String AM_UNTEN_HOEHE = "AM_UNTEN_HOEHE";
    public static final String PM_UNTEN_HOEHE = "PM_UNTEN_HOEHE";
    public static final String AM_OBEN_HOEHE = "AM_OBEN_HOEHE";
    public static final String PM_OBEN_HOEHE = "PM_OBEN_HOEHE";
}
