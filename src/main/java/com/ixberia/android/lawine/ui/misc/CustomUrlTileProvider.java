/*
 * Adapts a scheme of one URL per tile to the Maps TileProvider interface. Subclasses map x, y and
 * zoom to a URL. getTile downloads that URL through the app's image loader, re-encodes the image
 * as PNG and wraps it in a Tile of the fixed size given to the constructor. A null URL gives
 * NO_TILE, and a failed download gives null.
 */
package com.ixberia.android.lawine.ui.misc;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;
import com.ixberia.rgc.android.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;

public abstract class CustomUrlTileProvider implements TileProvider {

    private final int tileWidth;
    private final int tileHeight;

    public CustomUrlTileProvider(final int tileWidth, final int tileHeight) {
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
    }

    /**
     * Final, so subclasses only decide URLs and never how tiles are fetched.
     */
    @Override
    public final Tile getTile(final int x, final int y, final int z) {
        final URL url = getTileUrl(x, y, z);
        // NO_TILE marks the tile as absent, which is distinct from the null returned on failure
        // below.
        if (url == null) return NO_TILE;

        Tile tile;
        // Any download or encoding failure yields null, so the map requests the tile again later, instead of propagating.
        try {
            tile = new Tile(tileWidth, tileHeight, toPngBytes(url));
        } catch (Exception e) {
            tile = null;
        }
        return tile;
    }

    @Nullable
    public abstract URL getTileUrl(final int x, final int y, final int zoom);

    @Nullable
    private byte[] toPngBytes(final URL url) throws IOException {
        Bitmap bitmap = null;
        try {
            bitmap = Config.getImageLoader().loadImageAsBitmap(url);

            // in case there is no tile
            if (bitmap == null) return null;

            // converting the image to a png
            final ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            return stream.toByteArray();
        } finally {
            // The bitmap is recycled once its bytes are copied, on both the success and the
            // exception paths.
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }
}
