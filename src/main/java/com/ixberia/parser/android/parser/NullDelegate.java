/*
 * Skips a whole element subtree: nested start tags are stacked, and when the matching end tag
 * empties the stack, reading returns to the parent.
 */
package com.ixberia.parser.android.parser;

import android.content.Context;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class NullDelegate extends RGCHandler {

  private Stack<String> elementNames;

  public NullDelegate( RGCParser owner, RGCHandler parent, Context ctx ) {
    super( owner, parent, ctx );
    elementNames = new Stack<String>();
  }

  @Override
  public void startElement( String uri, String localName, String qName, Attributes attributes ) throws SAXException {
    // The parent must forward the opening start tag; for <a><b/></a> the stack goes a, a b, a,
    // then empty.
    elementNames.push( qName );
  }

  @Override
  public void endElement( String uri, String localName, String qName ) throws SAXException {
    elementNames.pop();
    if ( elementNames.isEmpty() ) {
      // hand control back to the parent
      getOwner().setReaderDelegate( getParent() );

    }
  }
}
