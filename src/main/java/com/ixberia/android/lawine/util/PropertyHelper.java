/*
 * Turns the string property values of a Screen into typed values. Each typed getter hands a
 * converter to convert(), which looks up the value by key and returns null for a null or empty
 * value without calling the converter. The converters catch their own parse errors and return
 * null, so a caller sees null both when the property is missing and when it is malformed. The
 * boolean getter with a default maps that null to the default. The decimal getter uses a format
 * chosen by the caller, such as decimalFormatGerman.
 */
package com.ixberia.android.lawine.util;

import androidx.annotation.Nullable;

import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.android_base_lib.util.StringHelper;
import com.ixberia.parser.android.model.screen.Screen;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

public class PropertyHelper {

    private static final String TAG = "PropertyHelper";

    private PropertyHelper() {
    }

    @Nullable
    public static DateTime parseIsoDateTime(Screen screen, String propertyKey) {
        // Any exception from the ISO parse is logged and turned into null, so a bad timestamp
        // looks the same to the caller as a missing one.
        return convert(propertyKey, screen, (ValueConverter<DateTime>) value -> {
            try {
                return DateTimeUtil.parseIsoDateTime(value);
            } catch (Exception e) {
                Logger.e(TAG, e);
            }
            return null;
        });
    }

    @Nullable
    public static Long parseZuluTime(Screen screen, String propertyKey) {
        // Uses the same parse as parseIsoDateTime, but returns the instant as milliseconds since
        // the epoch via getMillis().
        return convert(propertyKey, screen, (ValueConverter<Long>) value -> {
            try {
                return DateTimeUtil.parseIsoDateTime(value).getMillis();
            } catch (Exception e) {
                Logger.e(TAG, e);
            }
            return null;
        });
    }

    @Nullable
    public static Double getDouble(Screen screen, String propertyKey, DecimalFormat decimalFormat) {
        return convert(propertyKey, screen, (ValueConverter<Double>) value -> {
            try {
                // NumberFormat.parse reads the longest valid prefix, so "3,5 km" with the German
                // format gives 3.5. Only text that cannot start a number raises ParseException and
                // yields null.
                return decimalFormat.parse(value).doubleValue();
            } catch (ParseException e) {
                Logger.e(TAG, e);
            }
            return null;
        });
    }

    @Nullable
    public static <T> T convert(String propertyKey, Screen screen, ValueConverter<T> converter) {
        String value = screen.getPropertyValue(propertyKey);
        // Because of this check, converters called from here never receive null or an empty
        // string.
        return StringHelper.isNullOrEmpty(value) ? null : converter.convert(value);
    }

    @Nullable
    public static String getString(Screen screen, String propertyKey) {
        // Returns the raw value without going through convert(), so an empty string is passed
        // through instead of being turned into null.
        return screen.getPropertyValue(propertyKey);
    }

    @Nullable
    public static Double getDouble(Screen screen, String propertyKey) {
        return convert(propertyKey, screen, new ValueConverter<Double>() {
            @Nullable
            @Override
            public Double convert(String value) {
                try {
                    return Double.parseDouble(value);
                } catch (NumberFormatException e) {
                    Logger.e(this, e);
                }
                return null;
            }
        });
    }

    @Nullable
    public static Float getFloat(Screen screen, String propertyKey) {
        return convert(propertyKey, screen, new ValueConverter<Float>() {
            @Nullable
            @Override
            public Float convert(String value) {
                try {
                    return Float.parseFloat(value);
                } catch (NumberFormatException e) {
                    // Unlike the double getters, the Float, Long and Integer getters return null
                    // for malformed input without logging it.
                    return null;
                }
            }
        });
    }

    @Nullable
    public static Long getLong(Screen screen, String propertyKey) {
        return convert(propertyKey, screen, new ValueConverter<Long>() {
            @Nullable
            @Override
            public Long convert(String value) {
                try {
                    return Long.parseLong(value);
                } catch (NumberFormatException e) {
                    return null;
                }
            }
        });
    }

    @Nullable
    public static Integer getInteger(Screen screen, String propertyKey) {
        return convert(propertyKey, screen, new ValueConverter<Integer>() {
            @Nullable
            @Override
            public Integer convert(String value) {
                try {
                    // parseInt rejects decimals and values out of int range, so "2.5" or
                    // "3000000000" give null.
                    return Integer.parseInt(value);
                } catch (NumberFormatException e) {
                    return null;
                }
            }
        });
    }

    public static boolean getBoolean(Screen screen, String propertyKey, boolean defValue) {
        Boolean boolValue = convert(propertyKey, screen, new ValueConverter<Boolean>() {
            @Nullable
            @Override
            public Boolean convert(String value) {
                // parseBoolean is true only for "true" in any case; "yes" or "1" give false and
                // never null. The default therefore applies only when the property is missing or
                // empty.
                return Boolean.parseBoolean(value);
            }
        });

        return boolValue != null ? boolValue : defValue;
    }

    @Nullable
    public static Boolean getBoolean(Screen screen, String propertyKey) {
        return convert(propertyKey, screen, new ValueConverter<Boolean>() {
            @Nullable
            @Override
            public Boolean convert(String value) {
                return Boolean.parseBoolean(value);
            }
        });
    }

    @Nullable
    public static List<String> getStringList(Screen screen, String propertyKey, String delimiter) {
        return convert(propertyKey, screen, new ValueConverter<List<String>>() {
            @Nullable
            @Override
            public List<String> convert(String value) {
                // split treats the delimiter as a regex, so "|" or "." must be escaped, and
                // trailing empty parts are dropped ("a,b,," gives [a, b]). Arrays.asList returns a
                // fixed-size list, so add and remove on it throw.
                return StringHelper.isNullOrEmpty(value) ? null : Arrays.asList(value.split(delimiter));
            }
        });
    }

    /**
     * Receives a non-empty value from convert() and returns null for any value it cannot turn into
     * a T.
     */
    interface ValueConverter<T> {
        @Nullable
        T convert(String value);
    }

    /**
     * German locale format: comma as decimal separator and dot for grouping, so "1.234,5" parses
     * to 1234.5.
     */
    public static final DecimalFormat decimalFormatGerman = (DecimalFormat) DecimalFormat.getInstance(Locale.GERMAN);
}
