/*
 * Parses a KML asset bundled with the app on a background thread and returns the placemarks it
 * holds. Returns null when parsing fails or the handler yields no data set. The result has the
 * List<Placemark> type that RegionDetector tests a point against.
 */
package com.ixberia.android.lawine.ui.async;

import android.content.Context;

import com.ixberia.android.lawine.kml.KMLDataSet;
import com.ixberia.android.lawine.kml.KMLHandler;
import com.ixberia.android.lawine.kml.Placemark;
import com.ixberia.android.lawine.ui.loader.AsyncCollectionLoader;
import com.ixberia.android_base_lib.util.Logger;

import java.io.IOException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class RegionBoundaryLoader extends AsyncCollectionLoader<List<Placemark>> {
    public RegionBoundaryLoader(Context context) {
        super(context);
    }

    @Override
    public List<Placemark> loadInBackground() {
        SAXParserFactory spf = SAXParserFactory.newInstance();

        try {
            SAXParser sp = spf.newSAXParser();
            KMLHandler kmlHandler = new KMLHandler();
            // The asset stream goes straight to the SAX parser, and the handler collects the data
            // as parse events arrive.
            sp.parse(getContext().getResources().getAssets().open("lwd_regionen_tir_a.shp.kml"), kmlHandler);

            KMLDataSet parsedData = kmlHandler.getParsedData();
            return parsedData != null ? parsedData.getPlacemarks() : null;
        } catch (ParserConfigurationException | SAXException | IOException e) {
            Logger.e(this, e);
        }

        return null;
    }
}
