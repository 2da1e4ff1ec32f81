/*
 * Builds a BannerTextActionScreen from a screen element, or from a target element when the screen
 * is an action's target. An image child goes to an ImageItemDelegate that reports back through
 * imageItemHandled. htmlText is gathered as text, while button and properties children are each
 * handed to their own delegate by switching the owner's reader delegate and replaying the start
 * tag. Anything else is passed to ScreenDelegate.
 */
package com.ixberia.parser.android.parser;

import android.content.Context;

import com.ixberia.parser.android.XMLConfig;
import com.ixberia.parser.android.model.item.HtmlText;
import com.ixberia.parser.android.model.item.ImageItem;
import com.ixberia.parser.android.model.screen.BannerTextActionScreen;

import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class BannerTextActionScreenDelegate extends ScreenDelegate<BannerTextActionScreen> implements ImageItemDelegateParent {

	private static Logger LOGGER = Logger
			.getLogger(BannerTextActionScreenDelegate.class.getName());

	public BannerTextActionScreenDelegate(RGCParser owner, RGCHandler parent,
			Context context) {
		super(owner, parent, context);
	}

	@Override
	public BannerTextActionScreen createScreen(String type) {
		// Any other type yields null and a warning.
		if (type.equals("BannerTextActionScreen")) {
			return XMLConfig.getPersistenceService()
					.createBannerTextActionScreen();
		} else {
			LOGGER.warning(String.format("invalid xsi:type attr %1$s", type));
			return null;
		}
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attrs) throws SAXException {

		name = skipQNameAndLocalNameIfNecessary(localName, name);
		if (name.equals("screen") || name.equals("target")) {
			// screen and target share handling, so the same screen can appear at the top level or
			// inside an action.
			initScreen(attrs);
		} else if (name.equals("img")) {
			ImageItemDelegate c = new ImageItemDelegate(getOwner(), this, getContext());
			getOwner().setReaderDelegate(c);
			getOwner().getReaderDelegate().startElement(uri, localName, name,
					attrs);
		} else if (name.equals("htmlText")) {
			// The buffer gathers the element's text until the htmlText end tag reads it.
			sbuf = new StringBuilder();
		} else if (name.equals("button")) {
			MenuItemDelegate c = new MenuItemDelegate(getOwner(), this, getContext());
			getOwner().setReaderDelegate(c);
			getOwner().getReaderDelegate().startElement(uri, localName, name,
					attrs);
		} else if (name.equals("properties")) {
			PropertiesDelegate c = new PropertiesDelegate(getOwner(), this, getContext());
			getOwner().setReaderDelegate(c);
			getOwner().getReaderDelegate().startElement(uri, localName, name,
					attrs);
		} else {
			super.startElement(uri, localName, name, attrs);
		}
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		name = skipQNameAndLocalNameIfNecessary(localName, name);
		if (name.equals("screen") || name.equals("target")) {
			finishScreen();
		} else if (name.equals("htmlText")) {
			HtmlText htmlTextModel = new HtmlText();
			// The screen receives the value read back from the HtmlText model, not the raw buffer.
			htmlTextModel.setValue(sbuf.toString());
			// Clearing the buffer stops text from later elements being appended to it.
			sbuf = null;
			getScreen().setHtmlText(htmlTextModel
					.getValue());
		} else {
			super.endElement(uri, localName, name);
		}
	}

	@Override
	public void imageItemHandled(ImageItem imageItem) {
		// A null image item sets a null image URL on the screen.
		getScreen().setImg(imageItem != null ? imageItem
				.getUrl() : null);
	}
}
