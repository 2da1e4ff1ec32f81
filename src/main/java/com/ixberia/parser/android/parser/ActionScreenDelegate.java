/*
 * Builds an ActionScreen whose action list is filled from two sources. Nested action elements are
 * parsed by an ActionDelegate and appended through actionHandled when they close. mailAction
 * elements are built directly here, with subject and label filled from later text elements. All
 * other elements go to the ScreenDelegate base class.
 */
package com.ixberia.parser.android.parser;

import android.content.Context;

import com.ixberia.parser.android.XMLConfig;
import com.ixberia.parser.android.model.action.Action;
import com.ixberia.parser.android.model.action.MailAction;
import com.ixberia.parser.android.model.screen.ActionScreen;

import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ActionScreenDelegate extends ScreenDelegate<ActionScreen> implements ActionDelegateParent {

	private static Logger LOGGER = Logger.getLogger(ActionScreenDelegate.class.getName());

	/**
	 * Latest mailAction seen; later subject and label end tags write to it until another
	 * mailAction replaces it.
	 */
	private MailAction mailAction;

	public ActionScreenDelegate(RGCParser owner, RGCHandler parent,
			Context context) {
		super(owner, parent, context);
	}

	@Override
	public ActionScreen createScreen(String type) {
		// Any other type yields null and a warning.
		if (type.equals("ActionScreen")) {
			return XMLConfig.getPersistenceService().createActionScreen();
		} else {
			LOGGER.warning(String.format("invalid xsi:type attr %1$s",type));
			return null;
		}
	}
	
	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attrs) throws SAXException {

		name = skipQNameAndLocalNameIfNecessary(localName, name);
		if (name.equals("screen") || 
				name.equals("target")) {
			initScreen(attrs);
		} else if (name.equals("action")) {
			ActionDelegate c = new ActionDelegate(getOwner(), this, getContext());
			getOwner().setReaderDelegate(c);
			getOwner().getReaderDelegate().startElement(uri, localName, name, attrs);
		} else if (name.equals("mailAction")) {
			mailAction = XMLConfig.getPersistenceService().createMailAction();
			String tmp = attrs.getValue("to");
			mailAction.setReceiver(tmp);
			// Added at its start tag, while actions from ActionDelegate are added at their end
			// tag; since neither nests inside the other, the list keeps document order.
			getScreen().getActions().add(mailAction);
		} else if (name.equals("subject") || //
				name.equals("url") || //
				name.equals("label")) {
			// Text collection starts here. The end tags of subject and label set them on the mail
			// action; the other end tags are passed to the base class.
			sbuf = new StringBuilder();
		} else {
			super.startElement(uri, localName, name, attrs);
		}
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		name = skipQNameAndLocalNameIfNecessary(localName, name);
		if (name.equals("screen") || 
				name.equals("target")) {
			finishScreen();
		} else if (name.equals("subject") && mailAction != null) {
			mailAction.setSubject(sbuf.toString());
			sbuf = null;
		} else if (name.equals("label") && mailAction != null) {
			mailAction.setLabel(sbuf.toString());
			sbuf = null;
		} else {
			super.endElement(uri, localName, name);
		}
	}

	@Override
	public void actionHandled(Action action) {
		// Called by each child ActionDelegate when its action element closes.
		getScreen().getActions().add(action);
	}
}
