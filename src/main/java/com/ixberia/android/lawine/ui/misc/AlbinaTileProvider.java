/*
 * Turns a map tile request into a tile URL on a fixed tile server, but only for zoom levels 7 to
 * 10 and only for tiles inside a fixed rectangle per zoom. Any other request yields null, which
 * the base class turns into an empty tile. Tiles are 256 by 256 pixels.
 */
package com.ixberia.android.lawine.ui.misc;

import com.ixberia.android_base_lib.util.Logger;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

/**
 * Tile provider for ALBINA tiles.
 */
public class AlbinaTileProvider extends CustomUrlTileProvider {

    private final String urlBaseFormat;

    public AlbinaTileProvider() {
        super(256, 256);
        urlBaseFormat = "https://data1.geo.univie.ac.at/TMS/ALBINA/EUREGIO-TMS/%d/%d/%d.png";
    }

    @Override
    public synchronized URL getTileUrl(final int x, final int y, final int z) {
        // The map counts rows from the top and the server counts them from the bottom, so the row
        // is flipped: at zoom 7 there are 128 rows, and y 45 becomes 128 - 45 - 1 = 82, which lies
        // inside 79 to 86.
        final int yAlbina = (1 << z) - y - 1;

        switch (z) {
            case 10:
                // For zoom level 10 x: 534 - 555, y: 656 - 669
                if (!isWithinBounds(x, yAlbina, 534, 555, 656, 669))
                    return null;
                break;
            case 9:
                // For zoom level 9 x: 262 - 282, y: 324 - 337
                if (!isWithinBounds(x, yAlbina, 262, 282, 324, 337))
                    return null;
                break;
            case 8:
                // For zoom level 8 x: 131 - 141, y: 162 - 168
                if (!isWithinBounds(x, yAlbina, 131, 141, 162, 168))
                    return null;
                break;
            case 7:
                // For zoom level 7 x: 62 - 73, y: 79 - 86
                if (!isWithinBounds(x, yAlbina, 62, 73, 79, 86))
                    return null;
                break;
            // Zoom levels outside 7 to 10 get no URL.
            default:
                return null;
        }

        // Locale.ENGLISH keeps the digits ASCII; the path order is zoom, column, flipped row.
        final String url = String.format(Locale.ENGLISH, urlBaseFormat, z, x, yAlbina);
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            // A malformed URL is logged and treated like a missing tile.
            Logger.i(this, "not found: x " + x + " y " + yAlbina + " zoom " + z);
            Logger.i(this, url);
            return null;
        }
    }

    /**
     * Both ends of each range are inclusive.
     */
    boolean isWithinBounds(final int x, final int y, final int xMin, final int xMax, final int yMin, final int yMax) {
        return x >= xMin && x <= xMax && y >= yMin && y <= yMax;
    }

}
