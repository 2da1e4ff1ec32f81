/*
 * Formats a decimal coordinate as degrees, minutes and seconds text.
 */
package com.ixberia.android.lawine.util;

import java.util.Locale;

/**
 * Helper class to format coordinates.
 */
public class LocationHelper {

    private LocationHelper() {
        // do nothing
    }

    private static final String DEGREE_MINUTE_SECOND_FORMAT = "%3.0f° %2.0f' %08.5f''";

    /**
     * Works on the absolute value and puts the sign back only on the degrees: -47.5 gives degrees
     * -47, minutes 30, seconds 0, as "-47° 30' 00.00000''", with the decimal separator taken from
     * the default locale.
     */
    public static String degreesToDegreesMinutesAndSeconds(double coordinates) {

        final double floor = Math.floor(Math.abs(coordinates));
        final double minutes = (Math.abs(coordinates) - floor) * 60;
        final double flooredMinutes = Math.floor(minutes);
        final double seconds = (minutes - flooredMinutes) * 60;

        return String.format(Locale.getDefault(), DEGREE_MINUTE_SECOND_FORMAT, Math.copySign(floor, coordinates), flooredMinutes, seconds);
    }
}
