/*
 * Maps the abstract AlbinaMainReport onto requery. Each static attribute pairs a column name with
 * two Property objects: one reads and writes the entity's inherited field directly, and one holds
 * that column's PropertyState. $TYPE gathers the attributes together with a factory and a proxy
 * lookup. Every instance owns an EntityProxy built from $TYPE, and the column getters and setters
 * go through it. Only the screenBase accessors skip it. Before a delete the proxy calls
 * beforeDelete, and before an insert or update it calls beforeUpsert.
 */
package com.ixberia.android.lawine.persistence.model;

import com.ixberia.parser.android.model.item.MenuItem;
import com.ixberia.persistence.requery.converter.MenuItemListConverter;
import com.ixberia.persistence.requery.model.screen.RQScreenBase;

import io.requery.Persistable;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.NumericAttribute;
import io.requery.meta.QueryAttribute;
import io.requery.meta.StringAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.PreDeleteListener;
import io.requery.proxy.PreInsertListener;
import io.requery.proxy.PreUpdateListener;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import java.util.List;

public class AlbinaMainReportEntity extends AlbinaMainReport implements Persistable {
  /**
   * Primary key supplied by requery: it is generated and read-only, so this class has no setter
   * for it. It is nullable, so an instance that has not been saved can carry no key yet.
   */
  public static final NumericAttribute<AlbinaMainReportEntity, Long> EXTENSION_ID = new AttributeBuilder<AlbinaMainReportEntity, Long>("extensionId", Long.class)
      .setProperty(new Property<AlbinaMainReportEntity, Long>() {
        // These accessors touch the field directly instead of calling getExtensionId, because that
        // getter asks the proxy, and the proxy reads through this very Property.
        @Override
        public Long get(AlbinaMainReportEntity entity) {
          return entity.extensionId;
        }
        @Override
        public void set(AlbinaMainReportEntity entity, Long extensionId) {
          entity.extensionId = extensionId;
        }
      })
      .setPropertyName("extensionId")
      .setPropertyState(new Property<AlbinaMainReportEntity, PropertyState>() {
        @Override
        public PropertyState get(AlbinaMainReportEntity entity) {
          return entity.$extensionId_state;
        }
        @Override
        public void set(AlbinaMainReportEntity entity, PropertyState state) {
          entity.$extensionId_state = state; 
        }
      })
      .setKey(true)
      .setGenerated(true)
      .setReadOnly(true)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .buildNumeric();
  
  /**
   * A List-valued column. Java has no List<MenuItem>.class literal, so the raw (Class) cast is
   * needed. MenuItemListConverter maps the list to a storable column value and back. Plain build()
   * yields a QueryAttribute, since neither numeric nor string operations fit a list.
   */
  public static final QueryAttribute<AlbinaMainReportEntity, List<MenuItem>> MENU_ITEMS = new AttributeBuilder<AlbinaMainReportEntity, List<MenuItem>>("menuItems", (Class) List.class)
      .setProperty(new Property<AlbinaMainReportEntity, List<MenuItem>>() {
        @Override
        public List<MenuItem> get(AlbinaMainReportEntity entity) {
          return entity.menuItems;
        }
        @Override
        public void set(AlbinaMainReportEntity entity, List<MenuItem> menuItems) {
          entity.menuItems = menuItems;
        }
      })
      .setPropertyName("menuItems")
      .setPropertyState(new Property<AlbinaMainReportEntity, PropertyState>() {
        @Override
        public PropertyState get(AlbinaMainReportEntity entity) {
          return entity.$menuItems_state;
        }
        @Override
        public void set(AlbinaMainReportEntity entity, PropertyState state) {
          entity.$menuItems_state = state; 
        }
      })
      .setGenerated(false)
      .setReadOnly(false)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .setConverter(new MenuItemListConverter()).build();
  
