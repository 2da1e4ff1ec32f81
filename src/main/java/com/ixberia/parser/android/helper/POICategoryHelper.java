/*
 * Keeps a shared static map of categories keyed by string. insert splits a comma-separated id
 * string and returns a newly created list, and clean empties the map and drops the reference to
 * it.
 */
package com.ixberia.parser.android.helper;

import com.ixberia.parser.android.model.misc.POICategory;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class POICategoryHelper {

    private static HashMap<String,POICategory> categoryHashMap = new HashMap<String, POICategory>();


    public static List<POICategory> insert(String categoryIds) {

        // categoryIds must not be null, or split throws NullPointerException.
        String[] ids = categoryIds.split(",");
        List<POICategory> cats = new LinkedList<POICategory>();

        return cats;
    }

    public static void clean() {
        categoryHashMap.clear();
        categoryHashMap = null;
    }

}
