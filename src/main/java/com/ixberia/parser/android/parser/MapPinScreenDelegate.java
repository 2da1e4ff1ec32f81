/*
 * Adds pin coordinates to URL screen parsing for screens typed MapPinScreen. On a screen or target
 * start tag the screen is initialised, and for that type the pinX and pinY attributes are stored.
 * Other start tags and other types go to URLScreenDelegate, while the closing screen or target tag
 * finishes the screen here.
 */
package com.ixberia.parser.android.parser;

import android.content.Context;

import com.ixberia.parser.android.XMLConfig;
import com.ixberia.parser.android.model.screen.MapPinScreen;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MapPinScreenDelegate extends URLScreenDelegate {

  public MapPinScreenDelegate( RGCParser owner, RGCHandler parent, Context ctx ) {
    super( owner, parent, ctx );
  }

  @Override
  public MapPinScreen createScreen( String xsitype ) {
    return XMLConfig.getPersistenceService().createMapPinScreen();
  }

  @Override
  public void startElement( String uri, String localName, String qName,
                            Attributes attributes ) throws SAXException {
    String myName = skipQNameAndLocalNameIfNecessary( localName, qName );

    if ( myName.equals( "screen" ) || myName.equals( "target" ) ) {
      initScreen( attributes );
      String xsitype = getAttribute( attributes, "http://www.w3.org/2001/XMLSchema-instance", "type", "xsi:type" );
      if ( xsitype != null && xsitype.equals( "MapPinScreen" ) ) {
        // Both pin attributes must be present and integral, or Integer.parseInt throws
        // NumberFormatException; pinX="120", for example, stores 120.
        String pinX = attributes.getValue( "pinX" );
        ( ( MapPinScreen ) getScreen() ).setPinX( Integer.parseInt( pinX ) );
        String pinY = attributes.getValue( "pinY" );
        ( ( MapPinScreen ) getScreen() ).setPinY( Integer.parseInt( pinY ) );
      } else {
        // For other types, the URL screen handling also runs on this start tag after initScreen.
        super.startElement( uri, localName, myName, attributes );
      }
    } else {
      super.startElement( uri, localName, myName, attributes );
    }

  }

  @Override
  public void endElement( String uri, String localName, String qName ) throws SAXException {
    String myName = skipQNameAndLocalNameIfNecessary( localName, qName );
    if ( myName.equals( "screen" ) || myName.equals( "target" ) ) {
      finishScreen();
    } else {
      super.endElement( uri, localName, myName );
    }
  }
}
