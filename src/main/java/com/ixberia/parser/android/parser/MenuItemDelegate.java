/*
 * Parses one menu item or button inside a screen and attaches it to the delegate that started it.
 * The parent forwards the opening tag. Text of label, category and img is buffered through
 * characters. Target and properties children are read by new delegates, which get the same start
 * tag and report back through screenHandled and propertiesParsed. On the closing menuItem or
 * button tag, the item is added to the parent's screen, the field is cleared and reading returns
 * to the parent.
 */
package com.ixberia.parser.android.parser;

import android.content.Context;

import com.ixberia.android_base_lib.util.ResourceHelper;
import com.ixberia.parser.android.XMLConfig;
import com.ixberia.parser.android.model.item.Button;
import com.ixberia.parser.android.model.item.MenuItem;
import com.ixberia.parser.android.model.misc.Property;
import com.ixberia.parser.android.model.screen.MenuScreen;
import com.ixberia.parser.android.model.screen.Screen;

import java.util.HashSet;
import java.util.Set;
import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MenuItemDelegate extends RGCHandler implements ScreenDelegateParent, PropertiesDelegateParent {
  private static Logger LOGGER = Logger.getLogger( MenuItemDelegate.class
    .getName() );

  private MenuItem menuItem;
  /**
   * Non-null only inside label, category or img, so characters keeps text from nowhere else.
   */
  protected StringBuilder sbuf;

  public MenuItem getMenuItem() {
    return menuItem;
  }

  public MenuItemDelegate( RGCParser owner, RGCHandler parent, Context ctx ) {
    super( owner, parent, ctx );

  }

  public MenuItem createMenuItem() {
    return XMLConfig.getPersistenceService().createMenuItem();
  }

  void initMenuItem( Attributes attr ) {
    menuItem = createMenuItem();
  }

  @Override
  public void startElement( String uri, String localName, String qName, Attributes attributes ) throws SAXException {
    String myName = skipQNameAndLocalNameIfNecessary( localName, qName );
    // Because of the exact class check, a subclass instance skips this branch and reaches the
    // later branches with menuItem, so the subclass must handle that tag in its own override.
    if ( this.getClass() == MenuItemDelegate.class && myName.equals( "menuItem" ) ) {
      initMenuItem( attributes );
    } else if ( myName.equals( "button" ) ) {
      // The new button takes the place of any item held before; its end tag decides where the
      // button is attached.
      this.menuItem = XMLConfig.getPersistenceService().createButton();
    } else if ( myName.equals( "label" ) || myName.equals( "category" ) || myName.equals( "img" ) ) {
      sbuf = new StringBuilder();
    } else if ( myName.equals( "target" ) ) {
      // The xsi:type of target picks the delegate type. The start tag is passed on so that the new
      // delegate sees the element it owns.
      ScreenDelegate sd = ScreenDelegateFactory.createScreenDelegateForType( getAttribute( attributes, "http://www.w3.org/2001/XMLSchema-instance", "type", "xsi:type" ), getOwner(), this, getContext() );
      getOwner().setReaderDelegate( sd );
      getOwner().getReaderDelegate().startElement( uri, localName, myName, attributes );
    } else if ( myName.equals( "properties" ) ) {
      PropertiesDelegate pd = new PropertiesDelegate( getOwner(), this, getContext() );
      getOwner().setReaderDelegate( pd );
      getOwner().getReaderDelegate().startElement( uri, localName, myName, attributes );
    } else {
      LOGGER.warning( String.format( "startElement not allowed: %1$s", myName ) );
    }
  }

  void finishMenuItem() {
    // The cast needs the parent to be a MenuScreenDelegate.
    MenuScreen ms = ( ( MenuScreenDelegate ) this.getParent() ).getScreen();
    ms.getMenuItems().add( menuItem );
    menuItem = null;
    // parent ends my existence
    getOwner().setReaderDelegate( this.getParent() );
  }

  @Override
  public void endElement( String uri, String localName, String qName ) throws SAXException {
    String myName = skipQNameAndLocalNameIfNecessary( localName, qName );
    if ( this.getClass() == MenuItemDelegate.class && myName.equals( "menuItem" ) ) {
      finishMenuItem();
    } else if ( myName.equals( "button" ) ) {
      // A button becomes the single button of a banner text screen or one more action of a banner
      // text action screen; any other parent raises a RuntimeException.
      if ( getParent() instanceof BannerTextScreenDelegate ) {
        ( ( BannerTextScreenDelegate ) getParent() ).getScreen()
            .setButton( ( Button ) menuItem );
      } else if ( getParent() instanceof BannerTextActionScreenDelegate ) {
        ( ( BannerTextActionScreenDelegate ) getParent() ).getScreen()
            .getActions().add( menuItem );
      } else {
        throw new RuntimeException( "Cannot find delegatetype" );
      }
      menuItem = null;
      // parent ends my existence
      getOwner().setReaderDelegate( this.getParent() );
    } else if ( myName.equals( "label" ) ) {
      menuItem.setLabel( sbuf.toString() );
      sbuf = null;
    } else if ( myName.equals( "category" ) ) {
      menuItem.setCategory( sbuf.toString() );
      sbuf = null;
    } else if ( myName.equals( "img" ) ) {
      String img = sbuf.toString();
      if ( img.startsWith( "local://" ) ) {
        if ( img.equalsIgnoreCase( "local://kontakt.png" ) ) {
          img = ResourceHelper.uriBaseStringFromName( getContext(), "drawable/contact" );
        } else if ( img.equalsIgnoreCase( "local://internet.png" ) ) {
          img = ResourceHelper.uriBaseStringFromName( getContext(), "drawable/internet" );
        }
      }
      menuItem.setImg( img );
      sbuf = null;
    } else {
      LOGGER.warning( String.format( "endElement not allowed: %1$s", myName ) );
    }

  }

  @Override
  public void characters( char[] chars, int start, int length ) throws SAXException {
    if ( sbuf != null ) {
      sbuf.append( chars, start, length );
    }
  }

  @Override
  public void screenHandled( Screen result ) {
    menuItem.setScreen( result );
  }

  @Override
  public void propertiesParsed( Set<Property> properties ) {
    // Copies the set into a new HashSet, so the item holds its own set.
    menuItem.setProperties( new HashSet<Property>( properties ) );
  }

}
