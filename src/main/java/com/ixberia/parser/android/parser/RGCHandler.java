/*
 * Base SAX handler for the parser's delegates. It holds the parser whose reader it drives, the
 * delegate to return control to, and the Android context.
 */
package com.ixberia.parser.android.parser;

import android.content.Context;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class RGCHandler extends DefaultHandler {
	private final RGCParser owner;
	private final RGCHandler parent;
	private final Context context;

	public Context getContext() {
		return context;
	}

	public RGCParser getOwner() {
		return owner;
	}

	public RGCHandler getParent() {
		return parent;
	}

	public RGCHandler(RGCParser owner, RGCHandler parent, Context context) {
		this.owner = owner;
		this.parent = parent;
		this.context = context;
	}

	/**
	 * Returns qName unless it is empty, in which case it returns localName. A prefixed qName such
	 * as rgc:poi keeps its prefix, so it will not match the plain names compared elsewhere.
	 */
	static String skipQNameAndLocalNameIfNecessary(String localName,
			String qName) {
		String retVal = "";

		if (!qName.equals(""))
			retVal = qName;
		else
			retVal = localName;
		return retVal;
	}

	/**
	 * Looks up the prefixed name first and falls back to namespace plus local name when that
	 * yields null or an empty string.
	 */
	static String getAttribute(Attributes atts, String namespace,
			String localName, String qName) {
		String retVal = atts.getValue(qName);

		if (retVal == null || retVal.equals("")) {
			retVal = atts.getValue(namespace, localName);
		}

		return retVal;
	}
}
