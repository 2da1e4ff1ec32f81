package com.ixberia.android.lawine.util;

import android.content.Context;

import com.ixberia.android.lawine.R;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public final class DateTimeUtil {

    public static DateTimeFormatter format = ISODateTimeFormat.dateTimeParser();
    private static DateTimeFormatter dateFormatter, timeFormat;

    /**
     * Initializes the basic date formats.
     * @param context the context to get the date formats
     */
    public static void init(final Context context) {
        // Must run before createPublishedDate or createShortDate, which read these formatters.
        dateFormatter = DateTimeFormat.forPattern(context.getString(R.string.date_pattern_med));
        timeFormat = DateTimeFormat.forPattern(context.getString(R.string.time_pattern));
    }

    /**
     * Creates an human readable date and time.
     * @param context the context to get the right string
     * @param date the date as milliseconds from epoch
     * @return formatted date and time
     */
    public static String createPublishedDate(final Context context, final Long date) {
        if (date == null) {
            return null;
        }

        // The date is shown in CET, while createShortDate uses the default time zone.
        final DateTimeZone timeZone = DateTimeZone.forID("CET");
        final DateTime dateTime = new DateTime(date, timeZone);
        return context.getString(
                R.string.report_published_at,
                dateFormatter.print(dateTime),
                timeFormat.print(dateTime));
    }

    /**
     * Creates an human readable date.
     * <p>
     * The date returned will be in the form of date_pattern_med.
     *
     * @param date the date
     * @return formatted date
     */
    public static String createShortDate(final Long date) {
        // null in, null out; other values are epoch milliseconds.
        return date == null ? null : dateFormatter.print(date);
    }

    /**
     * Parse ISO dateTime {@link String} to {@link DateTime}
     * @param dateTime the unformatted date time
     * @return the {@link DateTime} instance
     */
    public static DateTime parseIsoDateTime(final String dateTime) {
        // Accepts ISO date, date-time or time text; malformed input throws
        // IllegalArgumentException.
        return ISODateTimeFormat.dateTimeParser().parseDateTime(dateTime);
    }

}
