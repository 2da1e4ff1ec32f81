/*
 * Parses a POI screen from SAX events: it builds the screen on the opening screen or target
 * element, fills in its map center, span delta, display options and points of interest, and hands
 * it to the parent delegate on the closing element. Nested amendMenu and properties elements go to
 * child delegates by swapping the owner's content handler, and their results come back through
 * screenHandled and propertiesParsed. The field currPoi is set between a poi's start and end tags.
 * While it is set, text elements such as title go to that POI; otherwise only title reaches the
 * screen. At a poi's end tag its menu gains map and routing entries.
 */
package com.ixberia.parser.android.parser;

import android.content.Context;

import com.ixberia.android_base_lib.util.ResourceHelper;
import com.ixberia.parser.android.R;
import com.ixberia.parser.android.XMLConfig;
import com.ixberia.parser.android.model.action.MapAction;
import com.ixberia.parser.android.model.enums.Style;
import com.ixberia.parser.android.model.item.MenuItem;
import com.ixberia.parser.android.model.misc.DisplayOption;
import com.ixberia.parser.android.model.misc.GeoPoint2D;
import com.ixberia.parser.android.model.misc.Property;
import com.ixberia.parser.android.model.screen.MenuScreen;
import com.ixberia.parser.android.model.screen.POIScreen;
import com.ixberia.parser.android.model.screen.Screen;

