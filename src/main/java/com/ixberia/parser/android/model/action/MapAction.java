/*
 * Action holding a longitude and latitude, with flags for routing and for locale handling.
 */
package com.ixberia.parser.android.model.action;

public interface MapAction extends Action {
	Double getLon();
	void setLon(Double lon);

	Double getLat();
	void setLat(Double lat);

	boolean isRouting();
	void setRouting(boolean isRouting);

	boolean isHandleLocale();
	void setHandleLocale(boolean isLocale);
}
