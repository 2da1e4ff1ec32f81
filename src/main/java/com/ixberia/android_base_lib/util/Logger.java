/*
 * Wraps android.util.Log at the debug, info, warning and error levels. Each call first turns its
 * tag argument into a string, and String.valueOf passes a null message on as the text "null".
 */
package com.ixberia.android_base_lib.util;

import android.util.Log;

/**
 * Static logging on android.util.Log; the tag is a String, the simple name of a Class, or the class of an object.
 */
public final class Logger {

    private Logger() {
    }

    /**
     * A String tag is used as given. A Class, or the class of any other object, gives its simple
     * name. Anonymous classes have an empty simple name, so they fall back to the full binary name
     * ending in "$1" and the like. A null tag logs under "Logger".
     */
    private static String tag(Object tag) {
        if (tag instanceof String) {
            return (String) tag;
        }
        Class<?> c = tag instanceof Class ? (Class<?>) tag : tag != null ? tag.getClass() : Logger.class;
        return c.getSimpleName().isEmpty() ? c.getName() : c.getSimpleName();
    }

    public static void d(Object tag, String msg) {
        Log.d(tag(tag), String.valueOf(msg));
    }

    public static void d(Object tag, String msg, Throwable t) {
        Log.d(tag(tag), String.valueOf(msg), t);
    }

    public static void i(Object tag, String msg) {
        Log.i(tag(tag), String.valueOf(msg));
    }

    public static void i(Object tag, String msg, Throwable t) {
        Log.i(tag(tag), String.valueOf(msg), t);
    }

    public static void w(Object tag, String msg) {
        Log.w(tag(tag), String.valueOf(msg));
    }

    /**
     * With no message, the log text is the throwable's toString, and the stack trace follows it.
     */
    public static void w(Object tag, Throwable t) {
        Log.w(tag(tag), String.valueOf(t), t);
    }

    public static void w(Object tag, String msg, Throwable t) {
        Log.w(tag(tag), String.valueOf(msg), t);
    }

    public static void e(Object tag, String msg) {
        Log.e(tag(tag), String.valueOf(msg));
    }

    public static void e(Object tag, Throwable t) {
        Log.e(tag(tag), String.valueOf(t), t);
    }

    public static void e(Object tag, String msg, Throwable t) {
        Log.e(tag(tag), String.valueOf(msg), t);
    }
}
