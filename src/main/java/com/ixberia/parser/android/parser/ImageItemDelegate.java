/*
 * Reads one img element and its url child into an ImageItem, then reports the item to the parent
 * delegate. The parent switches reading to this delegate and forwards the img start tag. Text is
 * collected only between the url tags. The closing img tag delivers the item through
 * ImageItemDelegateParent and returns control to the parent.
 */
package com.ixberia.parser.android.parser;

import android.content.Context;

import com.ixberia.parser.android.model.item.ImageItem;

import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ImageItemDelegate extends RGCHandler {
  private static Logger LOGGER = Logger.getLogger( ScreenDelegate.class
    .getName() );

  /**
   * Non-null only between the url start and end tags, which makes characters ignore all text
   * outside url.
   */
  StringBuilder sbuf;
  private ImageItem imageItem;

  public ImageItemDelegate( RGCParser owner, RGCHandler parent, Context ctx ) {
    super( owner, parent, ctx );
  }

  @Override
  public void startElement( String uri, String localName, String qName,
                            Attributes attributes ) throws SAXException {
    String myName = skipQNameAndLocalNameIfNecessary( localName, qName );

    if ( myName.equals( "img" ) ) {
      imageItem = new ImageItem();
    } else if ( myName.equals( "url" ) ) {
      sbuf = new StringBuilder();
    } else {
      LOGGER.warning( String.format( "startElement not allowed: %1$s", myName ) );
    }
  }

  @Override
  public void endElement( String uri, String localName, String qName ) throws SAXException {
    String myName = skipQNameAndLocalNameIfNecessary( localName, qName );

    if ( myName.equals( "img" ) ) {
      ( (ImageItemDelegateParent ) getParent() ).imageItemHandled( imageItem );
      imageItem = null;
      // parent ends my existence
      getOwner().setReaderDelegate( getParent() );
    } else if ( myName.equals( "url" ) ) {
      // Assumes the img start tag came first, since imageItem is created there.
      imageItem.setUrl( sbuf.toString() );
      sbuf = null;
    } else {
      LOGGER.warning( String.format( "endElement not allowed: %1$s", myName ) );
    }
  }

  @Override
  public void characters( char[] chars, int start, int length ) throws SAXException {
    if ( sbuf != null ) {
      // SAX may split one text run over several calls, so each piece is appended rather than
      // replacing the buffer.
      sbuf.append( chars, start, length );
    }
  }
}
