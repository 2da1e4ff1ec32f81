/*
 * Builds one share item from a shareItem element during SAX parsing and returns it to the delegate
 * that started it. startElement picks the ShareItem subtype from the xsi:type attribute and opens
 * a text buffer for title, url and text children. characters fills that buffer, and endElement
 * copies it into the item. On the closing shareItem tag, the item goes to the parent and the
 * owner's reader delegate is set back to the parent, so later SAX events stop reaching this
 * instance.
 */
package com.ixberia.parser.android.parser;

import android.content.Context;

import com.ixberia.parser.android.XMLConfig;
import com.ixberia.parser.android.model.item.ShareItem;
import com.ixberia.parser.android.model.item.TextShareItem;
import com.ixberia.parser.android.model.item.URLShareItem;

import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The parent passed in must implement ShareItemDelegateParent, because endElement casts
 * getParent() to it and throws ClassCastException otherwise.
 */
public class ShareItemDelegate extends RGCHandler {
    private static Logger LOGGER = Logger.getLogger(ShareItemDelegate.class.getName());

    /**
     * Null until a known xsi:type arrives, so after an unknown type the null checks in endElement
     * skip every setter and the parent receives whatever this still holds.
     */
    private ShareItem shareItem;

    /**
     * Non-null only between the start and end of a title, url or text element, which is what lets
     * characters ignore the whitespace between other tags.
     */
    protected StringBuilder sbuf;

    public ShareItemDelegate(RGCParser _owner, RGCHandler _parent, Context context) {
        super(_owner, _parent, context);
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes att)
            throws SAXException {

        String skipLocalName = skipQNameAndLocalNameIfNecessary(localName, qName);

        if(skipLocalName.equals("shareItem")) {
            String shareItemType = getAttribute(att, "http://www.w3.org/2001/XMLSchema-instance", "type", "xsi:type");

            if(shareItemType.equals("URLShareItem")) {
                shareItem = XMLConfig.getPersistenceService().createURLShareItem();
            }
            else if(shareItemType.equals("ImageShareItem")) {
                shareItem = XMLConfig.getPersistenceService().createImageShareItem();
            }
            else if(shareItemType.equals("TextShareItem")) {
                shareItem = XMLConfig.getPersistenceService().createTextShareItem();
            }
            else {
                // An unknown type is only logged and the current item is left as it was.
                LOGGER.warning(String.format("invalid xsi:type attr %1$s", shareItemType));
            }
        }
        else if(skipLocalName.equals("title") ||
                skipLocalName.equals("url") ||
                skipLocalName.equals("text")) {
            // A new buffer per element keeps text from an earlier child out of this one.
            sbuf = new StringBuilder();
        }
        else {
            LOGGER.warning(String.format("startElement not allowed: %1$s", skipLocalName));
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {

        String skipLocalName = skipQNameAndLocalNameIfNecessary(localName, qName);

        // finished <shareItem>:
        if(skipLocalName.equals("shareItem")) {
            // pass this share item to the parent delegate:
            ((ShareItemDelegateParent)this.getParent()).shareItemHandled(shareItem);

            // transfer control back to parent delegate:
            this.getOwner().setReaderDelegate(this.getParent());
        }
        // <title> of shareItem handled:
        else if(skipLocalName.equals("title")) {
            // title is applied to every subtype, while url and text below are set only on their
            // matching subtype, so an ImageShareItem keeps just its title.
            if(shareItem != null)
                shareItem.setTitle(sbuf.toString());

            sbuf = null;
        }
        // <url> of shareItem handled:
        else if(skipLocalName.equals("url")) {
            if(shareItem != null && shareItem instanceof URLShareItem)
                ((URLShareItem) shareItem).setUrl(sbuf.toString());

            sbuf = null;
        }
        // <text> of shareItem handled:
        else if(skipLocalName.equals("text")) {
            if(shareItem != null && shareItem instanceof TextShareItem)
                ((TextShareItem) shareItem).setText(sbuf.toString());

            sbuf = null;
        }
        else {
            LOGGER.warning(String.format("endElement not allowed: %1$s", skipLocalName));
        }
    }

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {

        // One element's text can arrive in several chunks, so it is appended rather than assigned.
        if(sbuf != null)
            sbuf.append(ch, start, length);
    }
}
