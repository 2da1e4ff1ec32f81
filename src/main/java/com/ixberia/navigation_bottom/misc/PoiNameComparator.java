package com.ixberia.navigation_bottom.misc;

import com.ixberia.parser.android.model.screen.POIScreen;

import java.util.Comparator;

/**
 * Comparator comparing two {@link com.ixberia.parser.android.model.screen.POIScreen.Poi} items by their {@link POIScreen.Poi#getTitle()} values.
 */
public class PoiNameComparator implements Comparator<POIScreen.Poi> {

    @Override
    public int compare(POIScreen.Poi lhs, POIScreen.Poi rhs) {
        // Plain String order is case-sensitive, so "Zoo" sorts before "abc".
        return lhs.getTitle().compareTo(rhs.getTitle());
    }

}