  /**
   * An ordinary nullable Long column. Unlike extensionId it is neither generated nor read-only, so
   * setScreenBaseId can write it.
   */
  public static final NumericAttribute<AlbinaMainReportEntity, Long> SCREEN_BASE_ID = new AttributeBuilder<AlbinaMainReportEntity, Long>("screenBaseId", Long.class)
      .setProperty(new Property<AlbinaMainReportEntity, Long>() {
        @Override
        public Long get(AlbinaMainReportEntity entity) {
          return entity.screenBaseId;
        }
        @Override
        public void set(AlbinaMainReportEntity entity, Long screenBaseId) {
          entity.screenBaseId = screenBaseId;
        }
      })
      .setPropertyName("screenBaseId")
      .setPropertyState(new Property<AlbinaMainReportEntity, PropertyState>() {
        @Override
        public PropertyState get(AlbinaMainReportEntity entity) {
          return entity.$screenBaseId_state;
        }
        @Override
        public void set(AlbinaMainReportEntity entity, PropertyState state) {
          entity.$screenBaseId_state = state; 
        }
      })
      .setGenerated(false)
      .setReadOnly(false)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .buildNumeric();
  
  /**
   * buildString gives this attribute string query operations. The title may be null, because the
   * column is declared nullable.
   */
  public static final StringAttribute<AlbinaMainReportEntity, String> TITLE = new AttributeBuilder<AlbinaMainReportEntity, String>("title", String.class)
      .setProperty(new Property<AlbinaMainReportEntity, String>() {
        @Override
        public String get(AlbinaMainReportEntity entity) {
          return entity.title;
        }
        @Override
        public void set(AlbinaMainReportEntity entity, String title) {
          entity.title = title;
        }
      })
      .setPropertyName("title")
      .setPropertyState(new Property<AlbinaMainReportEntity, PropertyState>() {
        @Override
        public PropertyState get(AlbinaMainReportEntity entity) {
          return entity.$title_state;
        }
        @Override
        public void set(AlbinaMainReportEntity entity, PropertyState state) {
          entity.$title_state = state; 
        }
      })
      .setGenerated(false)
      .setReadOnly(false)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .buildString();
  
  /**
   * overlayUrl and overlayUrlAM are separate columns, each with its own state slot, so setting one
   * leaves the other untouched.
   */
  public static final StringAttribute<AlbinaMainReportEntity, String> OVERLAY_URL = new AttributeBuilder<AlbinaMainReportEntity, String>("overlayUrl", String.class)
      .setProperty(new Property<AlbinaMainReportEntity, String>() {
        @Override
        public String get(AlbinaMainReportEntity entity) {
          return entity.overlayUrl;
        }
        @Override
        public void set(AlbinaMainReportEntity entity, String overlayUrl) {
          entity.overlayUrl = overlayUrl;
        }
      })
      .setPropertyName("overlayUrl")
      .setPropertyState(new Property<AlbinaMainReportEntity, PropertyState>() {
        @Override
        public PropertyState get(AlbinaMainReportEntity entity) {
          return entity.$overlayUrl_state;
        }
        @Override
        public void set(AlbinaMainReportEntity entity, PropertyState state) {
          entity.$overlayUrl_state = state; 
        }
      })
      .setGenerated(false)
      .setReadOnly(false)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .buildString();
  
  /**
   * Stored as a nullable Long number. buildNumeric makes numeric comparisons available on it in
   * queries.
   */
  public static final NumericAttribute<AlbinaMainReportEntity, Long> CREATION_DATE = new AttributeBuilder<AlbinaMainReportEntity, Long>("creationDate", Long.class)
      .setProperty(new Property<AlbinaMainReportEntity, Long>() {
        @Override
        public Long get(AlbinaMainReportEntity entity) {
          return entity.creationDate;
        }
        @Override
        public void set(AlbinaMainReportEntity entity, Long creationDate) {
          entity.creationDate = creationDate;
        }
      })
      .setPropertyName("creationDate")
      .setPropertyState(new Property<AlbinaMainReportEntity, PropertyState>() {
        @Override
        public PropertyState get(AlbinaMainReportEntity entity) {
          return entity.$creationDate_state;
        }
        @Override
        public void set(AlbinaMainReportEntity entity, PropertyState state) {
          entity.$creationDate_state = state; 
        }
      })
      .setGenerated(false)
      .setReadOnly(false)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .buildNumeric();
  
