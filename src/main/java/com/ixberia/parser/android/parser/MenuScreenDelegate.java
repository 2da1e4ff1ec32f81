/*
 * Parses menu-like screens: a screen, target or amendMenu element with its categories, display
 * options, image and menu items. Categories and display options are built straight from their
 * start tags. The img and menuItem tags hand reading to child delegates, which get the same start
 * tag and report back to this one. When the screen closes, finishScreen may turn the menu into a
 * gallery and sorts items by label if an alphabetic option is present; the base finishing runs
 * after that.
 */
package com.ixberia.parser.android.parser;

import android.content.Context;

import com.ixberia.android_base_lib.util.CollectionUtil;
import com.ixberia.parser.android.XMLConfig;
import com.ixberia.parser.android.model.enums.MenuStyle;
import com.ixberia.parser.android.model.enums.Style;
import com.ixberia.parser.android.model.enums.ValidityFilter;
import com.ixberia.parser.android.model.item.ImageItem;
import com.ixberia.parser.android.model.item.MenuItem;
import com.ixberia.parser.android.model.misc.CategoryDeclaration;
import com.ixberia.parser.android.model.misc.DisplayOption;
import com.ixberia.parser.android.model.screen.GalleryScreen;
import com.ixberia.parser.android.model.screen.ImageScreen;
import com.ixberia.parser.android.model.screen.MenuScreen;

