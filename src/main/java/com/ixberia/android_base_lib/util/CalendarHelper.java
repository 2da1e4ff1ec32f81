package com.ixberia.android_base_lib.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date parsing into calendars.
 */
public final class CalendarHelper {

    private CalendarHelper() {
    }

    /**
     * Parses "yyyyMMdd" (e.g. "20240131") to midnight of that day in the device's time zone;
     * null when the text is no such date.
     */
    public static Calendar convertYYYYMMDDToCalendar(String s) {
        if (s == null || !s.trim().matches("\\d{8}")) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        format.setLenient(false);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(s.trim()));
            return calendar;
        } catch (ParseException e) {
            Logger.w(CalendarHelper.class, "Not a yyyyMMdd date: " + s);
            return null;
        }
    }
}
