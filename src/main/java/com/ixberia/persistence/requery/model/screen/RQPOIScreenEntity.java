/*
 * Adds persistence wiring for a points-of-interest screen, layered on RQPOIScreen, so it can be
 * stored through requery. Each persisted field gets a static attribute that pairs a value accessor
 * with a state accessor, and some attributes carry converters. All of these are registered in the
 * $TYPE metadata. Every instance owns an EntityProxy built from $TYPE, and the public getters and
 * setters go through that proxy, so requery can track which values are loaded or changed. The
 * constructor hooks the proxy's pre-insert, pre-update and pre-delete events to the inherited
 * beforeUpsert and beforeDelete callbacks.
 */
package com.ixberia.persistence.requery.model.screen;

import com.ixberia.parser.android.model.item.MenuItem;
import com.ixberia.parser.android.model.misc.CategoryDeclaration;
import com.ixberia.parser.android.model.misc.DisplayOption;
import com.ixberia.parser.android.model.misc.GeoPoint2D;
import com.ixberia.parser.android.model.screen.POIScreen;
import com.ixberia.persistence.requery.converter.CategorieDeclarationSetConverter;
import com.ixberia.persistence.requery.converter.DisplayOptionListConverter;
import com.ixberia.persistence.requery.converter.GeoPoint2DConverter;
import com.ixberia.persistence.requery.converter.MenuItemListConverter;
import com.ixberia.persistence.requery.converter.PoiListConverter;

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
import java.util.Set;