  public static final StringAttribute<AlbinaMainReportEntity, String> OVERLAY_URL_AM = new AttributeBuilder<AlbinaMainReportEntity, String>("overlayUrlAM", String.class)
      .setProperty(new Property<AlbinaMainReportEntity, String>() {
        @Override
        public String get(AlbinaMainReportEntity entity) {
          return entity.overlayUrlAM;
        }
        @Override
        public void set(AlbinaMainReportEntity entity, String overlayUrlAM) {
          entity.overlayUrlAM = overlayUrlAM;
        }
      })
      .setPropertyName("overlayUrlAM")
      .setPropertyState(new Property<AlbinaMainReportEntity, PropertyState>() {
        @Override
        public PropertyState get(AlbinaMainReportEntity entity) {
          return entity.$overlayUrlAM_state;
        }
        @Override
        public void set(AlbinaMainReportEntity entity, PropertyState state) {
          entity.$overlayUrlAM_state = state; 
        }
      })
      .setGenerated(false)
      .setReadOnly(false)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .buildString();
  
  /**
   * geoJsonUrlAM and geoJsonUrl are independent columns, written only through their own setters.
   */
  public static final StringAttribute<AlbinaMainReportEntity, String> GEO_JSON_URL_AM = new AttributeBuilder<AlbinaMainReportEntity, String>("geoJsonUrlAM", String.class)
      .setProperty(new Property<AlbinaMainReportEntity, String>() {
        @Override
        public String get(AlbinaMainReportEntity entity) {
          return entity.geoJsonUrlAM;
        }
        @Override
        public void set(AlbinaMainReportEntity entity, String geoJsonUrlAM) {
          entity.geoJsonUrlAM = geoJsonUrlAM;
        }
      })
      .setPropertyName("geoJsonUrlAM")
      .setPropertyState(new Property<AlbinaMainReportEntity, PropertyState>() {
        @Override
        public PropertyState get(AlbinaMainReportEntity entity) {
          return entity.$geoJsonUrlAM_state;
        }
        @Override
        public void set(AlbinaMainReportEntity entity, PropertyState state) {
          entity.$geoJsonUrlAM_state = state; 
        }
      })
      .setGenerated(false)
      .setReadOnly(false)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .buildString();
  
  /**
   * Another nullable numeric column, set and read the same way as creationDate.
   */
  public static final NumericAttribute<AlbinaMainReportEntity, Long> REPORT_DATE = new AttributeBuilder<AlbinaMainReportEntity, Long>("reportDate", Long.class)
      .setProperty(new Property<AlbinaMainReportEntity, Long>() {
        @Override
        public Long get(AlbinaMainReportEntity entity) {
          return entity.reportDate;
        }
        @Override
        public void set(AlbinaMainReportEntity entity, Long reportDate) {
          entity.reportDate = reportDate;
        }
      })
      .setPropertyName("reportDate")
      .setPropertyState(new Property<AlbinaMainReportEntity, PropertyState>() {
        @Override
        public PropertyState get(AlbinaMainReportEntity entity) {
          return entity.$reportDate_state;
        }
        @Override
        public void set(AlbinaMainReportEntity entity, PropertyState state) {
          entity.$reportDate_state = state; 
        }
      })
      .setGenerated(false)
      .setReadOnly(false)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .buildNumeric();
  
