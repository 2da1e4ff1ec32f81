/*
 * Builds one Action from an action element during SAX parsing, picking the concrete action type
 * from its xsi:type attribute and filling it from attributes and child elements. Text of label,
 * subject, url and body children is gathered in a buffer that characters fills between the start
 * and end tags. Nested target, shareItem and img elements are handed to child delegates by making
 * each one the owner's reader delegate; the child reports its result back through screenHandled,
 * shareItemHandled or imageItemHandled. When the action end tag arrives, the finished action goes
 * to the parent and parsing control returns to it.
 */
package com.ixberia.parser.android.parser;

import android.content.Context;

import com.ixberia.parser.android.XMLConfig;
import com.ixberia.parser.android.model.action.Action;
import com.ixberia.parser.android.model.action.CallAction;
import com.ixberia.parser.android.model.action.MailAction;
import com.ixberia.parser.android.model.action.ScreenAction;
import com.ixberia.parser.android.model.action.ShareAction;
import com.ixberia.parser.android.model.action.WebAction;
import com.ixberia.parser.android.model.enums.SharePlatform;
import com.ixberia.parser.android.model.item.ImageItem;
import com.ixberia.parser.android.model.item.ShareItem;
import com.ixberia.parser.android.model.screen.Screen;

import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Delegate for parsing an action and its attributes. May use ScreenDelegate.
 * 
 */
