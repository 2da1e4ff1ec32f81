/*
 * Collects parsed actions into a navbar list and a banner list, each opened by its start tag.
 * Every action element gets a new ActionDelegate that reports the finished action back through
 * actionHandled. A closing list tag hands that list to the parent, returns parsing control to it
 * and drops the list.
 */
package com.ixberia.parser.android.parser;

import android.content.Context;

import com.ixberia.parser.android.model.action.Action;

import java.util.LinkedList;
import java.util.List;
import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ActionListDelegate extends RGCHandler implements ActionDelegateParent {

	private static Logger LOGGER = Logger.getLogger(ActionListDelegate.class
			.getName());

	/** actions list for navbar */
	private List<Action> navbarActions;

	/** actions list for banner */
	private List<Action> bannerActions;

	public ActionListDelegate(RGCParser owner, RGCHandler parent,
			Context context) {
		super(owner, parent, context);
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attrs) throws SAXException {

		name = skipQNameAndLocalNameIfNecessary(localName, name);
		if (name.equals("navbarActions")) {
			// The list is created only at the opening tag, so actions that arrive before it are
			// not stored in it.
			navbarActions = new LinkedList<Action>();
		} else if (name.equals("bannerActions")) {
			bannerActions = new LinkedList<Action>();
		} else if (name.equals("action")) {
			ActionDelegate c = new ActionDelegate(getOwner(), this,
					getContext());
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
		if (name.equals("navbarActions")) {
			((ActionListDelegateParent) getParent())
					.navbarActionsHandled(navbarActions);
			getOwner().setReaderDelegate(getParent());
			// Clearing the list after hand-off stops later actions from being added to a list the
			// parent already holds.
			navbarActions = null;
		} else if (name.equals("bannerActions")) {
			((ActionListDelegateParent) getParent())
					.bannerActionsHandled(bannerActions);
			getOwner().setReaderDelegate(getParent());
			bannerActions = null;
		} else {
			LOGGER.warning(String.format("endElement not allowed: %1$s", name));
		}
	}

	@Override
	public void actionHandled(Action action) {
		// Each action is added to every list that is open at the moment; an action outside both
		// lists is dropped.
		if (navbarActions != null) {
			navbarActions.add(action);
		}
		if (bannerActions != null) {
			bannerActions.add(action);
		}
	}
}
