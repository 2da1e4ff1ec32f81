package com.ixberia.android_base_lib.util;

/**
 * Null-safe conversion between enum constants and their names.
 */
public final class EnumHelper {

    private EnumHelper() {
    }

    /**
     * The constant with this name; null for a null or unknown name.
     */
    public static <E extends Enum<E>> E fromName(Class<E> type, String name) {
        if (name == null) {
            return null;
        }
        try {
            return Enum.valueOf(type, name);
        } catch (IllegalArgumentException e) {
            Logger.w(EnumHelper.class, "Unknown " + type.getSimpleName() + ": " + name);
            return null;
        }
    }

    public static String getName(Enum<?> e) {
        return e == null ? null : e.name();
    }
}
