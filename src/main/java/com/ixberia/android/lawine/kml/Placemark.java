package com.ixberia.android.lawine.kml;

import com.snatik.polygon.Point;
import com.snatik.polygon.Polygon;

import java.util.List;

/**
 * One region boundary of a KML document. The description holds the region code. Points are
 * x = longitude, y = latitude, the order of the KML coordinates.
 */
public class Placemark {

    private final String description;
    private final Polygon polygon;

    Placemark(String description, List<Point> ring) {
        this.description = description;
        this.polygon = new Polygon(ring);
    }

    public String getDescription() {
        return description;
    }

    public Polygon getPolygon() {
        return polygon;
    }
}
