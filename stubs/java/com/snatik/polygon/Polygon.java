// Stand-in for the polygon library (not served): a polygon of the plane that tells whether a point lies inside it.
package com.snatik.polygon;

import java.util.ArrayList;
import java.util.List;

public class Polygon {
    private final List<Point> vertices;

    /**
     * @param vertices the corners in order; the last one joins the first
     */
    public Polygon(List<Point> vertices) {
        this.vertices = new ArrayList<>(vertices);
    }

    /**
     * Even-odd rule: a ray from the point to the right crosses the border an odd number of times
     * when the point is inside.
     */
    public boolean contains(Point point) {
        boolean inside = false;
        int n = vertices.size();
        for (int i = 0, j = n - 1; i < n; j = i++) {
            Point a = vertices.get(i);
            Point b = vertices.get(j);
            if ((a.y > point.y) != (b.y > point.y)
                    && point.x < (b.x - a.x) * (point.y - a.y) / (b.y - a.y) + a.x) {
                inside = !inside;
            }
        }
        return inside;
    }
}
