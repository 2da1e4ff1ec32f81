/*
 * Collects key-value properties from a properties element into a set and hands the set to the
 * parent delegate when the element closes. A property element's text becomes its value. A
 * screenProperty's value is the toString of a nested screen, which is parsed by a delegate chosen
 * from the screen's xsi:type and returned through screenHandled. The fields hold the state of the
 * element being read and are cleared at each end tag.
 */
package com.ixberia.parser.android.parser;

import android.content.Context;

import com.ixberia.parser.android.XMLConfig;
import com.ixberia.parser.android.model.misc.Property;
import com.ixberia.parser.android.model.screen.Screen;

import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PropertiesDelegate extends RGCHandler implements
		ScreenDelegateParent {

	private static final String EL_SCREEN = "screen";
	private static final String EL_SCREEN_PROPERTY = "screenProperty";
	private static final String EL_PROPERTY = "property";
	private static final String EL_PROPERTIES = "properties";
	private static final String AT_KEY = "key";

	private static Logger LOGGER = Logger.getLogger(PropertiesDelegate.class
			.getName());

	/**
	 * Non-null only between a property's start and end tags, so characters outside them, including
	 * any text directly inside screenProperty, are ignored.
	 */
	private StringBuilder textBuffer;
	private Set<Property> props;
	private Screen currScreen;
	private String currKey;

    public PropertiesDelegate(RGCParser owner, RGCHandler parent, Context context) {
        super(owner, parent, context);
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		String elName = skipQNameAndLocalNameIfNecessary(localName, qName);
		if (elName.equals(EL_PROPERTIES)) {
			// A TreeSet keeps properties in their natural order and stores entries that compare
			// equal only once.
			props = new TreeSet<Property>();
		} else if (elName.equals(EL_PROPERTY)) {
			currKey = attributes.getValue(AT_KEY);
			textBuffer = new StringBuilder();
		} else if (elName.equals(EL_SCREEN_PROPERTY)) {
			currKey = attributes.getValue(AT_KEY);
			// Cleared so that a screenProperty whose nested screen never reports back is caught at
			// its end tag.
			currScreen = null;
		} else if (elName.equals(EL_SCREEN)) {
			final String type = getAttribute(attributes,
					"http://www.w3.org/2001/XMLSchema-instance", "type",
					"xsi:type");
			// The nested screen's delegate takes over the reader with this delegate as parent. Its
			// finishScreen calls screenHandled here and then hands the reader back.
			ScreenDelegate<? extends Screen> screenDelegate = ScreenDelegateFactory
					.createScreenDelegateForType(type, getOwner(), this, getContext());
			getOwner().setReaderDelegate(screenDelegate);
			getOwner().getReaderDelegate().startElement(uri, localName, elName,
					attributes);
		} else {
			LOGGER.warning("start element not allowed: " + elName);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		String elName = skipQNameAndLocalNameIfNecessary(localName, qName);
		if (elName.equals(EL_PROPERTIES)) {
			// The set is detached from this delegate before it is handed over, so the parent alone
			// holds it.
			Set<Property> myProps = props;
			props = null;
			// Control returns to the parent before the callback. A NullPointerException from it is
			// logged and raised as a SAXException, which stops the parse.
			getOwner().setReaderDelegate(getParent());
			if (getParent() instanceof PropertiesDelegateParent) {
				PropertiesDelegateParent pdp = (PropertiesDelegateParent) getParent();
				try {
					pdp.propertiesParsed(myProps);
				} catch(NullPointerException npe) {
					com.ixberia.android_base_lib.util.Logger.e(this, "" + pdp);
					throw new SAXException(npe);
				}
			} else {
				LOGGER.warning("parent does not implement "
						+ PropertiesDelegateParent.class);
			}
		} else if (elName.equals(EL_PROPERTY)) {
			// The key and the accumulated text form one property; for key color and text red, the
			// set gains the property created from color and red.
			props.add(XMLConfig.getPersistenceService().createProperty(currKey,
					textBuffer.toString()));
			textBuffer = null;
			currKey = null;
		} else if (elName.equals(EL_SCREEN_PROPERTY)) {
			if (currScreen != null) {
				props.add(XMLConfig.getPersistenceService().createProperty(
						currKey, currScreen.toString()));
			} else {
				LOGGER.warning("cannot set screen for screen property as it is null.");
			}
			textBuffer = null;
			currKey = null;
			currScreen = null;
		} else {
			LOGGER.warning("endElement not allowed: " + elName);
		}
	}

	@Override
	public void screenHandled(Screen currScreen) {
		this.currScreen = currScreen;
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if (textBuffer != null) {
			textBuffer.append(ch, start, length);
		}
	}
}