  public static final StringAttribute<AlbinaMainReportEntity, String> GEO_JSON_URL = new AttributeBuilder<AlbinaMainReportEntity, String>("geoJsonUrl", String.class)
      .setProperty(new Property<AlbinaMainReportEntity, String>() {
        @Override
        public String get(AlbinaMainReportEntity entity) {
          return entity.geoJsonUrl;
        }
        @Override
        public void set(AlbinaMainReportEntity entity, String geoJsonUrl) {
          entity.geoJsonUrl = geoJsonUrl;
        }
      })
      .setPropertyName("geoJsonUrl")
      .setPropertyState(new Property<AlbinaMainReportEntity, PropertyState>() {
        @Override
        public PropertyState get(AlbinaMainReportEntity entity) {
          return entity.$geoJsonUrl_state;
        }
        @Override
        public void set(AlbinaMainReportEntity entity, PropertyState state) {
          entity.$geoJsonUrl_state = state; 
        }
      })
      .setGenerated(false)
      .setReadOnly(false)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .buildString();
  
  /**
   * Declared after all ten attributes because static fields initialize in textual order. Placed
   * above them, addAttribute would receive nulls. Cacheable lets requery keep loaded instances in
   * its entity cache. Not stateless means each proxy tracks per-column state. The factory builds
   * blank instances when rows are read, and the proxy provider hands requery each instance's own
   * proxy.
   */
  public static final Type<AlbinaMainReportEntity> $TYPE = new TypeBuilder<AlbinaMainReportEntity>(AlbinaMainReportEntity.class, "AlbinaMainReport")
      .setBaseType(AlbinaMainReport.class)
      .setCacheable(true)
      .setImmutable(false)
      .setReadOnly(false)
      .setStateless(false)
      .setView(false)
      .setFactory(new Supplier<AlbinaMainReportEntity>() {
        @Override
        public AlbinaMainReportEntity get() {
          return new AlbinaMainReportEntity();
        }
      })
      .setProxyProvider(new Function<AlbinaMainReportEntity, EntityProxy<AlbinaMainReportEntity>>() {
        @Override
        public EntityProxy<AlbinaMainReportEntity> apply(AlbinaMainReportEntity entity) {
          return entity.$proxy;
        }
      })
      .addAttribute(GEO_JSON_URL_AM)
      .addAttribute(EXTENSION_ID)
      .addAttribute(REPORT_DATE)
      .addAttribute(OVERLAY_URL)
      .addAttribute(CREATION_DATE)
      .addAttribute(OVERLAY_URL_AM)
      .addAttribute(TITLE)
      .addAttribute(GEO_JSON_URL)
      .addAttribute(SCREEN_BASE_ID)
      .addAttribute(MENU_ITEMS)
      .build();
  
  /**
   * One PropertyState per persisted column. Each is read and written only through the matching
   * state Property above.
   */
  private PropertyState $extensionId_state;
  private PropertyState $menuItems_state;
  private PropertyState $screenBaseId_state;
  private PropertyState $title_state;
  private PropertyState $overlayUrl_state;
  private PropertyState $creationDate_state;
  private PropertyState $overlayUrlAM_state;
  private PropertyState $geoJsonUrlAM_state;
  private PropertyState $reportDate_state;
  private PropertyState $geoJsonUrl_state;
  /**
   * Built per instance from $TYPE, which static initialization has already finished before any
   * constructor runs. Being transient keeps the proxy out of Java serialization.
   */
  private final transient EntityProxy<AlbinaMainReportEntity> $proxy = new EntityProxy<AlbinaMainReportEntity>(this, $TYPE);
  /**
   * Registers the lifecycle callbacks on this instance's own proxy, so they fire only for this
   * entity. Insert and update both route to beforeUpsert, so its preparation runs before either
   * kind of write.
   */
  public AlbinaMainReportEntity() {
    super();
    // The listener ignores its argument and calls this instance's method.
    $proxy.modifyListeners().addPreDeleteListener(new PreDeleteListener<AlbinaMainReportEntity>() {
      @Override
      public void preDelete(AlbinaMainReportEntity entity) {
        beforeDelete();
      }
    });
    
    $proxy.modifyListeners().addPreInsertListener(new PreInsertListener<AlbinaMainReportEntity>() {
      @Override
      public void preInsert(AlbinaMainReportEntity entity) {
        beforeUpsert();
      }
    });
    
    $proxy.modifyListeners().addPreUpdateListener(new PreUpdateListener<AlbinaMainReportEntity>() {
      @Override
      public void preUpdate(AlbinaMainReportEntity entity) {
        beforeUpsert();
      }
    });
    
  }
  
