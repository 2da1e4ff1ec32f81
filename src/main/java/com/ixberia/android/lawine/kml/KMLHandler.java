package com.ixberia.android.lawine.kml;

import com.snatik.polygon.Point;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * SAX handler reading the placemarks of a KML document: the description of each and the outer
 * rings of its polygons. A placemark with several polygons (a MultiGeometry) gives one Placemark
 * per polygon, all with its description. Inner rings (holes) are skipped.
 */
public class KMLHandler extends DefaultHandler {

    private KMLDataSet dataSet;
    private boolean inPlacemark;
    private boolean inOuterBoundary;
    private String description;
    private final List<List<Point>> rings = new ArrayList<>();
    /**
     * Collects text only inside a description or coordinates element, else null.
     */
    private StringBuilder text;

    /**
     * Null before a document has been parsed.
     */
    public KMLDataSet getParsedData() {
        return dataSet;
    }

    @Override
    public void startDocument() {
        dataSet = new KMLDataSet();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        String name = getName(localName, qName);
        if (name.equals("Placemark")) {
            inPlacemark = true;
            description = null;
            rings.clear();
        } else if (inPlacemark) {
            if (name.equals("outerBoundaryIs")) {
                inOuterBoundary = true;
            } else if (name.equals("description")
                    || (name.equals("coordinates") && inOuterBoundary)) {
                text = new StringBuilder();
            }
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if (!inPlacemark) {
            return;
        }
        String name = getName(localName, qName);
        if (name.equals("Placemark")) {
            // The description may follow the geometry, so the placemarks are made at the end.
            for (List<Point> ring : rings) {
                dataSet.addPlacemark(new Placemark(description, ring));
            }
            inPlacemark = false;
        } else if (name.equals("outerBoundaryIs")) {
            inOuterBoundary = false;
        } else if (name.equals("description") && text != null) {
            description = text.toString().trim();
            text = null;
        } else if (name.equals("coordinates") && text != null) {
            List<Point> ring = toRing(text.toString());
            if (ring.size() >= 3) {
                rings.add(ring);
            }
            text = null;
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        // SAX may split one text node across several calls.
        if (text != null) {
            text.append(ch, start, length);
        }
    }

    /**
     * Reads a KML coordinates text: tuples "lon,lat[,alt]" separated by white space.
     */
    private static List<Point> toRing(String coordinates) {
        List<Point> ring = new ArrayList<>();
        for (String tuple : coordinates.trim().split("\\s+")) {
            String[] values = tuple.split(",");
            if (values.length >= 2) {
                ring.add(new Point(Double.parseDouble(values[0]), Double.parseDouble(values[1])));
            }
        }
        return ring;
    }

    /**
     * The element name without a namespace prefix, whether or not the parser is namespace aware.
     */
    private static String getName(String localName, String qName) {
        String name = localName != null && localName.length() > 0 ? localName : qName;
        return name.substring(name.indexOf(':') + 1);
    }
}
