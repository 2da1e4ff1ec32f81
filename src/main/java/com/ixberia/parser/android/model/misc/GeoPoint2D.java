package com.ixberia.parser.android.model.misc;

import com.ixberia.parser.android.model.IdHolder;

/**
 * Helper for items that have geo-coordinates.
 *
 */
public interface GeoPoint2D extends IdHolder {

	/**
	 * Boxed Double coordinates may be null, so unbox them with care.
	 */
	public Double getLat();

	public void setLat(Double lat);

	public Double getLon();

	public void setLon(Double lon);

}