  /**
   * Reads through the proxy like the other columns. No matching setter exists, because the key is
   * generated and read-only.
   */
  @Override
  public Long getExtensionId() {
    return $proxy.get(EXTENSION_ID);
  }
  
  @Override
  public List<MenuItem> getMenuItems() {
    return $proxy.get(MENU_ITEMS);
  }
  
  /**
   * The unchecked cast only adapts the wildcard type to the attribute's List<MenuItem>. It copies
   * nothing, so the list object passed in is the one handed to the proxy.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void setMenuItems(List<? extends MenuItem> menuItems) {
    $proxy.set(MENU_ITEMS, (List<MenuItem>) menuItems);
  }
  
  @Override
  public Long getScreenBaseId() {
    return $proxy.get(SCREEN_BASE_ID);
  }
  
  /**
   * Setting through the proxy, not the field, lets it mark the column as modified for the next
   * update.
   */
  @Override
  public void setScreenBaseId(Long screenBaseId) {
    $proxy.set(SCREEN_BASE_ID, screenBaseId);
  }
  
  /**
   * screenBase is not among the attributes added to $TYPE. These two methods therefore read and
   * write the inherited field directly, and the proxy does not track it.
   */
  @Override
  public RQScreenBase getScreenBase() {
    return screenBase;
  }
  
  @Override
  public void setScreenBase(RQScreenBase screenBase) {
    this.screenBase = screenBase;
  }
  
  @Override
  public String getTitle() {
    return $proxy.get(TITLE);
  }
  
  @Override
  public void setTitle(String title) {
    $proxy.set(TITLE, title);
  }
  
  @Override
  public String getOverlayUrl() {
    return $proxy.get(OVERLAY_URL);
  }
  
  @Override
  public void setOverlayUrl(String overlayUrl) {
    $proxy.set(OVERLAY_URL, overlayUrl);
  }
  
  @Override
  public Long getCreationDate() {
    return $proxy.get(CREATION_DATE);
  }
  
  @Override
  public void setCreationDate(Long creationDate) {
    $proxy.set(CREATION_DATE, creationDate);
  }
  
  @Override
  public String getOverlayUrlAM() {
    return $proxy.get(OVERLAY_URL_AM);
  }
  
  @Override
  public void setOverlayUrlAM(String overlayUrlAM) {
    $proxy.set(OVERLAY_URL_AM, overlayUrlAM);
  }
  
  @Override
  public String getGeoJsonUrlAM() {
    return $proxy.get(GEO_JSON_URL_AM);
  }
  
  @Override
  public void setGeoJsonUrlAM(String geoJsonUrlAM) {
    $proxy.set(GEO_JSON_URL_AM, geoJsonUrlAM);
  }
  
  @Override
  public Long getReportDate() {
    return $proxy.get(REPORT_DATE);
  }
  
  @Override
  public void setReportDate(Long reportDate) {
    $proxy.set(REPORT_DATE, reportDate);
  }
  
  @Override
  public String getGeoJsonUrl() {
    return $proxy.get(GEO_JSON_URL);
  }
  
  @Override
  public void setGeoJsonUrl(String geoJsonUrl) {
    $proxy.set(GEO_JSON_URL, geoJsonUrl);
  }
  
  /**
   * Equality and hashing both defer to the proxy, which keeps them consistent with each other. An
   * object of any other class is never equal, even if it extends AlbinaMainReport.
   */
  @Override
  public boolean equals(Object obj) {
    return obj instanceof AlbinaMainReportEntity && ((AlbinaMainReportEntity) obj).$proxy.equals($proxy);
  }
  
  @Override
  public int hashCode() {
    return $proxy.hashCode();
  }
}
