/*
 * Extends banner-text screen parsing with a coupon element and its period children. The coupon is
 * created at its start tag, each period is built in full from its start tag's attributes and
 * appended to it, and the coupon is set on the screen when its end tag arrives. All other
 * elements, including the screen lifecycle, image, htmlText and button, are handled by
 * BannerTextScreenDelegate.
 */
package com.ixberia.parser.android.parser;

import android.content.Context;

import com.ixberia.parser.android.XMLConfig;
import com.ixberia.parser.android.model.item.Coupon;
import com.ixberia.parser.android.model.item.CouponPeriod;
import com.ixberia.parser.android.model.screen.CouponScreen;

import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CouponScreenDelegate extends BannerTextScreenDelegate {
	private static Logger LOGGER = Logger.getLogger(CouponScreenDelegate.class
			.getName());
	
	/**
	 * Coupon under construction; period elements need a coupon start tag before them.
	 */
	private Coupon coupon;

	public CouponScreenDelegate(RGCParser owner, RGCHandler parent,
			Context context) {
		super(owner, parent, context);
	}
	
	@Override
	public CouponScreen createScreen(String type) {
		if (type.equals("CouponScreen")) {
			return XMLConfig.getPersistenceService().createCouponScreen();
		} else {
			LOGGER.warning(String.format("invalid xsi:type attr %1$s", type));
			return null;
		}
	}
	
	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attrs) throws SAXException {
		name = skipQNameAndLocalNameIfNecessary(localName, name);
		if (name.equals("coupon")) {
			coupon = XMLConfig.getPersistenceService().createCoupon();
			String tmp;
			tmp = attrs.getValue("dbId");
			// A missing dbId leaves it unset; a non-integer value is also left unset, and
			// Logger.throwing records at FINER level, so default logging shows nothing.
			if (tmp != null) {
				try {
					int dbId = Integer.parseInt(tmp);
					coupon.setDbId(dbId);
				} catch (NumberFormatException nfe) {
					LOGGER.throwing("Cannot parse", tmp, nfe);
				}
			}
			tmp = attrs.getValue("label");
			coupon.setLabel(tmp);
			tmp = attrs.getValue("useOnce");
			// useOnce defaults to true when absent; any value other than exactly "true", such as
			// "TRUE" or "yes", gives false.
			coupon.setUseOnce(tmp != null ? tmp.equals("true") : true);
		} else if (name.equals("period")) {
			CouponPeriod period = XMLConfig.getPersistenceService().createCouponPeriod();
			String tmp;
			tmp = attrs.getValue("validOnMon");
			// Each weekday defaults to false and is true only for the exact string "true", so a
			// period with no day attributes is valid on no day.
			period.setValidOnMon(tmp != null ? tmp.equals("true") : false);
			tmp = attrs.getValue("validOnTue");
			period.setValidOnTue(tmp != null ? tmp.equals("true") : false);
			tmp = attrs.getValue("validOnWed");
			period.setValidOnWed(tmp != null ? tmp.equals("true") : false);
			tmp = attrs.getValue("validOnThu");
			period.setValidOnThu(tmp != null ? tmp.equals("true") : false);
			tmp = attrs.getValue("validOnFri");
			period.setValidOnFri(tmp != null ? tmp.equals("true") : false);
			tmp = attrs.getValue("validOnSat");
			period.setValidOnSat(tmp != null ? tmp.equals("true") : false);
			tmp = attrs.getValue("validOnSun");
			period.setValidOnSun(tmp != null ? tmp.equals("true") : false);
			// Start and end times are stored as the raw attribute strings, with no parsing here.
			period.setStartTimeStr(attrs.getValue("startTime"));
			period.setEndTimeStr(attrs.getValue("endTime"));
			// Periods are appended in document order.
			coupon.getPeriods().add(period);
		} else {
			super.startElement(uri, localName, name, attrs);
		}
	}
	
	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		name = skipQNameAndLocalNameIfNecessary(localName, name);
		// The cast holds because createScreen here produces a CouponScreen.
		if (name.equals("coupon")) {
			((CouponScreen) getScreen()).setCoupon(coupon);
		} else if(name.equals("period")) {
			//periods are complete at their start tag
		} else {
			super.endElement(uri, localName, name);
		}
	}
}
