/*
 * Builds a custom screen from a screen or target element and gives it back when that element
 * closes. The screen comes from the persistence service whatever the xsi:type is. Nested elements
 * go to the ScreenDelegate base, and the closing tag passes the screen to the parent, which must
 * implement ScreenDelegateParent.
 */
package com.ixberia.parser.android.parser;

import android.content.Context;

import com.ixberia.parser.android.XMLConfig;
import com.ixberia.parser.android.model.screen.CustomScreen;

import org.xml.sax.SAXException;

public class CustomScreenDelegate extends ScreenDelegate<CustomScreen> {

  public CustomScreenDelegate( RGCParser owner, RGCHandler parent, Context ctx ) {
    super( owner, parent, ctx );
  }

  @Override
  public CustomScreen createScreen( String xsitype ) {
    return XMLConfig.getPersistenceService().createCustomScreen();
  }

  @Override
  public void endElement( String uri, String localName, String qName ) throws SAXException {
    String myName = skipQNameAndLocalNameIfNecessary( localName, qName );
    if ( myName.equals( "screen" ) || myName.equals( "target" ) ) {
      ( ( ScreenDelegateParent ) getParent() ).screenHandled( getScreen() );
      getOwner().setReaderDelegate( getParent() );
    } else {
      super.endElement( uri, localName, myName );
    }
  }

}
