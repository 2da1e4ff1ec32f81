package com.ixberia.parser.android.parser;

import android.content.Context;

import com.ixberia.parser.android.XMLConfig;
import com.ixberia.parser.android.model.item.HtmlText;
import com.ixberia.parser.android.model.item.ImageItem;
import com.ixberia.parser.android.model.screen.BannerTextScreen;

import java.util.logging.Logger;
import java.util.regex.Pattern;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses a BannerTextScreen: image, html text and buttons. It also decides whether the text is
 * shown in a web view.
 */
public class BannerTextScreenDelegate extends ScreenDelegate<BannerTextScreen>
		implements ImageItemDelegateParent {
	private static Logger LOGGER = Logger
			.getLogger(BannerTextScreenDelegate.class.getName());
	
	/**
	 * Tags whose presence in the html text makes the screen be shown in a
	 * web view.
	 */
	private static final Pattern WEB_FORCING_TAGS = Pattern.compile("(.*<table.*)|(.*<li.*)|(.*<img.*)", Pattern.DOTALL);

	public BannerTextScreenDelegate(RGCParser owner, RGCHandler parent,
			Context context) {
		super(owner, parent, context);
	}

	@Override
	public BannerTextScreen createScreen(String type) {
		if (type.equals("BannerTextScreen")) {
			return XMLConfig.getPersistenceService().createBannerTextScreen();
		} else {
			LOGGER.warning(String.format("invalid xsi:type attr %1$s", type));
			return null;
		}
	}
	
	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attrs) throws SAXException {

		name = skipQNameAndLocalNameIfNecessary(localName, name);
				
		// Both tags open the screen, so it can be read as a top-level screen or as an action
		// target.
		if (name.equals("screen")
				|| name.equals("target")) {
			initScreen(attrs);
		} else if (name.equals("img")) {
			ImageItemDelegate c = new ImageItemDelegate(getOwner(), this,
					getContext());
			getOwner().setReaderDelegate(c);
			getOwner().getReaderDelegate().startElement(uri, localName, name,
					attrs);
		} else if (name.equals("htmlText")) {
			sbuf = new StringBuilder();
		} else if (name.equals("button")) {
			MenuItemDelegate c = new MenuItemDelegate(getOwner(), this,
					getContext());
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
			// The web-view test below uses matches(), which must cover the whole text, and '.'
			// also crosses line breaks. "<p><img src=a></p>" matches, and so does the same markup
			// split over two lines.
			htmlTextModel.setValue(sbuf.toString());
			
			//Use a web view if configured so or if the html contains
			//tags that need one.
			getScreen().setWeb(XMLConfig.isUseWebViewForBATX() || WEB_FORCING_TAGS.matcher(htmlTextModel.getValue()).matches());
			// Clearing the buffer stops text of later elements from being appended to it.
			sbuf = null;
			
			getScreen().setHtmlText(htmlTextModel.getValue());
		} else {
			super.endElement(uri, localName, name);
		}
	}

	@Override
	public void imageItemHandled(ImageItem imageItem) {
		// A null image item clears the screen's image.
		getScreen().setImg(imageItem != null ? imageItem.getUrl() : null);
	}
}
