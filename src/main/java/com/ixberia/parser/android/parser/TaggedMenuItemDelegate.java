/*
 * Parses a menuItem element into a tagged menu item, adding validity dates, tags and a target
 * screen to the MenuItemDelegate handling. Names it does not recognise go to the superclass, with
 * the stripped name passed as qName. A target child is handed to a screen delegate from
 * ScreenDelegateFactory, which gets this delegate as parent and receives the replayed start event.
 * Text children use the inherited sbuf, which is opened at the start tag and cleared at the end
 * tag.
 */
package com.ixberia.parser.android.parser;

import android.content.Context;

import com.ixberia.android_base_lib.util.CalendarHelper;
import com.ixberia.parser.android.XMLConfig;
import com.ixberia.parser.android.model.item.MenuItem;

import java.util.Calendar;
import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TaggedMenuItemDelegate extends MenuItemDelegate {
    private static Logger LOGGER = Logger.getLogger(TaggedMenuItemDelegate.class.getName());

    /**
     * Holds the tagType attribute of the current tag element from its start to its end, and is
     * reset to null after each tag.
     */
    private String tagTypeStr;

    public TaggedMenuItemDelegate(RGCParser _owner, RGCHandler _parent, Context context) {
        super(_owner, _parent, context);
    }

    @Override
    public MenuItem createMenuItem() {
        // Returns the persistence service's tagged menu item in place of the superclass
        // implementation.
        return XMLConfig.getPersistenceService().createTaggedMenuItem();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes att) throws SAXException {

        String skipLocalName = skipQNameAndLocalNameIfNecessary(localName, qName);

        if(skipLocalName.equals("menuItem")) {
            initMenuItem(att);
        }
        else if(skipLocalName.equals("validFrom") ||
                skipLocalName.equals("validTo") ||
                skipLocalName.equals("tag")) {
            sbuf = new StringBuilder();

            if(skipLocalName.equals("tag"))
                tagTypeStr = att.getValue("tagType");
        }
        else if(skipLocalName.equals("target")) {
            String targetType = getAttribute(att,
                    "http://www.w3.org/2001/XMLSchema-instance", "type", "xsi:type");

            // The xsi:type picks the delegate class. It is installed, and the target start event
            // is replayed to it so it can set up its screen.
            ScreenDelegate screenDelegate = ScreenDelegateFactory.createScreenDelegateForType(targetType, getOwner(), this, getContext());
            getOwner().setReaderDelegate(screenDelegate);
            getOwner().getReaderDelegate().startElement(uri, localName, skipLocalName, att);
        }
        else {
            super.startElement(uri, localName, skipLocalName, att);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {

        String skipLocalName = skipQNameAndLocalNameIfNecessary(localName, qName);

        if(skipLocalName.equals("menuItem")) {
            finishMenuItem();
        }
        //<validFrom>
        else if(skipLocalName.equals("validFrom")) {
            getMenuItem().setValidFrom(sbuf.toString());
            // The start date takes whatever the conversion returns, null included, unlike validTo
            // below, which skips a null result.
            getMenuItem().setStartDate(CalendarHelper.convertYYYYMMDDToCalendar(sbuf.toString()));
            sbuf = null;
        }
        //</validTo>
        else if(skipLocalName.equals("validTo")) {
            getMenuItem().setValidTo(sbuf.toString());
            
            Calendar date = CalendarHelper.convertYYYYMMDDToCalendar(sbuf.toString());
            if (date != null) {
            	// Adding a day and then subtracting one millisecond moves the end to the last
            	// millisecond of the parsed day. If conversion yields 00:00:00.000 on day D, the
            	// end date becomes 23:59:59.999 on D, so the whole day counts.
            	date.add(Calendar.DATE, 1);
            	date.setTimeInMillis(date.getTimeInMillis() - 1);
            	getMenuItem().setEndDate(date);
            }
            sbuf = null;
        }
        else if(skipLocalName.equals("tag")) {
            // A tag without tagType, or with a type other than FILTER, CATEGORY or VISIBILITY, is
            // dropped.
            if(tagTypeStr != null) {
                if(tagTypeStr.equals("FILTER")) {
                    getMenuItem().getFilterTags().add(sbuf.toString());
                }
                else if(tagTypeStr.equals("CATEGORY")) {
                    getMenuItem().getCategoryTags().add(sbuf.toString());
                }
                else if(tagTypeStr.equals("VISIBILITY")) {
                    // Each VISIBILITY tag overwrites the previous one, so the last one wins. Any
                    // value other than the two listed maps to ALWAYS.
                    if(sbuf.toString().equals("NOT_HOTEL")) {
                        getMenuItem().setVisibility(MenuItem.VisibilityMode.SHOW_OUT_OF_HOUSE_ONLY);
                    }
                    else if(sbuf.toString().equals("ONLY_HOTEL")) {
                        getMenuItem().setVisibility(MenuItem.VisibilityMode.SHOW_IN_HOUSE_ONLY);
                    }
                    else {
                        getMenuItem().setVisibility(MenuItem.VisibilityMode.ALWAYS);
                    }
                }
            }
            sbuf = null;
            tagTypeStr = null;
        }
        else {
            super.endElement(uri, localName, skipLocalName);
        }
    }
}