import java.util.Set;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class POIScreenDelegate extends ScreenDelegate<POIScreen> implements
		ScreenDelegateParent, PropertiesDelegateParent {

	public POIScreenDelegate(RGCParser owner, RGCHandler parent, Context context) {
		super(owner, parent, context);
	}

	@Override
	public POIScreen createScreen(String type) {
		return XMLConfig.getPersistenceService().createPOIScreen();
	}

	/**
	 * The POI whose child elements are being read. It is null outside a poi element, which sends
	 * title text to the screen and drops the other text elements and any properties.
	 */
	private POIScreen.Poi currPoi;

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// The name is normalized once, and this normalized name is what gets forwarded to child
		// delegates and to the superclass.
		String elName = skipQNameAndLocalNameIfNecessary(localName, qName);
		if (elName.equals("screen") || elName.equals("target")) {
			initScreen(attributes);
		} else if (elName.equals("mapsAppLink")) {
			// Only the googleCID string is kept on the screen; the MapsAppLink object just holds
			// it in between.
			POIScreen.MapsAppLink mapsAppLink = new POIScreen.MapsAppLink();
			mapsAppLink.setGoogleCID(attributes.getValue("googleCID"));

			getScreen().setMapsAppLink(mapsAppLink.getGoogleCID());
		} else if (elName.equals("center")) {
			GeoPoint2D pt = XMLConfig.getPersistenceService().createLatLon();

			handleGeoPoint2D(pt, attributes);
			getScreen().setCenter(pt);
		} else if (elName.equals("delta")) {
			GeoPoint2D pt = XMLConfig.getPersistenceService().createLatLon();

			handleGeoPoint2D(pt, attributes);
			getScreen().setDelta(pt);
		} else if (elName.equals("poi")) {
			// A poi is itself a GeoPoint2D read from its lat and lon attributes. It is added to
			// the screen's list at once, so later child elements fill in the same object the list
			// already holds.
			currPoi = XMLConfig.getPersistenceService().createPoi();

			handleGeoPoint2D(currPoi, attributes);
			getScreen().getPois().add(currPoi);
		} else if (elName.equals("title")) {
			// Each text element starts a fresh buffer that characters in ScreenDelegate appends
			// to; endElement reads the value and nulls the buffer.
			sbuf = new StringBuilder();
		} else if (elName.equals("subtitle")) {
			sbuf = new StringBuilder();
		} else if (elName.equals("description")) {
			sbuf = new StringBuilder();
		} else if (elName.equals("thumb")) {
			sbuf = new StringBuilder();
		} else if (elName.equals("logo")) {
			sbuf = new StringBuilder();
		} else if (elName.equals("altitude")) {
			sbuf = new StringBuilder();
		} else if (elName.equals("amendMenu")) {
			// The child gets this delegate as parent and becomes the owner's content handler. The
			// current start event is forwarded by hand because the reader has already delivered it
			// here.
			MenuScreenDelegate menuScreenDelegate = new MenuScreenDelegate(
					getOwner(), this, getContext());

			getOwner().setReaderDelegate(menuScreenDelegate);
			getOwner().getReaderDelegate().startElement(uri, localName, elName,
					attributes);
		} else if (elName.equals("displayOption")) {
			DisplayOption displayOption = XMLConfig.getPersistenceService()
					.createDisplayOption();

			displayOption.setLabel(attributes.getValue("label"));
			// Only POI_AR, POI_MAP and POI_LIST map to a Style. A missing or other type leaves the
			// type as createDisplayOption made it, yet the option is still added with its label.
			final String type = attributes.getValue("type");
			if (type != null) {
				if (type.equals("POI_AR")) {
					displayOption.setType(Style.POIAR);
				} else if (type.equals("POI_MAP")) {
					displayOption.setType(Style.POIMap);
				} else if (type.equals("POI_LIST")) {
					displayOption.setType(Style.POIList);
				}
			}
			getScreen().getDisplayOptions().add(displayOption);
		} else if (elName.equals("properties")) {
			PropertiesDelegate propertiesDelegate = new PropertiesDelegate(
					getOwner(), this, getContext());

			getOwner().setReaderDelegate(propertiesDelegate);
			getOwner().getReaderDelegate().startElement(uri, localName, elName,
					attributes);
        } else {
			// Elements not handled above, such as navbarActions and bannerActions, go to
			// ScreenDelegate.
			super.startElement(uri, localName, elName, attributes);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		String elName = skipQNameAndLocalNameIfNecessary(localName, qName);
		if (elName.equals("screen") || elName.equals("target")) {
			finishScreen();
		} else if (elName.equals("mapsAppLink")) {
			// nop
		} else if (elName.equals("center")) {
			// nop
		} else if (elName.equals("delta")) {
			// nop
		} else if (elName.equals("poi")) {
			if (currPoi != null) {
				// A POI without an amend menu gets an empty one, so the map entries below have a
				// list to go into.
				if (currPoi.getAmendMenu() == null) {
					currPoi.setAmendMenu(XMLConfig.getPersistenceService()
							.createMenuScreen());
				}

				// adds "show in map" and "route to poi" entries to the poi menu
				if (currPoi.isCoordinateSet()) {
					{
						// The first entry shows the POI on the map without routing. Both entries
						// are appended after any items the POI's menu already holds.
						MapAction mapAction = XMLConfig.getPersistenceService()
                                .createMapAction();
						// The POI title is already available here because a title child closes
						// before its poi does.
						mapAction.setLabel(currPoi.getTitle());
						mapAction.setRouting(false);
						mapAction.setHandleLocale(true);
						mapAction.setLat(currPoi.getLat());
						mapAction.setLon(currPoi.getLon());

						MenuItem menuItem = XMLConfig.getPersistenceService()
                                .createMenuItem();

						menuItem.setAction(mapAction);
						menuItem.setImg(ResourceHelper.uriBaseStringFromName(getContext(), "drawable/map"));
						menuItem.setLabel(getContext().getString(
								R.string.showInMap));

						currPoi.getAmendMenu().getMenuItems().add(menuItem);
					}
					{
						// The second entry asks for routing to the POI; unlike the first, it
						// leaves handleLocale as createMapAction set it.
						MapAction mapAction = XMLConfig.getPersistenceService()
                                .createMapAction();
						mapAction.setLabel(currPoi.getTitle());
						mapAction.setRouting(true);
						mapAction.setLat(currPoi.getLat());
						mapAction.setLon(currPoi.getLon());

						MenuItem menuItem = XMLConfig.getPersistenceService()
                                .createMenuItem();

						menuItem.setAction(mapAction);
						menuItem.setImg(ResourceHelper.uriBaseStringFromName(getContext(), "drawable/route"));
						menuItem.setLabel(getContext().getString(
								R.string.routeToPoi));

						currPoi.getAmendMenu().getMenuItems().add(menuItem);
					}
				}
			}
			// Clearing currPoi sends any later title text to the screen again.
			currPoi = null;
		} else if (elName.equals("title")) {
			// A title inside a poi names that POI. A title outside one overwrites the screen title
			// that initScreen took from the commons:title attribute.
			if (currPoi == null) {
				getScreen().setTitle(sbuf.toString());
			} else {
				currPoi.setTitle(sbuf.toString());
			}
			sbuf = null;
		} else if (elName.equals("subtitle")) {
			// Subtitle, description, thumb, logo and altitude text outside a poi is buffered and
			// then discarded.
			if (currPoi != null) {
				currPoi.setSubtitle(sbuf.toString());
			}
			sbuf = null;
		} else if (elName.equals("description")) {
			if (currPoi != null) {
				currPoi.setDescription(sbuf.toString());
			}
			sbuf = null;
		} else if (elName.equals("thumb")) {
			if (currPoi != null) {
				currPoi.setThumb(sbuf.toString());
			}
			sbuf = null;
		} else if (elName.equals("logo")) {
			if (currPoi != null) {
				currPoi.setLogo(sbuf.toString());
			}
			sbuf = null;
		} else if (elName.equals("altitude")) {
			if (currPoi != null) {
				// For example, text 12.5 gives an altitude of 12.5. Empty or non-numeric text sets
				// the altitude to null and prints the raw text to standard error.
				try {
					currPoi.setAltitude(Double.parseDouble(sbuf.toString()));
				} catch (NumberFormatException nfe) {
					currPoi.setAltitude(null);
					System.err.println(getClass().getName()
							+ ": Cannot parse altitude from string: '"
							+ sbuf.toString() + "'.");
				}
			}
			sbuf = null;
		} else if (elName.equals("amendMenu")) {
			// nop
		} else if (elName.equals("properties")) {
			// nop
		} else {
			super.endElement(uri, localName, elName);
		}
	}

	/**
	 * Both attributes are required: a missing lat or lon makes Double.parseDouble throw.
	 */
	private void handleGeoPoint2D(GeoPoint2D retVal, Attributes attributes) {
		retVal.setLat(Double.parseDouble(attributes.getValue("lat")));
		retVal.setLon(Double.parseDouble(attributes.getValue("lon")));
	}

	@Override
	public void screenHandled(Screen currScreen) {
		// Called when the amendMenu child delegate finishes. The menu screen replaces the POI's
		// amend menu, which expects amendMenu to sit inside a poi so that currPoi is set.
		currPoi.setAmendMenu((MenuScreen) currScreen);
	}

	@Override
	public void propertiesParsed(Set<Property> props) {
		// This override drops properties found outside any poi instead of applying them to the
		// screen. Inside a poi, the new set replaces the existing one rather than merging with it.
		if (currPoi != null) {
			currPoi.getProperties().clear();
			currPoi.getProperties().addAll(props);
		}
	}
}
