/*
 * Parses screens whose model type is URLScreen, choosing the concrete subtype from xsi:type and
 * filling its url from the url child element. Both screen and target open and close the screen, so
 * the same delegate serves a top-level screen and a menu item's target whose start event is
 * replayed here. Any other element goes to ScreenDelegate with the stripped name.
 */
package com.ixberia.parser.android.parser;

import android.content.Context;

import com.ixberia.parser.android.XMLConfig;
import com.ixberia.parser.android.model.screen.URLScreen;

import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class URLScreenDelegate extends ScreenDelegate<URLScreen> {
    private static Logger LOGGER = Logger.getLogger(URLScreenDelegate.class.getName());

    public URLScreenDelegate(RGCParser _owner, RGCHandler _parent, Context context) {
        super(_owner, _parent, context);
    }

    @Override
    public URLScreen createScreen(String xsiType) {
        // Four xsi:type values map to persistence factory methods; for any other value the type is
        // logged and null is returned.
        if(xsiType.equals("PDFScreen")) {
            return XMLConfig.getPersistenceService().createPDFScreen();
        }
        else if(xsiType.equals("ImageScreen")) {
            return XMLConfig.getPersistenceService().createImageScreen();
        }
        else if(xsiType.equals("WebScreen")) {
            return XMLConfig.getPersistenceService().createWebScreen();
        }
        else if(xsiType.equals("YoutubeScreen")) {
            return XMLConfig.getPersistenceService().createYoutubeScreen();
        }
        else {
            LOGGER.warning(String.format("invalid xsi:type attr %1$s", xsiType));
            return null;
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes att) throws SAXException {

        String skipLocalName = skipQNameAndLocalNameIfNecessary(localName, qName);

        if(skipLocalName.equals("screen") ||
                skipLocalName.equals("target")) {
            initScreen(att);
        }
        // <url>
        else if(skipLocalName.equals("url")) {
            // Opens the inherited buffer, which is read back and cleared at the matching end tag.
            sbuf = new StringBuilder();
        }
        else {
            super.startElement(uri, localName, skipLocalName, att);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {

        String skipLocalName = skipQNameAndLocalNameIfNecessary(localName, qName);

        if(skipLocalName.equals("screen") ||
                skipLocalName.equals("target")) {
            finishScreen();
        }
        // </url>
        else if(skipLocalName.equals("url")) {
            // Needs the screen set up at the screen or target start and the buffer opened by the
            // url start tag.
            getScreen().setUrl(sbuf.toString());
            sbuf = null;
        }
        else {
            super.endElement(uri, localName, skipLocalName);
        }
    }
}
