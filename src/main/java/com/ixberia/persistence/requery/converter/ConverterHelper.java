/*
 * Shared string encoding for the converters. Collections become their elements joined with '#',
 * and such strings are split back into lists, with each element handled by a pluggable
 * ToStringConverter or FromStringConverter. ListConverter and the id-based converters reuse this
 * joining and splitting code, falling back to default converters that write an IdHolder's id and
 * parse a Long. A separate pair of methods encodes a single item as id#className.
 */
package com.ixberia.persistence.requery.converter;

import android.util.Pair;

import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.parser.android.model.IdHolder;

import io.requery.Persistable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class ConverterHelper {

    /**
     * Separates elements in a stored string, so an element whose text contains '#' is split apart
     * on read.
     */
    public static final String DELIMITER = "#";

    private ConverterHelper(){}

    /**
     * Format is "id#className" (binary class name), for example 42#a.b.Item. A null item maps to null.
     */
    public static String convertToString(IdHolder listItem) {
        if (listItem != null) {
            return listItem.getId() +
                    DELIMITER +
                    listItem.getClass()
                            .getName();
        }

        return null;
    }

    /**
     * Parses the id#className form that convertToString writes. For 42#a.b.Item it returns the
     * pair (42, class a.b.Item). A missing part, an unknown class or a bad number is logged and
     * yields null. The type argument only fixes the generic type.
     */
    public static <T extends Persistable> Pair<Long, Class<T>> fromString(Class<T> type, String value) {
        String[] arr = value.split(ConverterHelper.DELIMITER);
        try {
            Class<T> listItemTypeRaw = (Class<T>) Class.forName(arr[1]);
            return new Pair<>(Long.valueOf(arr[0]), listItemTypeRaw);
        } catch (Exception e) {
            Logger.e(ConverterHelper.class, e);
        }
        return null;
    }

    public interface ToStringConverter<T> {
        String convertToString(T list);
    }

    public interface FromStringConverter<T> {
        T fromStringTo(String listString);
    }

    private static final FromStringConverter<Long> ID_HOLDER_FROM_STRING_CONVERTER = new FromStringConverter<Long>() {
        @Override
        public Long fromStringTo(String v) {
            return Long.parseLong(v);
        }
    };

    /**
     * Parses each part as a Long, so "3#7" gives [3, 7]. A part that is not a number throws
     * NumberFormatException.
     */
    public static List<Long> fromStringToIds(String value) {
        return fromStringToIds(value, ID_HOLDER_FROM_STRING_CONVERTER);
    }

    public static <T> List<T> fromStringToIds(String value, FromStringConverter<T> converter) {
        // Null or empty input gives a new empty list, never null.
        if (value == null || value.isEmpty()) {
            return new LinkedList<>();
        }

        String[] strIds = value.split(ConverterHelper.DELIMITER);

        final List<T> ids = new ArrayList<>(strIds.length);
        for (String strId : strIds) {
            // Empty parts are skipped, so "#3##7" still gives [3, 7].
            if (strId != null && !strId.isEmpty()) {
                ids.add(converter.fromStringTo(strId));
            }
        }
        return ids;
    }

    private static final ToStringConverter<IdHolder> ID_HOLDER_TO_STRING_CONVERTER = new ToStringConverter<IdHolder>() {
        @Override
        public String convertToString(IdHolder listItem) {
            // Writes only the id, not the item's class, so each item and its id must be non-null.
            return listItem.getId().toString();
        }
    };

    public static <T extends IdHolder> String collectionToString(Collection<T> list) {
        return collectionToString(list, ID_HOLDER_TO_STRING_CONVERTER);
    }

    public static <T, V extends T> String collectionToString(Collection<V> list, ToStringConverter<T> converter) {
        // Null and empty collections are both stored as null, and fromStringToIds reads null back
        // as an empty list.
        if (list == null || list.isEmpty()) {
            return null;
        }

        StringBuilder listString = new StringBuilder();

        // The delimiter goes before every element except the first, so [3, 7] becomes "3#7" with
        // no trailing '#'.
        boolean firstElement = true;

        for (V item : list) {
            if (firstElement) {
                firstElement = false;
            } else {
                listString.append(DELIMITER);
            }

            listString.append(converter.convertToString(item));
        }

        return listString.toString();
    }
}
