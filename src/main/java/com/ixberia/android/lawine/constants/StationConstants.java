/*
 * Uninstantiable holder of string keys for station data: time, wind values, air temperature with
 * min and max, snow height with 24, 48 and 72 hour values, sea height, coordinates, image, site,
 * category and station id.
 */
package com.ixberia.android.lawine.constants;

public class StationConstants {

    /**
     * Several values differ from field names: TIME is DATUM_UHRZEIT, IMAGE is GRAFIK, LONGITUDE is
     * LON, LATITUDE is LAT, and STATIONS_ID is STATION_ID.
     */
    public static final String TIME = "DATUM_UHRZEIT";
    public static final String WIND_DIR = "WIND_DIR";
    public static final String WIND_SPEED = "WIND_SPEED";
    public static final String WIND_BOE = "WIND_BOE";
    public static final String LUFTTEMP_ABS = "LUFTTEMP_ABS";
    public static final String LUFTTEMP_MIN = "LUFTTEMP_MIN";
    public static final String LUFTTEMP_MAX = "LUFTTEMP_MAX";
    public static final String SCHNEEHOEHE_ABS = "SCHNEEHOEHE_ABS";
    public static final String SCHNEEHOEHE_24H = "SCHNEEHOEHE_24H";
    public static final String SCHNEEHOEHE_48H = "SCHNEEHOEHE_48H";
    public static final String SCHNEEHOEHE_72H = "SCHNEEHOEHE_72H";
    public static final String SEEHOEHE = "SEEHOEHE";
    public static final String LONGITUDE = "LON";
    public static final String LATITUDE = "LAT";
    public static final String IMAGE = "GRAFIK";
    public static final String MESSORT = "MESSORT";
    public static final String KATEGORY = "KATEGORY";
    public static final String STATIONS_ID = "STATION_ID";

    private StationConstants() {
    }

}
