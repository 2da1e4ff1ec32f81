/*
 * Builds a Content object from a content element and its single nested screen. Version and
 * connectorId come from namespaced attributes on the start tag. The screen's xsi:type picks a
 * screen delegate through the factory, and the result comes back through screenHandled. At the end
 * tag the content is stored in the parent's SynchResp contents, keyed by connectorId, and control
 * returns to the parent.
 */
package com.ixberia.parser.android.parser;

import android.content.Context;

import com.ixberia.parser.android.XMLConfig;
import com.ixberia.parser.android.model.Content;
import com.ixberia.parser.android.model.screen.Screen;

import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

public class ContentDelegate extends RGCHandler implements ContentHandler, ScreenDelegateParent {

	private static Logger LOGGER = Logger.getLogger(ContentDelegate.class
			.getName());

	private Content content;

	public ContentDelegate(RGCParser owner, RGCHandler parent,
			Context context) {
		super(owner, parent, context);
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attrs) throws SAXException {
		name = skipQNameAndLocalNameIfNecessary(localName, name);
		if (name.equals("content")) {
			content = XMLConfig.getPersistenceService().createContent();

			String tmp;
			tmp = getAttribute(attrs,
					"http://www.m-pulso.com/RGC/Commons", "version",
					"commons:version");
			// A missing or non-numeric version makes Long.valueOf throw NumberFormatException,
			// which is not caught here.
			content.setVersion(Long.valueOf(tmp));
			tmp = getAttribute(attrs, "http://www.m-pulso.com/RGC/Commons", "connectorId",
					"commons:connectorId");
			content.setConnectorId(tmp);

		} else if (name.equals("screen")) {
			// This delegate is passed as parent so the finished screen arrives through
			// screenHandled.
			ScreenDelegate c = ScreenDelegateFactory
					.createScreenDelegateForType(getAttribute(attrs,
							"http://www.w3.org/2001/XMLSchema-instance",
							"type", "xsi:type"), getOwner(),
							this, getContext());
			getOwner().setReaderDelegate(c);
			getOwner().getReaderDelegate().startElement(uri, localName, name,
					attrs);
		} else {
			LOGGER.warning(String.format("startElement not allowed: %1$s", name));
		}
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		name = skipQNameAndLocalNameIfNecessary(localName, name);
		if (name.equals("content")) {
			((SynchRespDelegate) getParent()).getSynchResp().getContents()
					.put(content.getConnectorId(), content);
			// Clearing the content makes any screen reported after this end tag be ignored.
			content = null;
			getOwner().setReaderDelegate(getParent());
		} else {
			LOGGER.warning(String.format("endElement not allowed: %1$s", name));
		}
	}

	@Override
	public void screenHandled(Screen screen) {
		// A screen that arrives with no open content is dropped.
		if (content != null) {
			content.setScreen(screen);
		}
	}
}
