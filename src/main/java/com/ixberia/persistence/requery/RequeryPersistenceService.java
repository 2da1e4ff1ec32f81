/*
 * Stores and loads the parser's content model in an Android SQLite database through requery. The
 * constructor builds a DatabaseSource from the entity model and schema version, keeps that
 * source's entity cache, and wraps its configuration in the EntityDataStore that every read and
 * write goes through. Factory methods build RQ entities for each model interface. A screen is
 * split into a shared screen base and a type-specific extension that point at each other. An
 * action is a proxy over one RQActionBaseEntity, and the proxy class is picked from the stored
 * class type. Writes cast their arguments to Persistable or RQ types, so they expect objects built
 * by these factories; requery failures come back wrapped in PersistenceException.
 */
package com.ixberia.persistence.requery;

import android.content.Context;

import com.ixberia.android_base_lib.util.Logger;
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
import com.ixberia.parser.android.persistence.PersistenceService;
import com.ixberia.persistence.requery.loader.LazyActionLoader;
import com.ixberia.persistence.requery.loader.LazyCouponLoader;
import com.ixberia.persistence.requery.loader.LazyScreenLoader;
import com.ixberia.persistence.requery.model.Models;
import com.ixberia.persistence.requery.model.RQContentEntity;
import com.ixberia.persistence.requery.model.action.RQActionBase;
import com.ixberia.persistence.requery.model.action.RQActionBaseEntity;
import com.ixberia.persistence.requery.model.action.RQActionProxy;
import com.ixberia.persistence.requery.model.action.RQCallActionProxy;
import com.ixberia.persistence.requery.model.action.RQMailActionProxy;
import com.ixberia.persistence.requery.model.action.RQMapAction;
import com.ixberia.persistence.requery.model.action.RQPlayStoreAction;
import com.ixberia.persistence.requery.model.action.RQScreenActionProxy;
import com.ixberia.persistence.requery.model.action.RQShareActionProxy;
import com.ixberia.persistence.requery.model.action.RQTabAction;
import com.ixberia.persistence.requery.model.action.RQWebActionProxy;
import com.ixberia.persistence.requery.model.item.NPImageShareItem;
import com.ixberia.persistence.requery.model.item.NPTextShareItem;
import com.ixberia.persistence.requery.model.item.RQCheckListItemEntity;
import com.ixberia.persistence.requery.model.item.RQMenuItemEntity;
import com.ixberia.persistence.requery.model.misc.RQCategoryDeclarationEntity;
import com.ixberia.persistence.requery.model.misc.RQCouponDataEntity;
import com.ixberia.persistence.requery.model.misc.RQCouponEntity;
import com.ixberia.persistence.requery.model.misc.RQCouponPeriodEntity;
import com.ixberia.persistence.requery.model.misc.RQDisplayOptionEntity;
import com.ixberia.persistence.requery.model.misc.RQGeoPoint2DEntity;
import com.ixberia.persistence.requery.model.misc.RQPoi;
import com.ixberia.persistence.requery.model.misc.RQPoiEntity;
import com.ixberia.persistence.requery.model.misc.RQPropertyEntity;
import com.ixberia.persistence.requery.model.screen.RQActionScreenEntity;
import com.ixberia.persistence.requery.model.screen.RQBannerTextActionScreenEntity;
import com.ixberia.persistence.requery.model.screen.RQBannerTextScreenEntity;
import com.ixberia.persistence.requery.model.screen.RQChecklistScreen;
import com.ixberia.persistence.requery.model.screen.RQChecklistScreenEntity;
import com.ixberia.persistence.requery.model.screen.RQContentExtensionScreen2Entity;
import com.ixberia.persistence.requery.model.screen.RQContentExtensionScreenEntity;
import com.ixberia.persistence.requery.model.screen.RQContentScreenEntity;
import com.ixberia.persistence.requery.model.screen.RQCouponScreenEntity;
import com.ixberia.persistence.requery.model.screen.RQCustomScreenEntity;
import com.ixberia.persistence.requery.model.screen.RQFeedbackScreenEntity;
import com.ixberia.persistence.requery.model.screen.RQGalleryScreenEntity;
import com.ixberia.persistence.requery.model.screen.RQGetAppScreenEntity;
import com.ixberia.persistence.requery.model.screen.RQImageScreenEntity;
import com.ixberia.persistence.requery.model.screen.RQMenuScreenEntity;
import com.ixberia.persistence.requery.model.screen.RQPDFScreenEntity;
import com.ixberia.persistence.requery.model.screen.RQPOIScreen;
import com.ixberia.persistence.requery.model.screen.RQPOIScreenEntity;
import com.ixberia.persistence.requery.model.screen.RQScreenBase;
import com.ixberia.persistence.requery.model.screen.RQScreenBaseEntity;
import com.ixberia.persistence.requery.model.screen.RQScreenExtension;
import com.ixberia.persistence.requery.model.screen.RQSettingsScreenEntity;
import com.ixberia.persistence.requery.model.screen.RQWebScreenEntity;
import com.ixberia.persistence.requery.model.screen.RQYoutubeScreenEntity;

