/*
 * Declares storage and factory operations for the parsed model: lookups, save, update and delete
 * for each entity type, batch save and delete over collections, and create methods that return
 * model objects. The parser delegates in this document obtain it through
 * XMLConfig.getPersistenceService() and call only its create methods while reading XML. Every
 * save, update and delete method declares the checked PersistenceException; lookups, create
 * methods, clearCache and clearAll declare none.
 */
package com.ixberia.parser.android.persistence;

import com.ixberia.parser.android.exception.PersistenceException;
import com.ixberia.parser.android.model.Content;
import com.ixberia.parser.android.model.action.Action;
import com.ixberia.parser.android.model.action.CallAction;
import com.ixberia.parser.android.model.action.MailAction;
import com.ixberia.parser.android.model.action.MapAction;
import com.ixberia.parser.android.model.action.PlayStoreAction;
import com.ixberia.parser.android.model.action.ScreenAction;
import com.ixberia.parser.android.model.action.ShareAction;
import com.ixberia.parser.android.model.action.TabAction;
import com.ixberia.parser.android.model.action.WebAction;
import com.ixberia.parser.android.model.item.Button;
import com.ixberia.parser.android.model.item.CheckListItem;
import com.ixberia.parser.android.model.item.Coupon;
import com.ixberia.parser.android.model.item.CouponData;
import com.ixberia.parser.android.model.item.CouponPeriod;
import com.ixberia.parser.android.model.item.ImageShareItem;
import com.ixberia.parser.android.model.item.MenuItem;
import com.ixberia.parser.android.model.item.TextShareItem;
import com.ixberia.parser.android.model.item.URLShareItem;
import com.ixberia.parser.android.model.misc.CategoryDeclaration;
import com.ixberia.parser.android.model.misc.DisplayOption;
import com.ixberia.parser.android.model.misc.GeoPoint2D;
import com.ixberia.parser.android.model.misc.POICategory;
import com.ixberia.parser.android.model.misc.Property;
import com.ixberia.parser.android.model.screen.ActionScreen;
import com.ixberia.parser.android.model.screen.AdditionalResource;
import com.ixberia.parser.android.model.screen.BannerTextActionScreen;
import com.ixberia.parser.android.model.screen.BannerTextScreen;
import com.ixberia.parser.android.model.screen.ChecklistScreen;
import com.ixberia.parser.android.model.screen.ContentExtensionScreen;
import com.ixberia.parser.android.model.screen.ContentExtensionScreen2;
import com.ixberia.parser.android.model.screen.ContentScreen;
import com.ixberia.parser.android.model.screen.CouponScreen;
import com.ixberia.parser.android.model.screen.CustomScreen;
import com.ixberia.parser.android.model.screen.FeedbackScreen;
import com.ixberia.parser.android.model.screen.GalleryScreen;
import com.ixberia.parser.android.model.screen.GetAppScreen;
import com.ixberia.parser.android.model.screen.ImageScreen;
import com.ixberia.parser.android.model.screen.MapPinScreen;
import com.ixberia.parser.android.model.screen.MenuScreen;
import com.ixberia.parser.android.model.screen.PDFScreen;
import com.ixberia.parser.android.model.screen.POIScreen;
import com.ixberia.parser.android.model.screen.Screen;
import com.ixberia.parser.android.model.screen.SettingsScreen;
import com.ixberia.parser.android.model.screen.URLScreen;
import com.ixberia.parser.android.model.screen.WebScreen;
import com.ixberia.parser.android.model.screen.YoutubeScreen;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface PersistenceService {
    // Screen
    Screen getScreen(Long id);

    <T extends Screen> T getScreen(Class<T> type, Long id);

    /**
     * Resolves a screen from a Content object, alongside the lookups by Long id and by id with a
     * class.
     */
    Screen getScreen(Content content);

    MenuItem getMenuItem(Long id);

    /**
     * These save, update and delete overloads, like the others below, are chosen at compile time
     * by the argument's static type, so a variable typed Screen always binds here whatever its
     * runtime subclass.
     */
    void save(Screen screen) throws PersistenceException;

    void update(Screen screen) throws PersistenceException;

    void delete(Screen screen) throws PersistenceException;

    // Screen Factory Methods
    ActionScreen createActionScreen();

    AdditionalResource createAdditionalResource();

    BannerTextActionScreen createBannerTextActionScreen();

    BannerTextScreen createBannerTextScreen();

    /**
     * The declared return type is CheckListItem, not MenuItem.
     */
    CheckListItem createCheckableMenuItem();

    ChecklistScreen createChecklistScreen();

    ContentExtensionScreen createContentExtensionScreen(Content content1, Content content2, boolean ticker, boolean dateTime);

    /**
     * Unlike the variant above, this one takes the two contents as strings, and its grid position
     * is a boxed Integer, so callers can pass null.
     */
    ContentExtensionScreen2 createContentExtensionScreen2(String content1, String content2, boolean ticker, boolean dateTime, Integer gridYPos);

    CustomScreen createCustomScreen();

    CouponScreen createCouponScreen();

    FeedbackScreen createFeedbackScreen();

    GetAppScreen createGetAppScreen();

    GalleryScreen createGalleryScreen();

    ContentScreen createContentScreen();

    ImageScreen createImageScreen();

    MailAction createMailAction();

    MapAction createMapAction();

    MapPinScreen createMapPinScreen();

    MenuItem createMenuItem();

    /**
     * TaggedMenuItemDelegate.createMenuItem returns this, typed as the plain MenuItem.
     */
    MenuItem createTaggedMenuItem();

    MenuScreen createMenuScreen();

    PlayStoreAction createPlayStoreAction();

    POIScreen.Poi createPoi();

    POIScreen createPOIScreen();

    /**
     * URLScreenDelegate.createScreen calls the PDF, image, web and Youtube creators for the
     * matching xsi:type values.
     */
    PDFScreen createPDFScreen();

    URLScreen createURLScreen();

    ScreenAction createScreenAction();

    SettingsScreen createSettingsScreen();

    ShareAction createShareAction();

    TabAction createTabAction();

    /**
     * ShareItemDelegate.startElement calls these three share item creators, one for each accepted
     * xsi:type.
     */
    URLShareItem createURLShareItem();

    ImageShareItem createImageShareItem();

    TextShareItem createTextShareItem();

    WebAction createWebAction();

    WebScreen createWebScreen();

    YoutubeScreen createYoutubeScreen();

    // Button

    void save(Button button) throws PersistenceException;

    void update(Button button) throws PersistenceException;

    void delete(Button button) throws PersistenceException;

    Button getButton(Long id);

    // Button factory methods

    Button createButton();

    /**
     * Listed with the button methods, but it returns a CallAction.
     */
    CallAction createCallAction();

    // Property

    Property getProperty(Long id);

    void save(Property property) throws PersistenceException;

    void update(Property property) throws PersistenceException;

    void delete(Property property) throws PersistenceException;

    // Property factory methods

    Property createProperty(String key, String value);

    // Screen Actions

    List<Action> getActions(long[] actions);

    /**
     * Single lookups take a Long id, while the bulk getActions above takes a primitive long array.
     */
    Action getAction(Long id);

    <T extends Action> T getAction(Class<T> type, Long id);

    /**
     * Batch counterpart of the single save below, taking any Collection of actions.
     */
    void saveActions(Collection<Action> actions) throws PersistenceException;

    void save(Action action) throws PersistenceException;

    void update(Action action) throws PersistenceException;

    void delete(Action action) throws PersistenceException;

    void deleteActions(Collection<Action> actions) throws PersistenceException;

    // Content

    Content createContent();

    void save(Content content) throws PersistenceException;

    void update(Content content) throws PersistenceException;

    void delete(Content content) throws PersistenceException;

    /**
     * Takes a List rather than the Collection accepted by most other batch methods.
     */
    void deleteContents(List<Content> contents) throws PersistenceException;

    /**
     * Content is keyed by String id, unlike the Long ids used for screens, actions and buttons.
     */
    Content getContent(String contentId);

    List<Content> getAllContents();

    /**
     * Returns a boolean in addition to declaring PersistenceException, unlike the void deletes.
     */
    boolean deleteContent(String contentId) throws PersistenceException;

    List<Content> getContents(Collection<String> contentIds);

    /**
     * Versions here are Integer map values, while getContentVersion below returns a primitive
     * long, so comparing the two needs a conversion.
     */
    Map<String, Integer> getContentVersions(Collection<String> contentIds);

    long getContentVersion(String contentId);

    public List<Content> getContentsNotIn(Collection<String> persistedContentIds);

    /**
     * The write form of the query above; it takes the same id collection and declares
     * PersistenceException.
     */
    public void deleteAllContentsNotIn(Collection<String> persistedContentIds) throws PersistenceException;

    // POI

    void savePois(Collection<POIScreen.Poi> pois) throws PersistenceException;

    public void deletePois(Collection<POIScreen.Poi> pois) throws PersistenceException;

    void deleteProperties(Collection<Property> properties) throws PersistenceException;

    void savePOICategories(Collection<POICategory> categories) throws PersistenceException;

    /**
     * Check list items are deleted and saved as Lists, not Collections.
     */
    void deleteCheckListItems(List<CheckListItem> items) throws PersistenceException;

    void saveCheckListItems(List<CheckListItem> items) throws PersistenceException;

    CategoryDeclaration getCategoryDeclaration(Long id);

    // DisplayOption

    DisplayOption createDisplayOption();

    DisplayOption getDisplayOption(Long id);

    void save(DisplayOption displayOption) throws PersistenceException;

    void update(DisplayOption displayOption) throws PersistenceException;

    void delete(DisplayOption displayOption) throws PersistenceException;

    void saveDisplayOptions(Collection<DisplayOption> displayOptions) throws PersistenceException;

    void deleteDisplayOptions(Collection<DisplayOption> displayOptions) throws PersistenceException;

    /**
     * Bulk lookup by a Collection of Long ids.
     */
    List<CheckListItem> getCheckListItems(Collection<Long> ids);

    // Coupon

    Coupon getCoupon(Long id);

    void save(Coupon coupon) throws PersistenceException;

    boolean isDatabaseEmpty();

    void saveMenuItems(Collection<MenuItem> items) throws PersistenceException;

    void deleteMenuItems(Collection<MenuItem> items) throws PersistenceException;

    void saveProperties(Collection<Property> properties) throws PersistenceException;

    void update(CheckListItem item) throws PersistenceException;

    void save(MenuItem menuItem) throws PersistenceException;

    void update(MenuItem menuItem) throws PersistenceException;

    void delete(MenuItem menuItem) throws PersistenceException;

    void update(Coupon coupon) throws PersistenceException;

    void delete(Coupon coupon) throws PersistenceException;

    Coupon createCoupon();

    GeoPoint2D createLatLon();

    void save(GeoPoint2D coords) throws PersistenceException;

    void delete(GeoPoint2D coords) throws PersistenceException;

    void update(GeoPoint2D coords) throws PersistenceException;

    void clearCache();

    /**
     * A Set, so repeated connector ids are returned once.
     */
    Set<String> getPersistedConnectorIds();

    CouponData createCouponData();

    void save(CouponData couponData) throws PersistenceException;

    void update(CouponData couponData) throws PersistenceException;

    void delete(CouponData couponData) throws PersistenceException;

    CouponPeriod createCouponPeriod();

    void saveCouponPeriods(Collection<CouponPeriod> couponPeriods) throws PersistenceException;

    void deleteCouponPeriods(Collection<CouponPeriod> couponPeriods) throws PersistenceException;

    void saveCategoryDeclarations(Collection<CategoryDeclaration> categoryDeclarations) throws PersistenceException;

    void deleteCategoryDeclarations(Collection<CategoryDeclaration> categoryDeclarations) throws PersistenceException;

    CategoryDeclaration createCategoryDeclaration();

    void save(CategoryDeclaration categoryDeclaration) throws PersistenceException;

    void update(CategoryDeclaration categoryDeclaration) throws PersistenceException;

    void delete(CategoryDeclaration categoryDeclaration) throws PersistenceException;

    /**
     * The id lookup and the no-argument form return Lists, while the category-based lookup below
     * returns a Set, which collapses repeated points.
     */
    List<POIScreen.Poi> getPois(Collection<Long> ids);

    List<POIScreen.Poi> getPois();

    Set<POIScreen.Poi> getPoisForCategories(Collection<String> settingsPoiIds);

    /**
     * Keyed by the String content id used in getContent.
     */
    Map<String, Content> getContentMap();

    /**
     * Declares no checked exception, unlike the individual delete methods.
     */
    void clearAll(boolean forceDeleteAll);
}