import java.util.Collections;
import java.util.Comparator;
import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MenuScreenDelegate extends
  ScreenDelegate<MenuScreen> implements ImageItemDelegateParent {
  private static Logger LOGGER = Logger.getLogger( MenuScreenDelegate.class
    .getName() );

  public MenuScreenDelegate( RGCParser owner, RGCHandler parent, Context ctx ) {
    super( owner, parent, ctx );
  }

  @Override
  public MenuScreen createScreen( String xsitype ) {
    // SocketMenuScreen also yields a plain MenuScreen. Any unknown type is logged and falls back
    // to MenuScreen.
    if ( xsitype.equals( "MenuScreen" ) || xsitype.equals( "SocketMenuScreen" ) ) {
      return XMLConfig.getPersistenceService().createMenuScreen();
    } else if ( xsitype.equals( "GalleryScreen" ) ) {
      return XMLConfig.getPersistenceService().createGalleryScreen();
    } else {
      LOGGER.warning( String.format( "invalid xsi:type attr %1$s", xsitype ) );
      return XMLConfig.getPersistenceService().createMenuScreen();
    }
  }

  @Override
  public void startElement( String uri, String localName, String qName,
                            Attributes attributes ) throws SAXException {
    String myName = skipQNameAndLocalNameIfNecessary( localName, qName );
    if ( myName.equals( "screen" ) || myName.equals( "target" )
        || myName.equals( "amendMenu" ) ) {
      if ( myName.equals( "amendMenu" ) ) {
        // amendMenu goes through initMenuScreen instead of initScreen; the attribute handling
        // below applies to both.
        initMenuScreen( attributes );
      } else {
        initScreen( attributes );
      }
      String menuStyle = attributes.getValue( "style" );
      if ( menuStyle != null ) {
        // The value must name a MenuStyle constant exactly, or valueOf throws
        // IllegalArgumentException; validityFilter follows the same rule.
        getScreen().setStyle( MenuStyle.valueOf( menuStyle ) );
      }
      String validityFilter = attributes.getValue( "validityFilter" );
      if ( validityFilter != null ) {
        getScreen().setValidityFilter( ValidityFilter.valueOf( validityFilter ) );
      }
      String considerInhouseMode = attributes
          .getValue( "considerInHouseMode" );
      if ( considerInhouseMode != null ) {
        // Boolean.valueOf gives true only for "true" in any letter case, so "yes" stores false.
        getScreen().setConsiderInhouseMode( Boolean.valueOf( considerInhouseMode ) );
      }
      String showCategories = attributes.getValue( "showCategories" );
      // True only for exactly lowercase "true"; a missing attribute gives false.
      getScreen().setShowCategories(
        showCategories != null && showCategories.equals( "true" ) );
    } else if ( myName.equals( "category" ) ) {
      CategoryDeclaration cd = XMLConfig.getPersistenceService().createCategoryDeclaration();
      cd.setKey( attributes.getValue( "key" ) );
      cd.setLabel( attributes.getValue( "label" ) );
      String scramble = attributes.getValue( "scramble" );
      cd.setScramble( scramble != null && scramble.equals( "true" ) );
      // Ordinals follow declaration order because each category takes the list size before it is
      // added: the first gets 0, the third gets 2.
      cd.setOrdinal( getScreen().getCategories().size() );
      getScreen().getCategories().add( cd );
    } else if ( myName.equals( "img" ) ) {
      // get img url
      ImageItemDelegate imageItemDelegate =
          new ImageItemDelegate( getOwner(), this, getContext() );
      // Reading passes to the image delegate, which reports through imageItemHandled and returns
      // control at the closing img tag.
      getOwner().setReaderDelegate( imageItemDelegate );
      getOwner().getReaderDelegate()
          .startElement( uri, localName, myName, attributes );
    } else if ( myName.equals( "displayOption" ) ) {
      DisplayOption displayOption =
          XMLConfig.getPersistenceService().createDisplayOption();
      displayOption.setLabel( attributes.getValue( "label" ) );
      String type = attributes.getValue( "type" );
      // A missing or unrecognised type leaves the option's type as it was when created.
      if ( type != null ) {
        if ( type.equals( "CATS" ) ) {
          displayOption.setType( Style.Categorized );
        } else if ( type.equals( "SIMPLE" ) ) {
          displayOption.setType( Style.Simple );
        } else if ( type.equals( "ALPHA" ) ) {
          displayOption.setType( Style.Alphabetic );
        } else if ( type.equals( "CALENDAR" ) ) {
          displayOption.setType( Style.Calendar );
        }
      }

      getScreen().getDisplayOptions().add( displayOption );
    } else if ( myName.equals( "menuItem" ) ) {
      String xsitype = getAttribute( attributes, "http://www.w3.org/2001/XMLSchema-instance", "type", "xsi:type" );
      MenuItemDelegate menuItemDelegate = null;
      // Only TaggedMenuItem gets the tagged delegate; any other or missing xsi:type gets the plain
      // MenuItemDelegate.
      if ( xsitype != null && xsitype.equals( "TaggedMenuItem" ) ) {
        menuItemDelegate = new TaggedMenuItemDelegate( getOwner(),
            this, getContext() );
      } else {
        menuItemDelegate = new MenuItemDelegate( getOwner(), this, getContext() );
      }
      getOwner().setReaderDelegate( menuItemDelegate );
      getOwner().getReaderDelegate()
          .startElement( uri, localName, myName, attributes );
    } else {
      super.startElement( uri, localName, myName, attributes );
    }
  }

  @Override
  void finishScreen() {
    MenuScreen ms = getScreen();
    // becomes a gallery when no item targets anything but an image screen
    boolean addedAll = true;
    // Items without a screen do not count: with a null list, or items targeting only ImageScreen
    // or nothing, addedAll stays true, while the first item targeting another screen type ends the
    // scan. So [image, none] gives a gallery and [image, menu] stays a menu.
    if ( ms.getMenuItems() == null ) {
      addedAll = true;
    } else {
      for ( MenuItem mi : ms.getMenuItems() ) {
        if ( mi.getScreen() != null ) {
          if ( mi.getScreen() instanceof ImageScreen ) {

          } else {
            addedAll = false;
            break;
          }
        }
      }
    }

    if ( addedAll ) {
      // The gallery receives only the fields listed here from the menu.
      GalleryScreen gs = XMLConfig.getPersistenceService().createGalleryScreen();
      gs.setMenuItems( ms.getMenuItems() );
      gs.setTitle( ms.getTitle() );
      gs.setImg( ms.getImg() );
      gs.setLayoutKey( ms.getLayoutKey() );
      gs.setProperties( ms.getProperties() );
      gs.setBannerActions( ms.getBannerActions() );
      gs.setCategories( ms.getCategories() );
      gs.setForwardOnSingleItem( ms.isForwardOnSingleItem() );
      replaceScreen( gs );
    }

    // Display options are still read from the original menu, even after a gallery has replaced it.
    if ( CollectionUtil.isNotEmpty( ms.getDisplayOptions() ) ) {
      for ( DisplayOption displayOption : ms.getDisplayOptions() ) {
        // sort menu items by label
        if ( displayOption.getType() == Style.Alphabetic ) {
          Collections.sort( ms.getMenuItems(), new Comparator<MenuItem>() {
            public int compare( MenuItem object1, MenuItem object2 ) {
              // Null labels sort first and two nulls compare equal; otherwise String.compareTo is
              // case-sensitive, so "Zoo" comes before "apple".
              if ( object1.getLabel() == null ) {
                if ( object2.getLabel() == null ) {
                  return 0;
                }
                return -1;
              }
              if ( object2.getLabel() == null ) {
                return 1;
              }
              return object1.getLabel().compareTo( object2.getLabel() );
            }
          } );
        }
      }
    }

    // Runs last, after any gallery replacement and sorting.
    super.finishScreen();
  }

  @Override
  public void endElement( String uri, String localName, String qName ) throws SAXException {
    String myName = skipQNameAndLocalNameIfNecessary( localName, qName );

    // All three opening forms close through finishScreen. End tags of elements that were handled
    // at their start or by child delegates are kept from the base class.
    if ( myName.equals( "screen" ) || myName.equals( "target" ) || myName.equals( "amendMenu" ) ) {
      finishScreen();
    } else if ( myName.equals( "category" ) || myName.equals( "img" ) || myName.equals( "displayOption" ) || myName.equals( "menuItem" ) ) {
      // do nothing
    } else {
      super.endElement( uri, localName, myName );
    }
  }

  @Override
  public void imageItemHandled( ImageItem result ) {
    // A null result clears the screen image.
    getScreen().setImg( result != null ? result.getUrl() : null );
  }
}
