// Stand-in for Google Maps (play-services-maps needs Google Play services): gives the tiles of a tile overlay.
package com.google.android.gms.maps.model;

public interface TileProvider {
    /**
     * Means there is no tile at that place.
     */
    Tile NO_TILE = new Tile(-1, -1, null);

    Tile getTile(int x, int y, int zoom);
}
