// Stand-in for Google Maps (play-services-maps needs Google Play services): a polygon on the map.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed except its tag, unlike the real Polygon, whose points, fill, visibility and z-index can be
 * changed.
 */
public final class Polygon {
    private final List<LatLng> points;
    private final int fillColor;
    private final float zIndex;
    private final boolean visible;
    private final boolean clickable;
    private Object tag;

    public Polygon(PolygonOptions options) {
        points = new ArrayList<>(options.points);
        fillColor = options.fillColor;
        zIndex = options.zIndex;
        visible = options.visible;
        clickable = options.clickable;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getFillColor() {
        return fillColor;
    }

    public float getZIndex() {
        return zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isClickable() {
        return clickable;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
