/*
 * Stores a Calendar as its epoch milliseconds in a Long column and rebuilds it on read. Null
 * passes through unchanged in both directions.
 */
package com.ixberia.persistence.requery.converter;

import io.requery.Converter;

import java.util.Calendar;

public class CalendarConverter implements Converter<Calendar, Long> {

    @Override
    public Class<Calendar> getMappedType() {
        return Calendar.class;
    }

    @Override
    public Class<Long> getPersistedType() {
        return Long.class;
    }

    @Override
    public Integer getPersistedSize() {
        return null;
    }

    @Override
    public Long convertToPersisted(Calendar value) {
        if (value != null) {
            return value.getTimeInMillis();
        }
        return null;
    }

    @Override
    public Calendar convertToMapped(Class<? extends Calendar> type, Long value) {
        if (value != null) {
            // The rebuilt calendar takes the default time zone and locale from
            // Calendar.getInstance, so the instant is kept but not the original zone.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(value);
            return calendar;
        }
        return null;
    }
}
