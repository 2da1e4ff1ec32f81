package com.ixberia.android.lawine.ui.misc;

import com.ixberia.android_base_lib.util.Logger;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

/**
 * Provides access to the Tiris Tile Map Service.
 */
public class TirisTileProvider extends CustomUrlTileProvider {

    private final String urlBaseFormat;

    /**
     * urlBaseFormat must take three integer placeholders, filled in the order zoom, x, y; y is
     * passed unflipped.
     */
    public TirisTileProvider(final String urlBaseFormat) {
        super(256, 256);

        this.urlBaseFormat = urlBaseFormat;
    }

    @Override
    public synchronized URL getTileUrl(final int x, final int y, final int z) {
        // no tiles beyond zoom level 18
        if (z > 18) return null;

        // fixed locale so the numbers are formatted the same on every device
        final String url = String.format(Locale.US, urlBaseFormat, z, x, y);

        try {
            return new URL(url);
        } catch (MalformedURLException mue) {
            Logger.e(this, mue);
            return null;
        }
    }
}