public class RQPOIScreenEntity extends RQPOIScreen implements Persistable {
    /**
     * Primary key attribute: marked generated and read-only, so the store assigns its value on
     * insert and this class offers no setter for it; buildNumeric returns a NumericAttribute,
     * which allows numeric comparisons in queries.
     */
    public static final NumericAttribute<RQPOIScreenEntity, Long> EXTENSION_ID = new AttributeBuilder<RQPOIScreenEntity, Long>("extensionId", Long.class)
            .setProperty(new Property<RQPOIScreenEntity, Long>() {
                // Value accessor used by the proxy; it reads and writes the inherited field
                // directly, bypassing the public getter and setter so the proxy does not call back
                // into itself.
                @Override
                public Long get(RQPOIScreenEntity rqpoiScreenEntity) {
                    return rqpoiScreenEntity.extensionId;
                }

                @Override
                public void set(RQPOIScreenEntity rqpoiScreenEntity, Long extensionId) {
                    rqpoiScreenEntity.extensionId = extensionId;
                }
            }).setPropertyName("extensionId").setPropertyState(new Property<RQPOIScreenEntity, PropertyState>() {
                // State accessor: the proxy keeps this attribute's PropertyState in the matching
                // $..._state field, which is how it tells loaded, fetched and modified values
                // apart.
                @Override
                public PropertyState get(RQPOIScreenEntity rqpoiScreenEntity) {
                    return rqpoiScreenEntity.$extensionId_state;
                }

                @Override
                public void set(RQPOIScreenEntity rqpoiScreenEntity, PropertyState propertyState) {
                    rqpoiScreenEntity.$extensionId_state = propertyState;
                }
            }).setKey(true).setGenerated(true).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false).buildNumeric();

    /**
     * GeoPoint2D is neither numeric nor text, so build() yields a plain QueryAttribute, and
     * GeoPoint2DConverter maps the point to and from its column value.
     */
    public static final QueryAttribute<RQPOIScreenEntity, GeoPoint2D> CENTER = new AttributeBuilder<RQPOIScreenEntity, GeoPoint2D>("center", GeoPoint2D.class)
            .setProperty(new Property<RQPOIScreenEntity, GeoPoint2D>() {
                @Override
                public GeoPoint2D get(RQPOIScreenEntity rqpoiScreenEntity) {
                    return rqpoiScreenEntity.center;
                }

                @Override
                public void set(RQPOIScreenEntity rqpoiScreenEntity, GeoPoint2D value) {
                    rqpoiScreenEntity.center = value;
                }
            }).setPropertyName("center").setPropertyState(new Property<RQPOIScreenEntity, PropertyState>() {
                @Override
                public PropertyState get(RQPOIScreenEntity rqpoiScreenEntity) {
                    return rqpoiScreenEntity.$center_state;
                }

                @Override
                public void set(RQPOIScreenEntity rqpoiScreenEntity, PropertyState propertyState) {
                    rqpoiScreenEntity.$center_state = propertyState;
                }
            }).setConverter(new GeoPoint2DConverter()).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).build();

    /**
     * Built the same way as CENTER with its own GeoPoint2DConverter instance; both points are
     * nullable, so a screen may be stored with either one missing.
     */
    public static final QueryAttribute<RQPOIScreenEntity, GeoPoint2D> DELTA = new AttributeBuilder<RQPOIScreenEntity, GeoPoint2D>("delta", GeoPoint2D.class)
            .setProperty(new Property<RQPOIScreenEntity, GeoPoint2D>() {
                @Override
                public GeoPoint2D get(RQPOIScreenEntity rqpoiScreenEntity) {
                    return rqpoiScreenEntity.delta;
                }

                @Override
                public void set(RQPOIScreenEntity rqpoiScreenEntity, GeoPoint2D delta) {
                    rqpoiScreenEntity.delta = delta;
                }
            }).setPropertyName("delta").setPropertyState(new Property<RQPOIScreenEntity, PropertyState>() {
                @Override
                public PropertyState get(RQPOIScreenEntity rqpoiScreenEntity) {
                    return rqpoiScreenEntity.$delta_state;
                }

                @Override
                public void set(RQPOIScreenEntity rqpoiScreenEntity, PropertyState propertyState) {
                    rqpoiScreenEntity.$delta_state = propertyState;
                }
            }).setConverter(new GeoPoint2DConverter()).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).build();

    /**
     * Java has no class literal for List<POIScreen.Poi>, so the raw (Class) cast supplies
     * List.class; PoiListConverter turns the whole list into one column value rather than a
     * separate table.
     */
    public static final QueryAttribute<RQPOIScreenEntity, List<POIScreen.Poi>> POIS = new AttributeBuilder<RQPOIScreenEntity, List<POIScreen.Poi>>("pois", (Class) List.class).setProperty(new Property<RQPOIScreenEntity, List<POIScreen.Poi>>() {
        @Override
        public List<POIScreen.Poi> get(RQPOIScreenEntity rqpoiScreenEntity) {
            return rqpoiScreenEntity.pois;
        }

        @Override
        public void set(RQPOIScreenEntity rqpoiScreenEntity, List<POIScreen.Poi> pois) {
            rqpoiScreenEntity.pois = pois;
        }
    }).setPropertyName("pois").setPropertyState(new Property<RQPOIScreenEntity, PropertyState>() {
        @Override
        public PropertyState get(RQPOIScreenEntity rqpoiScreenEntity) {
            return rqpoiScreenEntity.$pois_state;
        }

        @Override
        public void set(RQPOIScreenEntity rqpoiScreenEntity, PropertyState propertyState) {
            rqpoiScreenEntity.$pois_state = propertyState;
        }
    }).setConverter(new PoiListConverter()).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).build();

    /**
     * Same pattern as POIS: the menu item list is stored as a single converted column through
     * MenuItemListConverter.
     */
    public static final QueryAttribute<RQPOIScreenEntity, List<MenuItem>> MENU_ITEMS = new AttributeBuilder<RQPOIScreenEntity, List<MenuItem>>("menuItems", (Class) List.class).setProperty(new Property<RQPOIScreenEntity, List<MenuItem>>() {
        @Override
        public List<MenuItem> get(RQPOIScreenEntity rqpoiScreenEntity) {
            return rqpoiScreenEntity.menuItems;
        }

        @Override
        public void set(RQPOIScreenEntity rqpoiScreenEntity, List<MenuItem> menuItems) {
            rqpoiScreenEntity.menuItems = menuItems;
        }
    }).setPropertyName("menuItems").setPropertyState(new Property<RQPOIScreenEntity, PropertyState>() {
        @Override
        public PropertyState get(RQPOIScreenEntity rqpoiScreenEntity) {
            return rqpoiScreenEntity.$menuItems_state;
        }

        @Override
        public void set(RQPOIScreenEntity rqpoiScreenEntity, PropertyState propertyState) {
            rqpoiScreenEntity.$menuItems_state = propertyState;
        }
    }).setConverter(new MenuItemListConverter()).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).build();

    /**
     * Declared with Set.class, so the converter receives and returns a Set; duplicate handling
     * follows the Set implementation the caller passes in.
     */
    public static final QueryAttribute<RQPOIScreenEntity, Set<CategoryDeclaration>> CATEGORIES = new AttributeBuilder<RQPOIScreenEntity, Set<CategoryDeclaration>>("categories", (Class) Set.class).setProperty(new Property<RQPOIScreenEntity, Set<CategoryDeclaration>>() {
        @Override
        public Set<CategoryDeclaration> get(RQPOIScreenEntity rqpoiScreenEntity) {
            return rqpoiScreenEntity.categories;
        }

        @Override
        public void set(RQPOIScreenEntity rqpoiScreenEntity, Set<CategoryDeclaration> categories) {
            rqpoiScreenEntity.categories = categories;
        }
    }).setPropertyName("categories").setPropertyState(new Property<RQPOIScreenEntity, PropertyState>() {
        @Override
        public PropertyState get(RQPOIScreenEntity rqpoiScreenEntity) {
            return rqpoiScreenEntity.$categories_state;
        }

        @Override
        public void set(RQPOIScreenEntity rqpoiScreenEntity, PropertyState propertyState) {
            rqpoiScreenEntity.$categories_state = propertyState;
        }
    }).setConverter(new CategorieDeclarationSetConverter()).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).build();

    /**
     * Display options are also flattened into one column, through DisplayOptionListConverter, and
     * may be null.
     */
    public static final QueryAttribute<RQPOIScreenEntity, List<DisplayOption>> DISPLAY_OPTIONS = new AttributeBuilder<RQPOIScreenEntity, List<DisplayOption>>("displayOptions", (Class) List.class).setProperty(new Property<RQPOIScreenEntity, List<DisplayOption>>() {
        @Override
        public List<DisplayOption> get(RQPOIScreenEntity rqpoiScreenEntity) {
            return rqpoiScreenEntity.displayOptions;
        }

        @Override
        public void set(RQPOIScreenEntity rqpoiScreenEntity, List<DisplayOption> displayOptions) {
            rqpoiScreenEntity.displayOptions = displayOptions;
        }
    }).setPropertyName("displayOptions").setPropertyState(new Property<RQPOIScreenEntity, PropertyState>() {
        @Override
        public PropertyState get(RQPOIScreenEntity rqpoiScreenEntity) {
            return rqpoiScreenEntity.$displayOptions_state;
        }

        @Override
        public void set(RQPOIScreenEntity rqpoiScreenEntity, PropertyState propertyState) {
            rqpoiScreenEntity.$displayOptions_state = propertyState;
        }
    }).setConverter(new DisplayOptionListConverter()).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).build();

    /**
     * Plain nullable Long column with no converter; unlike EXTENSION_ID it is neither a key nor
     * generated, so its value comes only from setScreenBaseId.
     */
    public static final NumericAttribute<RQPOIScreenEntity, Long> SCREEN_BASE_ID = new AttributeBuilder<RQPOIScreenEntity, Long>("screenBaseId", Long.class).setProperty(new Property<RQPOIScreenEntity, Long>() {
        @Override
        public Long get(RQPOIScreenEntity rqpoiScreenEntity) {
            return rqpoiScreenEntity.screenBaseId;
        }

        @Override
        public void set(RQPOIScreenEntity rqpoiScreenEntity, Long screenBaseId) {
            rqpoiScreenEntity.screenBaseId = screenBaseId;
        }
    }).setPropertyName("screenBaseId").setPropertyState(new Property<RQPOIScreenEntity, PropertyState>() {
        @Override
        public PropertyState get(RQPOIScreenEntity rqpoiScreenEntity) {
            return rqpoiScreenEntity.$screenBaseId_state;
        }

        @Override
        public void set(RQPOIScreenEntity rqpoiScreenEntity, PropertyState propertyState) {
            rqpoiScreenEntity.$screenBaseId_state = propertyState;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();

    /**
     * buildString gives a StringAttribute, which adds string operations such as pattern matching
     * to queries on this column.
     */
    public static final StringAttribute<RQPOIScreenEntity, String> MAPS_APP_LINK = new AttributeBuilder<RQPOIScreenEntity, String>("mapsAppLink", String.class).setProperty(new Property<RQPOIScreenEntity, String>() {
        @Override
        public String get(RQPOIScreenEntity rqpoiScreenEntity) {
            return rqpoiScreenEntity.mapsAppLink;
        }

        @Override
        public void set(RQPOIScreenEntity rqpoiScreenEntity, String mapsAppLink) {
            rqpoiScreenEntity.mapsAppLink = mapsAppLink;
        }
    }).setPropertyName("mapsAppLink").setPropertyState(new Property<RQPOIScreenEntity, PropertyState>() {
        @Override
        public PropertyState get(RQPOIScreenEntity rqpoiScreenEntity) {
            return rqpoiScreenEntity.$mapsAppLink_state;
        }

        @Override
        public void set(RQPOIScreenEntity rqpoiScreenEntity, PropertyState propertyState) {
            rqpoiScreenEntity.$mapsAppLink_state = propertyState;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();

    /**
     * Nullable text column built the same way as MAPS_APP_LINK.
     */
    public static final StringAttribute<RQPOIScreenEntity, String> TITLE = new AttributeBuilder<RQPOIScreenEntity, String>("title", String.class).setProperty(new Property<RQPOIScreenEntity, String>() {
        @Override
        public String get(RQPOIScreenEntity rqpoiScreenEntity) {
            return rqpoiScreenEntity.title;
        }

        @Override
        public void set(RQPOIScreenEntity rqpoiScreenEntity, String title) {
            rqpoiScreenEntity.title = title;
        }
    }).setPropertyName("title").setPropertyState(new Property<RQPOIScreenEntity, PropertyState>() {
        @Override
        public PropertyState get(RQPOIScreenEntity rqpoiScreenEntity) {
            return rqpoiScreenEntity.$title_state;
        }

        @Override
        public void set(RQPOIScreenEntity rqpoiScreenEntity, PropertyState propertyState) {
            rqpoiScreenEntity.$title_state = propertyState;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();


    /**
     * Must stay below every attribute declaration: static fields initialize in textual order, so
     * an attribute declared after this point would still be null when addAttribute reads it.
     */
    public static final Type<RQPOIScreenEntity> $TYPE =
            new TypeBuilder<RQPOIScreenEntity>(RQPOIScreenEntity.class, "RQPOIScreen")
                    .setBaseType(RQPOIScreen.class).setCacheable(true)
                    .setImmutable(false).setReadOnly(false)
                    .setStateless(false).setView(false)
                    .setFactory(new Supplier<RQPOIScreenEntity>() {
                        @Override
                        public RQPOIScreenEntity get() {
                            return new RQPOIScreenEntity();
                        }
                    })
                    .setProxyProvider(new Function<RQPOIScreenEntity, EntityProxy<RQPOIScreenEntity>>() {
                        @Override
                        public EntityProxy<RQPOIScreenEntity> apply(RQPOIScreenEntity entity) {
                            return entity.$proxy;
                        }
                    }).addAttribute(CENTER)
                    .addAttribute(EXTENSION_ID)
                    .addAttribute(MAPS_APP_LINK)
                    .addAttribute(DELTA)
                    .addAttribute(TITLE)
                    .addAttribute(POIS)
                    .addAttribute(CATEGORIES)
                    .addAttribute(DISPLAY_OPTIONS)
                    .addAttribute(SCREEN_BASE_ID)
                    .addAttribute(MENU_ITEMS)
                    .build();

    /**
     * One state slot per attribute; each is touched only through that attribute's state accessor,
     * and it stays null until the proxy first records a state.
     */
    private PropertyState $categories_state;

    private PropertyState $center_state;

    private PropertyState $delta_state;

    private PropertyState $displayOptions_state;

    private PropertyState $extensionId_state;

    private PropertyState $mapsAppLink_state;

    private PropertyState $menuItems_state;

    private PropertyState $pois_state;

    private PropertyState $screenBaseId_state;

    private PropertyState $title_state;


    /**
     * Created once per instance from the static $TYPE; transient keeps it out of Java
     * serialization. Field initializers run after super() returns, so a superclass constructor
     * that called a proxied getter would find this still null.
     */
    private final transient EntityProxy<RQPOIScreenEntity> $proxy =
            new EntityProxy<>(this, $TYPE);

    public RQPOIScreenEntity() {
        super();
        // Registered per instance, so every entity, whether created by the factory or by
        // application code, runs beforeDelete before its row is removed.
        $proxy.modifyListeners().addPreDeleteListener(new PreDeleteListener<RQPOIScreenEntity>() {
            @Override
            public void preDelete(RQPOIScreenEntity entity) {
                beforeDelete();
            }
        });

        // Inserts and updates share beforeUpsert, so the same preparation runs whether the row is
        // new or already stored.
        $proxy.modifyListeners().addPreInsertListener(new PreInsertListener<RQPOIScreenEntity>() {
            @Override
            public void preInsert(RQPOIScreenEntity entity) {
                beforeUpsert();
            }
        });
        $proxy.modifyListeners().addPreUpdateListener(new PreUpdateListener<RQPOIScreenEntity>() {
            @Override
            public void preUpdate(RQPOIScreenEntity entity) {
                beforeUpsert();
            }
        });
    }

    /**
     * Read through the proxy; there is no matching setter because the attribute is read-only.
     */
    @Override
    public Long getExtensionId() {
        return $proxy.get(EXTENSION_ID);
    }

    @Override
    public GeoPoint2D getCenter() {
        return $proxy.get(CENTER);
    }

    /**
     * Setting through the proxy marks CENTER as modified, so a later update writes the new value;
     * assigning the field directly would skip that tracking.
     */
    @Override
    public void setCenter(GeoPoint2D center) {
        $proxy.set(CENTER, center);
    }

    @Override
    public GeoPoint2D getDelta() {
        return $proxy.get(DELTA);
    }

    @Override
    public void setDelta(GeoPoint2D delta) {
        $proxy.set(DELTA, delta);
    }

    @Override
    public List<POIScreen.Poi> getPois() {
        return $proxy.get(POIS);
    }

    /**
     * The wildcard list is cast unchecked to List<POIScreen.Poi> and stored as the same list
     * object, so later changes the caller makes to it show up in this entity.
     */
    @Override
    public void setPois(List<? extends POIScreen.Poi> pois) {
        $proxy.set(POIS, (List<POIScreen.Poi>) pois);
    }

    @Override
    public List<MenuItem> getMenuItems() {
        return $proxy.get(MENU_ITEMS);
    }

    @Override
    public void setMenuItems(List<? extends MenuItem> menuItems) {
        $proxy.set(MENU_ITEMS, (List<MenuItem>) menuItems);
    }

    /**
     * Proxied like the other getters; returns whatever Set was last set or loaded, possibly null.
     */
    public Set<CategoryDeclaration> getCategories() {
        return $proxy.get(CATEGORIES);
    }

    @Override
    public void setCategories(Set<? extends CategoryDeclaration> categories) {
        $proxy.set(CATEGORIES, (Set<CategoryDeclaration>) categories);
    }

    @Override
    public List<DisplayOption> getDisplayOptions() {
        return $proxy.get(DISPLAY_OPTIONS);
    }

    @Override
    public void setDisplayOptions(List<? extends DisplayOption> displayOptions) {
        $proxy.set(DISPLAY_OPTIONS, (List<DisplayOption>) displayOptions);
    }

    /**
     * Unlike the other accessors this reads the plain field: screenBase is not one of the
     * registered attributes, so only screenBaseId goes through the proxy and its change tracking.
     */
    @Override
    public RQScreenBase getScreenBase() {
        return screenBase;
    }

    @Override
    public void setScreenBase(RQScreenBase screenBase) {
        this.screenBase = screenBase;
    }

    /**
     * Returns the stored id through the proxy, independent of the screenBase object field.
     */
    @Override
    public Long getScreenBaseId() {
        return $proxy.get(SCREEN_BASE_ID);
    }

    @Override
    public void setScreenBaseId(Long screenBaseId) {
        $proxy.set(SCREEN_BASE_ID, screenBaseId);
    }

    @Override
    public String getMapsAppLink() {
        return $proxy.get(MAPS_APP_LINK);
    }

    @Override
    public void setMapsAppLink(String mapsAppLink) {
        $proxy.set(MAPS_APP_LINK, mapsAppLink);
    }

    @Override
    public String getTitle() {
        return $proxy.get(TITLE);
    }

    @Override
    public void setTitle(String title) {
        $proxy.set(TITLE, title);
    }

    /**
     * Equality is handed entirely to the proxies, so two entities are equal exactly when their
     * EntityProxy objects are equal.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof RQPOIScreenEntity && ((RQPOIScreenEntity) o).$proxy.equals($proxy);
    }

    /**
     * Matches equals by also delegating to the proxy, so equal entities get equal hash codes.
     */
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

}
