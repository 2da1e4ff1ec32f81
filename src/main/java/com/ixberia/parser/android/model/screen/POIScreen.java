/*
 * Declares a screen of points of interest with a map center and delta, a list of Poi entries, a
 * menu shown below the map, display options and categories. Each Poi is itself a Screen with
 * coordinates, properties, text, images and an amend menu given as a MenuScreen. Categories go in
 * as a set but come back only through getCategoriesOrdered.
 */
package com.ixberia.parser.android.model.screen;

import com.ixberia.parser.android.model.PropertyHolder;
import com.ixberia.parser.android.model.item.MenuItem;
import com.ixberia.parser.android.model.misc.CategoryDeclaration;
import com.ixberia.parser.android.model.misc.DisplayOption;
import com.ixberia.parser.android.model.misc.GeoPoint2D;

import java.util.List;
import java.util.Set;

/**
 *
 * Contains multiple POIs to choose from.
 *
 */
public interface POIScreen extends Screen {

	/**
	 * Shows a map instead of the list.
	 */
	public static final String SHOW_MAP_ONLY = "SHOW_MAP_ONLY";


	/**
	 * Holds a single Google CID string, but getMapsAppLink returns a plain String, not this class.
	 */
	public static class MapsAppLink {
		private String googleCID;

		public String getGoogleCID() {
			return googleCID;
		}

		public void setGoogleCID(String googleCID) {
			this.googleCID = googleCID;
		}

	}

	/**
	 *
	 * Extra item for POI item.
	 *
	 */
	public interface Poi extends GeoPoint2D, PropertyHolder, Screen {

		@Override
		public String getTitle();

		@Override
		public void setTitle(String title);

		public String getSubtitle();

		public void setSubtitle(String subtitle);

		public Double getAltitude();

		public void setAltitude(Double altitude);

		public String getThumb();

		public void setThumb(String thumb);

		public String getLogo();

		public void setLogo(String logo);

		public Float getDistance();

		public void setDistance(Float distance);

		public String getDescription();

		public void setDescription(String description);

		/**
		 * The lat and lon values from GeoPoint2D are boxed Doubles and may be null, as may
		 * altitude and distance here.
		 */
		boolean isCoordinateSet();
		
		MenuScreen getAmendMenu();
		
		void setAmendMenu(MenuScreen amendMenu);

	}

	public GeoPoint2D getCenter();

	public void setCenter(GeoPoint2D center);

	/**
	 * Delta reuses the GeoPoint2D shape, so it carries a lat and a lon value just like the center.
	 */
	public GeoPoint2D getDelta();

	public void setDelta(GeoPoint2D delta);

	public List<Poi> getPois();

	public void setPois(List<? extends Poi> pois);

	/** describes a menu that is shown below the POI map */
	public List<MenuItem> getMenuItems();

	public void setMenuItems(List<? extends MenuItem> menuItems);

	public void setDisplayOptions(List<? extends DisplayOption> displayOptions);

	public List<DisplayOption> getDisplayOptions();

	public void setCategories(Set<? extends CategoryDeclaration> categories);

	/**
	 * There is no plain categories getter, so reading always goes through this ordered form.
	 */
	public Set<CategoryDeclaration> getCategoriesOrdered();

	public String getMapsAppLink();

	public void setMapsAppLink(String mapsAppLink);
}
