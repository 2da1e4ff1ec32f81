/*
 * Shared base for delegates that each build one screen object of type T from a screen or target
 * element. initScreen creates the screen through the subclass's createScreen and reads its
 * attributes. Child delegates for action lists and properties report back through the callbacks at
 * the end, and title text is collected in sbuf through characters. Subclasses handle their own
 * closing screen element by calling finishScreen, which gives the screen to the parent and returns
 * the reader to it.
 */
package com.ixberia.parser.android.parser;

import android.content.Context;

import com.ixberia.parser.android.model.action.Action;
import com.ixberia.parser.android.model.misc.Property;
import com.ixberia.parser.android.model.screen.Screen;

import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public abstract class ScreenDelegate<T extends Screen> extends RGCHandler
		implements ActionListDelegateParent, PropertiesDelegateParent {
	private static Logger LOGGER = Logger.getLogger(ScreenDelegate.class
			.getName());

	/**
	 * Null before initScreen and after finishScreen; the callbacks and title handling expect it to
	 * be set.
	 */
	private T screen;

	public ScreenDelegate(RGCParser owner, RGCHandler parent, Context context) {
		super(owner, parent, context);
	}

	public abstract T createScreen(String type);

	/**
	 * Text buffer shared with subclasses. characters appends only while it is non-null, so it is
	 * created at a text element's start and nulled at its end.
	 */
	protected StringBuilder sbuf;

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		String elName = skipQNameAndLocalNameIfNecessary(localName, qName);
		if (elName.equals("title")) {
			sbuf = new StringBuilder();
		} else if (elName.equals("navbarActions")) {
			// Both action lists use an ActionListDelegate with this delegate as parent. The start
			// event is forwarded because the reader has already delivered it here.
			ActionListDelegate actionsDelegate = new ActionListDelegate(
					getOwner(), this, getContext());
			getOwner().setReaderDelegate(actionsDelegate);
			getOwner().getReaderDelegate().startElement(uri, localName, elName,
					attributes);
		} else if (elName.equals("bannerActions")) {
			ActionListDelegate actionsDelegate = new ActionListDelegate(
					getOwner(), this, getContext());
			getOwner().setReaderDelegate(actionsDelegate);
			getOwner().getReaderDelegate().startElement(uri, localName, elName,
					attributes);
		} else if (elName.equals("properties")) {
			PropertiesDelegate propertiesDelegate = new PropertiesDelegate(
					getOwner(), this, getContext());
			getOwner().setReaderDelegate(propertiesDelegate);
			getOwner().getReaderDelegate().startElement(uri, localName, elName,
					attributes);
		} else if (elName.equals("screen") || elName.equals("target")) {
			initScreen(attributes);
		} else {
			LOGGER.warning(String.format(
					"startElement not allowed: %1$s, this: %2$s", elName, this));
		}
	}

	void initScreen(Attributes attributes) {
		// The xsi:type value goes to createScreen, and the commons:title attribute gives an
		// initial title that a later title element can overwrite.
		final String type = getAttribute(attributes,
				"http://www.w3.org/2001/XMLSchema-instance", "type", "xsi:type");
		screen = createScreen(type);
		screen.setTitle(getAttribute(attributes,
				"http://www.m-pulso.com/RGC/Commons", "title", "commons:title"));
		screen.setLayoutKey(attributes.getValue("layoutKey"));
	}

	void initMenuScreen(Attributes attributes) {
		// Same as initScreen, but with the type fixed to MenuScreen and no layoutKey read.
		screen = createScreen("MenuScreen");
		screen.setTitle(getAttribute(attributes,
				"http://www.m-pulso.com/RGC/Commons", "title", "commons:title"));
	}

	@SuppressWarnings("unchecked")
	protected <W extends T> void replaceScreen(W screen) {
		this.screen = screen;
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		String elName = skipQNameAndLocalNameIfNecessary(localName, qName);
		if (elName.equals("title")) {
			screen.setTitle(sbuf.toString());
			sbuf = null;
		} else if (elName.equals("displayOption")) {
			// nop
		} else {
			LOGGER.warning(String.format(
					"endElement not allowed: %1$s, this: %2$s", elName, this));
		}
	}

	/**
	 * The parent must implement ScreenDelegateParent or the cast fails. The parent is notified
	 * before the reader is handed back to it, and the screen field is cleared so this delegate
	 * keeps no reference.
	 */
	void finishScreen() {
		((ScreenDelegateParent) getParent()).screenHandled(screen);
		screen = null;
		getOwner().setReaderDelegate(getParent());
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if (sbuf != null) {
			sbuf.append(ch, start, length);
		}
	}

	public T getScreen() {
		return screen;
	}

	@Override
	public void navbarActionsHandled(List<Action> navbarActions) {
		screen.setNavbarActions(navbarActions);
	}

	@Override
	public void bannerActionsHandled(List<Action> bannerActions) {
		screen.setBannerActions(bannerActions);
	}

	@Override
	public void propertiesParsed(Set<Property> props) {
		// Replaces the screen's properties with the parsed set rather than merging the two.
		screen.getProperties().clear();
		screen.getProperties().addAll(props);
	}
}
