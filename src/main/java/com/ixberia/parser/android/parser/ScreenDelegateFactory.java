/*
 * Picks the screen delegate for an xsi:type value; several screen types share one delegate class.
 */
package com.ixberia.parser.android.parser;

import android.content.Context;

import com.ixberia.parser.android.model.screen.Screen;

import java.util.logging.Logger;

public class ScreenDelegateFactory {

	static ScreenDelegate<? extends Screen> createScreenDelegateForType(
			String type, RGCParser owner, RGCHandler parent, Context context) {
		// A null type is logged and yields null, as does any type not listed below, so callers
		// receive null rather than an exception.
		if (type == null) {
			LOGGER.warning("type is null");
			return null;
		}
		// Matching is exact and case-sensitive: GalleryScreen gives a MenuScreenDelegate, and
		// YoutubeScreen gives a URLScreenDelegate.
		if (type.equals("MenuScreen") || type.equals("SocketMenuScreen")
				|| type.equals("GalleryScreen")) {
			return new MenuScreenDelegate(owner, parent, context);
		} else if (type.equals("PDFScreen") || type.equals("ImageScreen")
				|| type.equals("WebScreen") || type.equals("YoutubeScreen")) {
			return new URLScreenDelegate(owner, parent, context);
		} else if (type.equals("MapPinScreen")) {
			return new MapPinScreenDelegate(owner, parent, context);
		} else if (type.equals("POIScreen")) {
			return new POIScreenDelegate(owner, parent, context);
		} else if (type.equals("CouponScreen")) {
			return new CouponScreenDelegate(owner, parent, context);
		} else if (type.equals("BannerTextScreen")) {
			return new BannerTextScreenDelegate(owner, parent, context);
		} else if (type.equals("ActionScreen")) {
			return new ActionScreenDelegate(owner, parent, context);
		} else if (type.equals("CustomScreen")) {
			return new CustomScreenDelegate(owner, parent, context);
		} else if (type.equals("BannerTextActionScreen")) {
			return new BannerTextActionScreenDelegate(owner, parent, context);
		}
		{
			// Reached only when no branch returned. This lookup gets the same named logger as
			// LOGGER.
			Logger.getLogger(ScreenDelegateFactory.class.getName()).warning(
					String.format("unhandled type of screen %1$s.", type));
			return null;
		}
	}

	private final static Logger LOGGER = Logger
			.getLogger(ScreenDelegateFactory.class.getName());
}