public class ActionDelegate extends RGCHandler implements ScreenDelegateParent,
		ShareItemDelegateParent, ImageItemDelegateParent {
	private static Logger LOGGER = Logger.getLogger(ActionDelegate.class
			.getName());

	/**
	 * Action under construction; it is not set when xsi:type is missing or not one of the five
	 * recognized names, and the child-element branches then skip it.
	 */
	private Action action;

	/**
	 * Buffer for the current text element; characters appends only while it is non-null, so text
	 * outside label, subject, url and body is dropped.
	 */
	StringBuilder sbuf;

	public ActionDelegate(RGCParser owner, RGCHandler parent, Context context) {
		super(owner, parent, context);
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attrs) throws SAXException {
		name = skipQNameAndLocalNameIfNecessary(localName, name);
		if (name.equals("action")) {
			// create Action corresponding to the value of xsi:type attribute
			String type = getAttribute(attrs,
					"http://www.w3.org/2001/XMLSchema-instance", "type",
					"xsi:type");
			// A missing xsi:type leaves no action to fill; later children find action null.
			if (type != null) {
				if (type.equals("CallAction")) {
					action = XMLConfig.getPersistenceService()
							.createCallAction();
					// The phone is read as a decimal number with whitespace removed. A missing or
					// unreadable value is logged and skipped.
					String tmp = attrs.getValue("phone");
					if (tmp != null) {
						try {
							((CallAction) action).setPhone(Long.parseLong(tmp.replaceAll("\\s", "")));
						} catch (NumberFormatException e) {
							LOGGER.warning(String.format("<%1$s> invalid phone attr '%2$s'", name, tmp));
						}
					} else {
						LOGGER.warning(String.format("<%1$s> null phone attr", name));
					}
				} else if (type.equals("MailAction")) {
					action = XMLConfig.getPersistenceService()
							.createMailAction();
					// The receiver is taken as given and may be null when the to attribute is
					// absent.
					String tmp = attrs.getValue("to");
					((MailAction) action).setReceiver(tmp);
				} else if (type.equals("WebAction")) {
					action = XMLConfig.getPersistenceService()
							.createWebAction();
				} else if (type.equals("ScreenAction")) {
					action = XMLConfig.getPersistenceService()
							.createScreenAction();
				} else if (type.equals("ShareAction")) {
					action = XMLConfig.getPersistenceService()
							.createShareAction();
					String attrValue = attrs.getValue("platform");
					SharePlatform tmp = null;
					if (attrValue != null) {
						try {
							// valueOf needs an exact, case-sensitive enum constant name; any other
							// value, or no attribute, leaves the platform unset and is logged
							// below.
							tmp = SharePlatform.valueOf(attrValue);
						} catch (IllegalArgumentException e) {
							tmp = null;
						}
					}
					if(tmp != null) {
						((ShareAction)action).setPlatform(tmp);
					} else {
						LOGGER.warning(String.format(
								"<%1$s> invalid platform attr '%2$s'", name,
								attrValue));
					}
				} else {
					LOGGER.warning(String.format("<%1$s> invalid xsi:type attr %2$s",name,type));
				}
			} else {
				LOGGER.warning(String.format("<%1$s> null xsi:type attr",name));
			}
		} else if (name.equals("label") || //
				name.equals("subject") || //
				name.equals("url") || //
				name.equals("body")) {
			// A fresh buffer for each element keeps text of an earlier element from leaking into
			// this one.
			sbuf = new StringBuilder();
		} else if (name.equals("target")) {
			// The target's own xsi:type picks the screen delegate; passing this as parent makes
			// the finished screen come back through screenHandled.
			ScreenDelegate c = ScreenDelegateFactory.createScreenDelegateForType(getAttribute(attrs,
					"http://www.w3.org/2001/XMLSchema-instance", "type",
					"xsi:type"), getOwner(), this, getContext());
			// Switching the reader delegate routes all following SAX events to the child, and the
			// start tag is replayed to it because the owner already delivered that tag here.
			getOwner().setReaderDelegate(c);
			getOwner().getReaderDelegate().startElement(uri, localName, name,
					attrs);
		} else if (name.equals("shareItem")) {
			ShareItemDelegate c = new ShareItemDelegate(getOwner(), this, getContext());
			getOwner().setReaderDelegate(c);
			getOwner().getReaderDelegate().startElement(uri, localName, name,
					attrs);
		} else if (name.equals("img")) {
			ImageItemDelegate bad = new ImageItemDelegate(getOwner(), this, getContext());
			getOwner().setReaderDelegate(bad);
			getOwner().getReaderDelegate().startElement(uri, localName, name,
					attrs);
		} else {
			LOGGER.warning(String.format("startElement not allowed: <%1$s>",name));
		}
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		
		name = skipQNameAndLocalNameIfNecessary(localName, name);
		// The parent must implement ActionDelegateParent or the cast fails; the action may be null
		// if its type was not recognized.
		if (name.equals("action")) {
			((ActionDelegateParent) getParent()).actionHandled(action);
			// Control returns to the parent so sibling elements after this action reach it.
			getOwner().setReaderDelegate(getParent());
		} else if (name.equals("label")) {
			if (action != null) {
				action.setLabel(sbuf.toString());
			} else {
				LOGGER.warning(String.format("<%1$s> and action is null",name));
			}
			sbuf = null;
		} else if (name.equals("subject")) {
			// Subject and body apply only to a MailAction and url only to a WebAction; for other
			// types the gathered text is discarded.
			if (action != null && action instanceof MailAction) {
				((MailAction) action).setSubject(sbuf.toString());
			}
			sbuf = null;
		} else if (name.equals("url")) {
			if (action != null && action instanceof WebAction) {
				((WebAction) action).setUrl(sbuf.toString());
			}
			sbuf = null;
		} else if (name.equals("img")) {
			// this is taken care for by ImageItemDelegate
		} else if (name.equals("body")) {
			if (action != null && action instanceof MailAction) {
				((MailAction) action).setText(sbuf.toString());
			}
		} else {
			LOGGER.warning(String.format("endElement not allowed: %1$s", name));
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if (sbuf != null) {
			// A parser may split one text node over several calls, so chunks are appended instead
			// of replacing the buffer.
			sbuf.append(ch, start, length);
		}
	}

	@Override
	public void screenHandled(Screen screen) {
		// Only a ScreenAction keeps a target screen; for any other type, or no action, the screen
		// is dropped and logged.
		if (action instanceof ScreenAction) {
			((ScreenAction) action).setScreen(screen);
		} else {
			LOGGER.warning(String.format("screenHandled() in unhandled type of action: %1$s",
							action == null ? "null" : action.getClass().getSimpleName()));
		}
	}

	/**
	 * Assumes the current action is a ShareAction, because the cast has no type check.
	 */
	@Override
	public void shareItemHandled(ShareItem shareItem) {
		((ShareAction)action).setShareItem(shareItem);
	}

	@Override
	public void imageItemHandled(ImageItem imageItem) {
		// A null image item clears the image URL; without an action the image is ignored.
		if (action != null) {
			action.setImg(imageItem != null ? imageItem.getUrl() : null);
		}

	}
}
