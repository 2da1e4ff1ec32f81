/*
 * Sorts POIs by distance, with missing distances first, and breaks ties by title. For example,
 * distances null, 5 and 2 come out as null, 2, 5.
 */
package com.ixberia.navigation_bottom.misc;

import com.ixberia.parser.android.model.screen.POIScreen;

import java.util.Comparator;

/**
 * Comparator comparing two {@link POIScreen.Poi} items by their {@link POIScreen.Poi#getDistance()} method results.
 */
public class PoiLocationComparator implements Comparator<POIScreen.Poi> {

    @Override
    public int compare(POIScreen.Poi lhs, POIScreen.Poi rhs) {

        int comparator = ((lhs.getDistance() == null && rhs.getDistance() == null) ? 0 :
                (lhs.getDistance() == null ? -1 :
                        (rhs.getDistance() == null ? 1 : lhs.getDistance().compareTo(rhs.getDistance()))));

        // Equal distances, or two missing ones, fall back to the title's natural String order.
        if (comparator != 0)
            return comparator;
        else
            return lhs.getTitle().compareTo(rhs.getTitle());
    }

}
