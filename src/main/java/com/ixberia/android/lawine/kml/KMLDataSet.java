package com.ixberia.android.lawine.kml;

import java.util.ArrayList;
import java.util.List;

/**
 * The placemarks of a KML document, in document order.
 */
public class KMLDataSet {

    private final List<Placemark> placemarks = new ArrayList<>();

    public List<Placemark> getPlacemarks() {
        return placemarks;
    }

    void addPlacemark(Placemark placemark) {
        placemarks.add(placemark);
    }
}