import io.requery.EntityCache;
import io.requery.Persistable;
import io.requery.android.sqlite.DatabaseSource;
import io.requery.meta.EntityModel;
import io.requery.meta.NotMappedException;
import io.requery.meta.Type;
import io.requery.query.Result;
import io.requery.query.Scalar;
import io.requery.query.Tuple;
import io.requery.sql.ConfigurationBuilder;
import io.requery.sql.EntityDataStore;
import io.requery.util.function.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class RequeryPersistenceService
  implements PersistenceService
{
  /**
   * Entity cache taken from the same DatabaseSource configuration the data store is built on;
   * clearCache empties it and checks for null first.
   */
  private EntityCache cache;
  /**
   * Every query and write in this class reaches the store through getDataStore(), so overriding
   * that getter or calling setDataStore redirects all of them at once.
   */
  private EntityDataStore<Persistable> dataStore;
  
  /**
   * initDataSource runs inside the constructor, so a subclass's overrides of getModel and
   * getVersion run before that subclass's own fields are initialized and must not depend on them.
   */
  public RequeryPersistenceService(Context context)
  {
    
    initDataSource(context);
  }
  
  protected void initDataSource(Context context)
  {
    // The application context is used so the database source does not keep a reference to the
    // context passed in, such as an Activity.
    DatabaseSource source = new DatabaseSource(context.getApplicationContext(), getModel(), getVersion())
    {
      protected void onConfigure(ConfigurationBuilder configuration)
      {
        super.onConfigure(configuration);
        // Quoting column names keeps the generated SQL valid for columns whose names collide with
        // SQL keywords.
        configuration.setQuoteColumnNames(true);
      }
    };
    // The cache and the data store come from one configuration, so clearCache clears the cache
    // this store actually consults.
    this.cache = source.getConfiguration().getCache();
    setDataStore(new EntityDataStore(source.getConfiguration()));
  }
  
  protected void setDataStore(EntityDataStore<Persistable> dataStore)
  {
    this.dataStore = dataStore;
  }
  
  public EntityDataStore<Persistable> getDataStore()
  {
    return this.dataStore;
  }
  
  /**
   * Looks the action base up by primary key and wraps it in the proxy that matches its stored
   * class type. Returns null when no row exists. A class type that getActionProxy does not know
   * raises IllegalArgumentException.
   */
  public Action getAction(Long actionId)
  {
    RQActionBaseEntity inner = getDataStore().findByKey(RQActionBaseEntity.class, actionId);
    
    if (inner != null) {
      return getActionProxy(inner);
    }
    return null;
  }
  
  /**
   * Does nothing when clear is false. Otherwise it issues one bulk delete per entity type in the
   * model, in the model's iteration order, and logs each count. Exceptions from the store are not
   * wrapped in PersistenceException here.
   */
  public void clearAll(boolean clear)
  {
    if (clear)
    {
      Iterator typeIterator = getModel().getTypes().iterator();
      while (typeIterator.hasNext())
      {
        Type type = (Type)typeIterator.next();
        // The bulk delete's result is a Scalar whose value is the number of rows removed for that
        // type.
        int deletedCount = ((Integer)((Scalar)getDataStore().delete(type.getClassType()).get()).value()).intValue();
        
        Logger.d(this, "Deleted " + deletedCount + " entries from " + type.getName());
      }
    }
  }
  
  /**
   * The same model feeds the DatabaseSource, clearAll and isDatabaseEmpty, so an override changes
   * all three together.
   */
  protected EntityModel getModel()
  {
    return Models.DEFAULT;
  }
  
  /**
   * Save and update of Content are both a single upsert, so saving an already stored content
   * updates its row rather than failing.
   */
  public void save(Content content)
    throws PersistenceException
  {
    upsert(content);
  }
  
  public void update(Content content)
    throws PersistenceException
  {
    upsert(content);
  }
  
  /**
   * Routed through Delete(Object): a null content is ignored, and a content that is not
   * Persistable throws ClassCastException.
   */
  public void delete(Content content)
    throws PersistenceException
  {
    Delete(content);
  }
  
  /**
   * The cast happens before the try block, so a non-Persistable argument surfaces as
   * ClassCastException rather than PersistenceException. A null argument is rejected by
   * upsert(Persistable).
   */
  protected void upsert(Object dbModel) throws PersistenceException
  {
    upsert((Persistable)dbModel);
  }
  
  /**
   * Unlike upsert(Object), a null argument here is silently ignored by Save(Persistable).
   */
  protected void Save(Object dbModel)
    throws PersistenceException
  {
    Save((Persistable)dbModel);
  }
  
  /**
   * A null or empty collection returns without touching the store. Otherwise the whole collection
   * goes to requery in one upsert call, and any failure is wrapped.
   */
  protected <T> void Save(Collection<T> models)
    throws PersistenceException
  {
    if ((models != null) && (!models.isEmpty())) {
      try
      {
        getDataStore().upsert((Iterable) models);
      }
      catch (Exception e)
      {
        throw new PersistenceException(e);
      }
    }
  }
  
  /**
   * Collection upsert used by every saveXxx batch method. Each element must be a requery entity,
   * and null or empty input is a no-op.
   */
  public void upsert(Collection<?> models)
    throws PersistenceException
  {
    if ((models != null) && (!models.isEmpty())) {
      try
      {
        getDataStore().upsert((Iterable) models);
      }
      catch (Exception e)
      {
        throw new PersistenceException(e);
      }
    }
  }
  
  /**
   * Batch delete behind every deleteXxx collection method. Null or empty input is a no-op, and
   * store failures are wrapped in PersistenceException.
   */
  public void Delete(Collection<?> models)
    throws PersistenceException
  {
    if ((models != null) && (!models.isEmpty())) {
      try
      {
        getDataStore().delete((Iterable) models);
      }
      catch (Exception e)
      {
        throw new PersistenceException(e);
      }
    }
  }
  
  /**
   * Null is treated as an error: the NullPointerException is thrown inside the try block, so the
   * caller receives it wrapped in a PersistenceException. Save and Delete instead skip null.
   */
  public void upsert(Persistable persistable)
    throws PersistenceException
  {
    try
    {
      if (persistable == null) {
        throw new NullPointerException();
      }
      getDataStore().upsert(persistable);
    }
    catch (Exception e)
    {
      throw new PersistenceException(e);
    }
  }
  
  /**
   * Casts before delegating, so a non-Persistable argument throws ClassCastException; null passes
   * the cast and is then ignored.
   */
  public void Delete(Object dbModel)
    throws PersistenceException
  {
    Delete((Persistable)dbModel);
  }
  
  public void Delete(Persistable dbModel)
    throws PersistenceException
  {
    if (dbModel != null) {
      try
      {
        getDataStore().delete(dbModel);
      }
      catch (Exception e)
      {
        throw new PersistenceException(e);
      }
    }
  }
  
  /**
   * Null-tolerant twin of upsert(Persistable): the same store upsert, but a null model is skipped
   * rather than reported.
   */
  public void Save(Persistable dbModel)
    throws PersistenceException
  {
    if (dbModel != null) {
      try
      {
        getDataStore().upsert(dbModel);
      }
      catch (Exception e)
      {
        throw new PersistenceException(e);
      }
    }
  }
  
  /**
   * Writes in three steps so that the extension's stored screen-base id matches its base. The
   * extension is upserted first, then the base, then the extension again after copying the id the
   * base holds after its own upsert. For example, if the base ends up with id 42, the second
   * extension upsert stores screenBaseId 42. A null base makes the second upsert throw after the
   * extension row is already written. The screen must be an RQScreenExtension.
   */
  public void save(Screen screen)
    throws PersistenceException
  {
    RQScreenExtension screenModel = (RQScreenExtension)screen;
    upsert(screenModel);
    
    RQScreenBase base = screenModel.getScreenBase();
    upsert(base);
    screenModel.setScreenBaseId(base.getId());
    upsert(screenModel);
  }
  
  public void update(Screen screen)
    throws PersistenceException
  {
    // Identical to save, so an update rewrites the extension, base and extension again.
    save(screen);
  }
  
  public void delete(Screen screen)
    throws PersistenceException
  {
    // Only the extension object is handed to the store's delete; no separate call deletes its
    // screen base here.
    Delete(screen);
  }
  
  /**
   * The proxy itself is never stored: it is unwrapped to its RQActionBase, which is the persisted
   * entity. A non-proxy action throws ClassCastException.
   */
  public void save(Action action)
    throws PersistenceException
  {
    upsert(unwrapActionBase(action));
  }
  
  public void update(Action action)
    throws PersistenceException
  {
    upsert(unwrapActionBase(action));
  }
  
  public void delete(Action action)
    throws PersistenceException
  {
    // Same unwrapping as unwrapActionBase, done inline; deletion goes through Delete(Persistable),
    // so a proxy whose base is null is ignored.
    Delete(((RQActionProxy)action).getBase());
  }
  
  public void save(MenuItem menuItem)
    throws PersistenceException
  {
    upsert(menuItem);
  }
  
  public void update(MenuItem menuItem)
    throws PersistenceException
  {
    upsert(menuItem);
  }
  
  public void delete(MenuItem menuItem)
    throws PersistenceException
  {
    Delete(menuItem);
  }
  
  public void save(Button button)
    throws PersistenceException
  {
    // Buttons are RQMenuItemEntity instances (see createButton), so they are stored and read back
    // through the menu item entity.
    upsert(button);
  }
  
  public void update(Button button)
    throws PersistenceException
  {
    upsert(button);
  }
  
  public void delete(Button button)
    throws PersistenceException
  {
    Delete(button);
  }
  
  public void save(CategoryDeclaration declaration)
    throws PersistenceException
  {
    upsert(declaration);
  }
  
  public void update(CategoryDeclaration declaration)
    throws PersistenceException
  {
    upsert(declaration);
  }
  
  public void delete(CategoryDeclaration declaration)
    throws PersistenceException
  {
    Delete(declaration);
  }
  
  public void save(DisplayOption displayOption)
    throws PersistenceException
  {
    upsert(displayOption);
  }
  
  public void update(DisplayOption displayOption)
    throws PersistenceException
  {
    upsert(displayOption);
  }
  
  public void delete(DisplayOption displayOption)
    throws PersistenceException
  {
    Delete(displayOption);
  }
  
  public void save(Property property)
    throws PersistenceException
  {
    upsert(property);
  }
  
  public void update(Property property)
    throws PersistenceException
  {
    upsert(property);
  }
  
  public void delete(Coupon coupon)
        throws PersistenceException
      {
        Delete(coupon);
      }
      
      public void save(Coupon coupon)
        throws PersistenceException
      {
        upsert(coupon);
      }
      
      public void update(Coupon coupon)
        throws PersistenceException
      {
        upsert(coupon);
      }
      
      public void delete(CouponData couponData)
        throws PersistenceException
      {
        Delete(couponData);
      }
      
      public void save(CouponData couponData)
        throws PersistenceException
      {
        upsert(couponData);
      }
      
      public void update(CouponData couponData)
        throws PersistenceException
      {
        upsert(couponData);
      }
  
  public void delete(Property property)
    throws PersistenceException
  {
    Delete(property);
  }
  
  public void save(GeoPoint2D geoPoint)
    throws PersistenceException
  {
    upsert(geoPoint);
  }
  
  public void update(GeoPoint2D geoPoint)
    throws PersistenceException
  {
    upsert(geoPoint);
  }
  
  public void delete(GeoPoint2D geoPoint)
    throws PersistenceException
  {
    Delete(geoPoint);
  }
  
  /**
   * Unwraps every proxy to its base and deletes all bases in one batch. An empty collection
   * deletes nothing; a null collection throws NullPointerException from getRqActionBases,
   * unwrapped.
   */
  public void deleteActions(Collection<Action> actions)
    throws PersistenceException
  {
    Collection<RQActionBase> actionBases = getRqActionBases(actions);
    Delete(actionBases);
  }
  
  /**
   * Preserves the input order. The list is presized to the input's size, and every element must be
   * an RQActionProxy.
   */
  private List<RQActionBase> getRqActionBases(Collection<Action> actions)
  {
    List<RQActionBase> actionBases = new ArrayList<>(actions.size());
    for (Action action : actions) {
      actionBases.add(unwrapActionBase(action));
    }
    return actionBases;
  }
  
  protected RQActionBase unwrapActionBase(Action action)
  {
    return ((RQActionProxy)action).getBase();
  }
  
  public void deleteCategoryDeclarations(Collection<CategoryDeclaration> declarations)
    throws PersistenceException
  {
    Delete(declarations);
  }
  
  public void deleteMenuItems(Collection<MenuItem> menuItems)
    throws PersistenceException
  {
    Delete(menuItems);
  }
  
  public void deleteDisplayOptions(Collection<DisplayOption> displayOptions)
    throws PersistenceException
  {
    Delete(displayOptions);
  }
  
  public void deleteProperties(Collection<Property> properties)
    throws PersistenceException
  {
    Delete(properties);
  }
  
  /**
   * Pois are deleted directly as entities in one batch, unlike savePois, which saves each poi as a
   * screen with its base.
   */
  public void deletePois(Collection<POIScreen.Poi> pois)
    throws PersistenceException
  {
    Delete(pois);
  }
  
  public void deleteCouponPeriods(Collection<CouponPeriod> couponPeriods)
    throws PersistenceException
  {
    Delete(couponPeriods);
  }
  
  /**
   * Built through createScreenExtension so the base link exists. The action list then starts empty
   * rather than null.
   */
  public ActionScreen createActionScreen()
  {
    RQActionScreenEntity screen = createScreenExtension(new RQActionScreenEntity());
    screen.setActions(new LinkedList<Action>());
    return screen;
  }
  
  /**
   * Content references and flags are set on the extension before createScreenExtension attaches
   * and prepares the screen base.
   */
  public ContentExtensionScreen createContentExtensionScreen(Content mainContent, Content extensionContent, boolean singleMenuItemIntegration, boolean appendAtEnd)
  {
    RQContentExtensionScreenEntity screen = new RQContentExtensionScreenEntity();
    screen.setMainContent(mainContent);
    screen.setExtensionContent(extensionContent);
    screen.setAppendAtEnd(appendAtEnd);
    screen.setSingleMenuItemIntegration(singleMenuItemIntegration);
    return (ContentExtensionScreen)createScreenExtension(screen);
  }
  
  public BannerTextScreen createBannerTextScreen()
  {
    return (BannerTextScreen)createScreenExtension(new RQBannerTextScreenEntity());
  }
  
  public ContentScreen createContentScreen()
  {
    ContentScreen screen = (ContentScreen)createScreenExtension(new RQContentScreenEntity());
    screen.setConnectorIds(new ArrayList());
    return screen;
  }
  
  public BannerTextActionScreen createBannerTextActionScreen()
  {
    BannerTextActionScreen screen = (BannerTextActionScreen)createScreenExtension(new RQBannerTextActionScreenEntity());
    screen.setActions(new LinkedList<MenuItem>());
    return screen;
  }
  
  /**
   * Core screen factory. It creates a fresh base, links extension to base and base back to
   * extension, and only after both links exist runs the base's setupProperties and setupActions.
   * It returns the same object typed as passed in, which lets callers cast it to the model
   * interface. Nothing is persisted here; save(Screen) writes the pair.
   */
  protected <T extends RQScreenExtension> T createScreenExtension(T partialScreen)
  {
    RQScreenBase screenBase = new RQScreenBaseEntity();
    partialScreen.setScreenBase(screenBase);
    screenBase.setScreenExtension(partialScreen);
    
    screenBase.setupProperties();
    screenBase.setupActions();
    return partialScreen;
  }
  
  public CustomScreen createCustomScreen()
  {
    return (CustomScreen)createScreenExtension(new RQCustomScreenEntity());
  }
  
  public ImageScreen createImageScreen()
  {
    return (ImageScreen)createScreenExtension(new RQImageScreenEntity());
  }
  
  public MenuScreen createMenuScreen()
  {
    RQMenuScreenEntity screen = createScreenExtension(new RQMenuScreenEntity());
    // Menu items and display options start as empty lists, categories as an empty set.
    screen.setMenuItems(new LinkedList());
    screen.setDisplayOptions(new LinkedList());
    // The TreeSet has no comparator, so added declarations must be Comparable; one that compares
    // equal to an existing entry is not added.
    screen.setCategories(new TreeSet<CategoryDeclaration>());
    return screen;
  }
  
  public PDFScreen createPDFScreen()
  {
    return (PDFScreen)createScreenExtension(new RQPDFScreenEntity());
  }
  
  public SettingsScreen createSettingsScreen()
  {
    return (SettingsScreen)createScreenExtension(new RQSettingsScreenEntity());
  }
  
  public POIScreen createPOIScreen()
  {
    // Menu items, pois and display options all start as empty lists, so a new POI screen can be
    // filled without null checks.
    RQPOIScreen screen = (RQPOIScreen)createScreenExtension(new RQPOIScreenEntity());
    screen.setMenuItems(new LinkedList());
    screen.setPois(new LinkedList());
    screen.setDisplayOptions(new LinkedList());
    return screen;
  }
  
  public URLScreen createURLScreen()
  {
    throw new UnsupportedOperationException("not implemented yet");
  }
  
  public WebScreen createWebScreen()
  {
    return (WebScreen)createScreenExtension(new RQWebScreenEntity());
  }
  
  public YoutubeScreen createYoutubeScreen()
  {
    return (YoutubeScreen)createScreenExtension(new RQYoutubeScreenEntity());
  }
  
  public GalleryScreen createGalleryScreen()
  {
    GalleryScreen screen = (GalleryScreen)createScreenExtension(new RQGalleryScreenEntity());
    screen.setMenuItems(new LinkedList());
    return screen;
  }
  
  public MapPinScreen createMapPinScreen()
  {
    throw new UnsupportedOperationException("not implemented yet");
  }
  
  public CouponScreen createCouponScreen()
  {
	  // The lazy coupon loader is attached before createScreenExtension links the base, so the
	  // returned screen already carries it.
	  RQCouponScreenEntity cs = new RQCouponScreenEntity();
	  cs.setLazyCouponLoader(new LazyCouponLoader(null));
    return (CouponScreen)createScreenExtension(cs);  }
  
  public FeedbackScreen createFeedbackScreen()
  {
    return (FeedbackScreen)createScreenExtension(new RQFeedbackScreenEntity());
  }
  
  public CallAction createCallAction()
  {
    // Each createXxxAction delegates to createaActionProxy with the model interface; the proxy
    // class is chosen from that class in getActionProxy.
    return createaActionProxy(CallAction.class);
  }
  
  public MailAction createMailAction()
  {
    return createaActionProxy(MailAction.class);
  }
  
  public ShareAction createShareAction()
  {
    return createaActionProxy(ShareAction.class);
  }
  
  public WebAction createWebAction()
  {
    return createaActionProxy(WebAction.class);
  }
  
  public MapAction createMapAction()
  {
    return createaActionProxy(MapAction.class);
  }
  
  public PlayStoreAction createPlayStoreAction()
  {
    return createaActionProxy(PlayStoreAction.class);
  }
  
  public Content createContent()
  {
	  // The content gets a lazy screen loader at creation; getScreen(Content) only delegates to
	  // content.getScreen().
	  RQContentEntity ce = new RQContentEntity();
	  ce.setLazyScreenLoader(new LazyScreenLoader(null));
	    return ce;  }
  
  /**
   * Shared by createButton and createTaggedMenuItem. Each item gets its own action and screen
   * loaders plus empty, mutable filter and category tag lists.
   */
  public MenuItem createMenuItem()
  {
	  RQMenuItemEntity entity = new RQMenuItemEntity();
	  entity.setActionLoader(new LazyActionLoader(null));
	  entity.setScreenLoader(new LazyScreenLoader(null));
	  entity.setFilterTags(new LinkedList<String>());
	  entity.setCategoryTags(new LinkedList<String>());
	  return entity;
      
  }
  
  public Button createButton()
  {
    // The cast succeeds only because RQMenuItemEntity is also a Button, so a button is a fully
    // set-up menu item entity.
    return (Button) createMenuItem();
  }
  
  public DisplayOption createDisplayOption()
  {
    return new RQDisplayOptionEntity();
  }
  
  public CategoryDeclaration createCategoryDeclaration()
  {
    return new RQCategoryDeclarationEntity();
  }
  
  public GeoPoint2D createLatLon()
  {
    return new RQGeoPoint2DEntity();
  }
  
  /**
   * A poi is itself a screen extension. It gets a lazy screen loader, is linked to a fresh base by
   * createScreenExtension, and then the same object receives an empty HashSet of properties.
   */
  public POIScreen.Poi createPoi()
  {
	  
    RQPoiEntity poi = new RQPoiEntity();
    poi.setLazyScreenLoader(new LazyScreenLoader(null));
    createScreenExtension(poi).setProperties(new HashSet());
    return poi;
  }
  
  public Coupon createCoupon()
  {
    RQCouponEntity coupon = new RQCouponEntity();
    // Periods start as an empty list, so a new coupon can take periods straight away.
    coupon.setPeriods(new LinkedList<CouponPeriod>());
    return coupon;
  }
  
  public CouponPeriod createCouponPeriod()
  {
    return new RQCouponPeriodEntity();
  }
  
  public CouponData createCouponData()
  {
    return new RQCouponDataEntity();
  }
  
  public URLShareItem createURLShareItem()
  {
    throw new UnsupportedOperationException("not implemented yet");
  }
  
  public ImageShareItem createImageShareItem()
  {
    return new NPImageShareItem();
  }
  
  public TextShareItem createTextShareItem()
  {
    return new NPTextShareItem();
  }
  
  public MenuItem createTaggedMenuItem()
  {
    return createMenuItem();
  }
  
  public AdditionalResource createAdditionalResource()
  {
    return new AdditionalResource();
  }
  
  /**
   * Returns an unsaved entity holding the key and value; it is written only by save(Property) or
   * saveProperties.
   */
  public Property createProperty(String key, String value)
  {
    RQPropertyEntity property = new RQPropertyEntity();
    property.setKey(key);
    property.setValue(value);
    return property;
  }
  
  public ScreenAction createScreenAction()
  {
    return createaActionProxy(ScreenAction.class);
  }
  
  public void saveMenuItems(Collection<MenuItem> menuItems)
    throws PersistenceException
  {
    upsert(menuItems);
  }
  
  public void saveDisplayOptions(Collection<DisplayOption> displayOptions)
    throws PersistenceException
  {
    upsert(displayOptions);
  }
  
  public void saveCategoryDeclarations(Collection<CategoryDeclaration> declarations)
    throws PersistenceException
  {
    upsert(declarations);
  }
  
  public void savePOICategories(Collection<POICategory> categories)
    throws PersistenceException
  {
    upsert(categories);
  }
  
  public void saveProperties(Collection<Property> properties)
    throws PersistenceException
  {
    upsert(properties);
  }
  
  public void saveActions(Collection<Action> actions)
    throws PersistenceException
  {
    // Actions are unwrapped to their bases first, because the proxies are not entities; the bases
    // are then upserted in one batch.
    upsert(getRqActionBases(actions));
  }
  
  /**
   * Not batched: each poi goes through save(Screen), so it costs three upserts and must be an
   * RQScreenExtension. A failure partway leaves the earlier pois saved.
   */
  public void savePois(Collection<POIScreen.Poi> pois)
    throws PersistenceException
  {
    Iterator poiIterator = pois.iterator();
    while (poiIterator.hasNext())
    {
      Screen poiScreen = (Screen)poiIterator.next();
      save(poiScreen);
    }
  }
  
  public void saveCouponPeriods(Collection<CouponPeriod> couponPeriods)
    throws PersistenceException
  {
    upsert(couponPeriods);
  }
  
  public Content getContent(String connectorId)
  {
    // Returns the first content whose connector id matches, or null when none does.
    return (Content)getDataStore().select(RQContentEntity.class).where(RQContentEntity.CONNECTOR_ID.eq(connectorId)).get().firstOrNull();
  }
  
  public Screen getScreen(Content content)
  {
    return content.getScreen();
  }
  
  public Property getProperty(Long id)
  {
    return getDataStore().findByKey(RQPropertyEntity.class, id);
  }
  
  public CategoryDeclaration getCategoryDeclaration(Long id)
  {
    return getDataStore().findByKey(RQCategoryDeclarationEntity.class, id);
  }
  
  public MenuItem getMenuItem(Long id)
  {
    return getDataStore().findByKey(RQMenuItemEntity.class, id);
  }
  
  public DisplayOption getDisplayOption(Long id)
  {
    return getDataStore().findByKey(RQDisplayOptionEntity.class, id);
  }
  
  /**
   * Reads from RQMenuItemEntity, matching how createButton builds buttons. The return compiles
   * without a cast because that entity is a Button.
   */
  public Button getButton(Long id)
  {
    return getDataStore().findByKey(RQMenuItemEntity.class, id);
  }
  
  /**
   * Counts rows type by type and returns false at the first type that has any. It returns true
   * when every counted type is empty; after a NotMappedException, the remaining types are not
   * counted and true is returned.
   */
  public boolean isDatabaseEmpty()
  {
    EntityModel model = getModel();
    Iterator typeIterator = model.getTypes().iterator();
    while (typeIterator.hasNext())
    {
      Type type = (Type)typeIterator.next();
      try
      {
        int count = ((Integer)((Scalar)getDataStore().count(type.getClassType()).get()).value()).intValue();
        if (count > 0) {
          return false;
        }
      }
      catch (NotMappedException e)
      {
        Logger.w(this, e);
        // stop checking once a type is not mapped
        break;
      }
    }
    return true;
  }
  
  public List<Content> getAllContents()
  {
    // Loads every stored content into a list in one query.
    Result<Content> dbContent = (Result)getDataStore().select(RQContentEntity.class).get();
    return dbContent.toList();
  }
  
  /**
   * Keys contents by connector id in a TreeMap sorted by id. When two contents share an id, the
   * later one in the list replaces the earlier. A null connector id makes TreeMap.put throw
   * NullPointerException.
   */
  public Map<String, Content> getContentMap()
  {
    List<Content> contentList = getAllContents();
    Map<String, Content> map = new TreeMap();
    if (contentList != null) {
      for (Content content : contentList) {
        map.put(content.getConnectorId(), content);
      }
    }
    return map;
  }
  
  public List<Content> getContents(Collection<String> uuids)
  {
    Result<Content> dbContent = (Result)getDataStore().select(RQContentEntity.class).where(RQContentEntity.CONNECTOR_ID.in(uuids)).get();
    return dbContent.toList();
  }
  
  public Set<String> getPersistedConnectorIds()
  {
    // Selects only the connector id column, so no full content entities are loaded. Column 0 of
    // each tuple is that id.
    Result<Tuple> result = getDataStore().select(RQContentEntity.CONNECTOR_ID).from(RQContentEntity.class).get();
    
    List<Tuple> tupleList = result.toList();
    // A TreeSet sorts the ids and collapses duplicates. A null id would throw at toString() before
    // it is added.
    Set<String> connectorIdList = new TreeSet();
    for (Tuple tuple : tupleList) {
      connectorIdList.add(tuple.get(0).toString());
    }
    return connectorIdList;
  }
  
  /**
   * Returns a map only for ids that exist in the database. For example, asking for ids a, b and c
   * when only a (version 3) and c (version 5) are stored gives {a=3, c=5}, so callers must handle
   * absent keys.
   */
  public Map<String, Integer> getContentVersions(Collection<String> contentIdList)
  {
    Result<Tuple> tuples = (Result<Tuple>)getDataStore().select(RQContentEntity.CONNECTOR_ID, RQContentEntity.VERSION).from(RQContentEntity.class).where(RQContentEntity.CONNECTOR_ID.in(contentIdList)).get();
    Map<String, Integer> map = new TreeMap();
    for (Tuple tuple : tuples) {
      map.put(tuple.get(RQContentEntity.CONNECTOR_ID).toString(), tuple.get(RQContentEntity.VERSION).intValue());
    }
    return map;
  }
  
  public List<Content> getContentsNotIn(Collection<String> ids)
  {
    Result<Content> result = (Result)getDataStore().select(RQContentEntity.class).where(RQContentEntity.CONNECTOR_ID.notIn(ids)).get();
    
    return result.toList();
  }
  
  /**
   * Two steps: load every content whose connector id is not in ids, then batch-delete that list.
   * An empty result deletes nothing.
   */
  public void deleteAllContentsNotIn(Collection<String> ids)
    throws PersistenceException
  {
    deleteContents(getContentsNotIn(ids));
  }
  
  public void deleteContents(List<Content> contentList)
    throws PersistenceException
  {
    Delete(contentList);
  }
  
  /**
   * Deletes with a query rather than loading entities. The result is true when at least one row
   * matched; two rows sharing the id give a count of 2 and still true.
   */
  public boolean deleteContent(String connectorId)
    throws PersistenceException
  {
    try
    {
      int affectedRows = getDataStore().delete(RQContentEntity.class).where(RQContentEntity.CONNECTOR_ID.eq(connectorId)).get().call().intValue();
      return affectedRows > 0;
    }
    catch (Exception e)
    {
      throw new PersistenceException(e);
    }
  }
  
  public Coupon getCoupon(Long id)
  {
    // Queries by id and returns the first match, or null when no coupon has that id.
    return (Coupon)getDataStore().select(RQCouponEntity.class).where(RQCouponEntity.ID.eq(id)).get().firstOrNull();
  }
  
  /**
   * Runs one query per phrase, matching pois whose subtitle contains the phrase, and merges the
   * results into a set ordered by title. The screen base of each poi is then loaded and attached.
   */
  public Set<POIScreen.Poi> getPoisForCategories(Collection<String> poiCategoryPhrases)
  {
    // The comparator orders by title alone, so two pois with equal titles count as one and only
    // the first added is kept; a null title throws NullPointerException.
    Set<RQPoiEntity> poiSet = new TreeSet(new Comparator<RQPoiEntity>()
    {
      public int compare(RQPoiEntity first, RQPoiEntity second)
      {
        return first.getTitle().compareTo(second.getTitle());
      }
    });
    for (String category : poiCategoryPhrases)
    {
      // The phrase is wrapped in % on both sides for a substring LIKE match. For example "cafe"
      // becomes "%cafe%", and any % or _ inside the phrase also acts as a wildcard.
      Result<RQPoiEntity> currentResult = getDataStore().select(RQPoiEntity.class).distinct().where(RQPoiEntity.SUBTITLE.like("%" + category + "%")).get();
      List<RQPoiEntity> currentPoiList = currentResult.toList();
      poiSet.addAll(currentPoiList);
    }
    for (RQPoiEntity entity : poiSet)
    {
      RQScreenBaseEntity base = getDataStore().findByKey(RQScreenBaseEntity.class, entity.getScreenBaseId());
      // A poi whose base row is missing is still returned, just without a screen base attached.
      if (base != null) {
        entity.setScreenBase(base);
      }
    }
    return (Set)poiSet;
  }
  
  /**
   * Unlike createContentExtensionScreen, this variant stores the two contents' connector ids
   * rather than Content objects, and keeps titleDrawable as the title resource.
   */
  public ContentExtensionScreen2 createContentExtensionScreen2(String mainContentConnectorId, String extensionContentConnectorId, boolean singleMenuItemIntegration, boolean appendAtEnd, Integer titleDrawable)
  {
    RQContentExtensionScreen2Entity screen = new RQContentExtensionScreen2Entity();
    screen.setMainContentConnectorId(mainContentConnectorId);
    screen.setTitleRes(titleDrawable);
    screen.setExtensionContentConnectorId(extensionContentConnectorId);
    screen.setAppendAtEnd(appendAtEnd);
    screen.setSingleMenuItemIntegration(singleMenuItemIntegration);
    return (ContentExtensionScreen2)createScreenExtension(screen);
  }
  
  /**
   * Looks up each id separately and skips ids with no row, keeping input order. For example, ids
   * {3, 7, 9} with 7 missing yield two actions. An unknown action class type throws
   * IllegalArgumentException.
   */
  public List<Action> getActions(long[] ids)
  {
    List<Action> actions = new ArrayList(ids.length);
    for (long id : ids)
    {
      Action action = getAction(Long.valueOf(id));
      if (action != null) {
        actions.add(action);
      }
    }
    return actions;
  }
  
  public void clearCache()
  {
    if (this.cache != null) {
      // After clearing, lookups are no longer served from cached entity instances.
      this.cache.clear();
    }
  }
  
  /**
   * Loads the bases in one query; ids with no row are skipped, and the result follows the query's
   * order, not the input's. Each base's extension must be a poi (otherwise ClassCastException) and
   * is relinked to the base it was read from.
   */
  public List<POIScreen.Poi> getPois(Collection<Long> screenIds)
  {
    Result<RQScreenBaseEntity> result = getDataStore().select(RQScreenBaseEntity.class).distinct().where(RQScreenBaseEntity.ID.in(screenIds)).get();
    List<RQScreenBaseEntity> screenBases = result.toList();
    List<POIScreen.Poi> pois = new ArrayList(screenBases.size());
    for (RQScreenBaseEntity screenBase : screenBases)
    {
      RQPoi poi = (RQPoi)screenBase.getScreenExtension();
      poi.setScreenBase(screenBase);
      pois.add(poi);
    }
    return pois;
  }
  
  public long getContentVersion(String connectorId)
  {
    // A missing connector id gives -1, so callers can tell "not stored" apart from any stored
    // version.
    Result<Tuple> result = getDataStore().select(RQContentEntity.VERSION)
      .where(RQContentEntity.CONNECTOR_ID.eq(connectorId)).get();
    Tuple tuple = result.firstOrNull();
    long contentVersion = -1L;
    if (tuple != null) {
      contentVersion = ((Long)tuple.get(0)).longValue();
    }
    return contentVersion;
  }

  /**
   * The id query goes through RequeryHelper.getDataStore(), not this service's getDataStore().
   * Each poi is then loaded through getScreen(Long), so a null id or a missing base adds null to
   * the list.
   */
  public List<POIScreen.Poi> getPois()
  {
    final List<POIScreen.Poi> pois = new LinkedList<>();
    ((Result<Tuple>)RequeryHelper.getDataStore().select(RQPoiEntity.SCREEN_BASE_ID).get()).each(new Consumer<Tuple>()
    {
      public void accept(Tuple tuple)
      {
        pois.add((POIScreen.Poi)RequeryPersistenceService.this.getScreen((Long)tuple.get(0)));
      }
    });
    return pois;
  }

  /**
   * Returns null for a null id or a missing base. Otherwise the extension read from the base is
   * relinked to that base instance before it is returned.
   */
  public Screen getScreen(Long screenId)
  {
    if (screenId != null) {
      RQScreenBaseEntity base = getDataStore().findByKey(RQScreenBaseEntity.class, screenId);
      if (base != null) {
        RQScreenExtension screenExtension = base.getScreenExtension();
        screenExtension.setScreenBase(base);
        return screenExtension;
      }
    }
    return null;
  }

  /**
   * The class argument is never checked; because of erasure the unchecked cast only fails with
   * ClassCastException where the caller assigns the result.
   */
  public <T extends Screen> T getScreen(Class<T> screenClass, Long screenId)
  {
    return (T) getScreen(screenId);
  }

  /**
   * As with getScreen(Class, Long), the class is not checked, so a type mismatch surfaces at the
   * caller.
   */
  public <T extends Action> T getAction(Class<T> actionClass, Long actionId)
  {
    return (T) getAction(actionId);
  }

  /**
   * Picks the proxy by exact equality of the stored class type, so a subtype of one of these
   * interfaces matches nothing. For example, class type WebAction.class gives RQWebActionProxy,
   * null gives null, and any unlisted type throws IllegalArgumentException.
   */
  public Action getActionProxy(RQActionBase base)
  {
    if (base == null) {
      return null;
    }
    if (base.getClassType().equals(CallAction.class)) {
      return new RQCallActionProxy(base);
    }
    if (base.getClassType().equals(WebAction.class)) {
      return new RQWebActionProxy(base);
    }
    if (base.getClassType().equals(MailAction.class)) {
      return new RQMailActionProxy(base);
    }
    if (base.getClassType().equals(ScreenAction.class)) {
      return new RQScreenActionProxy(base);
    }
    if (base.getClassType().equals(ShareAction.class)) {
      return new RQShareActionProxy(base);
    }
    if (base.getClassType().equals(MapAction.class)) {
      return new RQMapAction(base);
    }
    if (base.getClassType().equals(PlayStoreAction.class)) {
      return new RQPlayStoreAction(base);
    }
    if (base.getClassType().equals(TabAction.class))
      return new RQTabAction(base);
    throw new IllegalArgumentException("No such ActionProxy");
  }


  
  /**
   * Builds an unsaved base entity, gives screen actions a lazy screen loader, and records the
   * class type so getActionProxy picks the proxy. klazz must be one of the types getActionProxy
   * lists.
   */
  protected <T extends Action> T createaActionProxy(Class<T> klazz)
  {
    RQActionBaseEntity entity = new RQActionBaseEntity();
    if (klazz == ScreenAction.class) entity.setLazyLoader(new LazyScreenLoader(null));
    entity.setClassType(klazz);
    return (T) getActionProxy(entity);
  }
  
  protected int getVersion()
  {
    // Schema version handed to DatabaseSource in initDataSource; overriding it changes the version
    // the database is opened with.
    return 10;
  }






@Override
public TabAction createTabAction() {
	return createaActionProxy(TabAction.class);
}

@Override
public ChecklistScreen createChecklistScreen() {
	// Linked through createScreenExtension, then given an empty list of checklist items.
	RQChecklistScreen s = (RQChecklistScreen) createScreenExtension(new RQChecklistScreenEntity());
	List<CheckListItem> checkboxes = new ArrayList<>();
	s.setCheckListItems(checkboxes);
	return s;
}

@Override
public CheckListItem createCheckableMenuItem() {
	// A plain entity with no loaders or lists set up, unlike createMenuItem.
	return new RQCheckListItemEntity();
}

@Override
public List<CheckListItem> getCheckListItems(Collection<Long> checkListItemIds) {
	// Collects matching items into a new ArrayList; ids with no row are simply absent from the
	// result.
	return (List) getDataStore().select(RQCheckListItemEntity.class).where(RQCheckListItemEntity.ID.in(checkListItemIds)).get().collect(new ArrayList<>());
}

@Override
public void saveCheckListItems(List<CheckListItem> checkListItems)
		throws PersistenceException {
	// Batch upsert via upsert(Collection), so an empty list is a no-op.
	upsert(checkListItems);
}

@Override
public void deleteCheckListItems(List<CheckListItem> checkListItems)
		throws PersistenceException {
	Delete(checkListItems);
}

@Override
public void update(CheckListItem checkListItem)
		throws PersistenceException {
	upsert(checkListItem);
}

@Override
public GetAppScreen createGetAppScreen() {
	return (GetAppScreen) createScreenExtension(new RQGetAppScreenEntity());
}

}
