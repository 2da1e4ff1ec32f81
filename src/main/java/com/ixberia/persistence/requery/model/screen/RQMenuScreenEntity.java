/*
 * Stores a menu screen through the requery persistence library. Each getter and setter goes
 * through one EntityProxy, which reads and writes the inherited fields via the static attribute
 * descriptors below and keeps one PropertyState per attribute. The attribute constants are
 * collected into the $TYPE descriptor, which also supplies a factory and a way to reach each
 * instance's proxy, so the library can create, load and track these entities. The constructor
 * connects the proxy's delete, insert and update events to the beforeDelete and beforeUpsert
 * hooks, so those run before the row is written. The screenBase reference stays outside the proxy,
 * and only its id column, screenBaseId, is an attribute.
 */
package com.ixberia.persistence.requery.model.screen;

import com.ixberia.parser.android.model.enums.MenuStyle;
import com.ixberia.parser.android.model.enums.ValidityFilter;
import com.ixberia.parser.android.model.item.MenuItem;
import com.ixberia.parser.android.model.misc.CategoryDeclaration;
import com.ixberia.parser.android.model.misc.DisplayOption;
import com.ixberia.persistence.requery.converter.CategorieDeclarationSetConverter;
import com.ixberia.persistence.requery.converter.DisplayOptionListConverter;
import com.ixberia.persistence.requery.converter.MenuItemListConverter;
import com.ixberia.persistence.requery.converter.MenuStyleEnumConverter;
import com.ixberia.persistence.requery.converter.ValidityEnumConverter;

import io.requery.Persistable;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.NumericAttribute;
import io.requery.meta.QueryAttribute;
import io.requery.meta.StringAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.BooleanProperty;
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

/**
 * Concrete entity for the abstract RQMenuScreen. It adds no data fields of its own: the values
 * live in inherited fields and are reached only through the attribute Property objects, while this
 * class holds the proxy and one state slot per attribute.
 */
public class RQMenuScreenEntity extends RQMenuScreen implements Persistable {

    /**
     * Registers the lifecycle listeners on this instance's own proxy. This works because the
     * $proxy field initializer has already run before the constructor body starts, so the proxy
     * exists here. Every instance, including those made by the $TYPE factory while loading, gets
     * the same three listeners.
     */
    public RQMenuScreenEntity() {
        // The listener ignores its entity argument and calls the hook on the enclosing instance.
        // That is the same object the proxy was built for in the $proxy initializer.
        this.$proxy.modifyListeners().addPreDeleteListener(new PreDeleteListener<RQMenuScreenEntity>() {
            @Override
            public void preDelete(RQMenuScreenEntity entity) {
                RQMenuScreenEntity.this.beforeDelete();
            }
        });
        // Insert and update both call beforeUpsert, so the hook runs on every save whether or not
        // the row is new. Only delete uses the separate beforeDelete hook.
        this.$proxy.modifyListeners().addPreInsertListener(new PreInsertListener<RQMenuScreenEntity>() {
            @Override
            public void preInsert(RQMenuScreenEntity entity) {
                RQMenuScreenEntity.this.beforeUpsert();
            }
        });
        // Without this second registration, beforeUpsert would run only for new rows and not when
        // an existing menu screen is saved again.
        this.$proxy.modifyListeners().addPreUpdateListener(new PreUpdateListener<RQMenuScreenEntity>() {
            @Override
            public void preUpdate(RQMenuScreenEntity entity) {
                RQMenuScreenEntity.this.beforeUpsert();
            }
        });
    }

    /**
     * There is no matching setter, because EXTENSION_ID is a generated, read-only key. The value
     * comes back from the store after insert and stays null on a new entity until then.
     */
    @Override
    public Long getExtensionId() {
        return this.$proxy.get(EXTENSION_ID);
    }

    @Override
    public MenuStyle getStyle() {
        return this.$proxy.get(STYLE);
    }

    /**
     * Writing through the proxy, rather than to the field directly, lets the proxy mark STYLE as
     * modified in its PropertyState. An update then knows which columns changed.
     */
    @Override
    public void setStyle(MenuStyle style) {
        this.$proxy.set(STYLE, style);
    }

    @Override
    public ValidityFilter getValidityFilter() {
        return this.$proxy.get(VALIDITY_FILTER);
    }

    @Override
    public void setValidityFilter(ValidityFilter validityFilter) {
        this.$proxy.set(VALIDITY_FILTER, validityFilter);
    }

    /**
     * Returns whatever the proxy holds for MENU_ITEMS. For a loaded row, this is what
     * MenuItemListConverter produced from the stored column.
     */
    @Override
    public List<MenuItem> getMenuItems() {
        return this.$proxy.get(MENU_ITEMS);
    }

    /**
     * The cast only changes the static type, so the same list reference is handed to the proxy.
     * The wildcard lets callers pass a list of any MenuItem subtype, and the unchecked cast
     * narrows it to the attribute's declared List<MenuItem>.
     */
    @Override
    public void setMenuItems(List<? extends MenuItem> menuItems) {
        this.$proxy.set(MENU_ITEMS, (List<MenuItem>) menuItems);
    }

    @Override
    public List<DisplayOption> getDisplayOptions() {
        return this.$proxy.get(DISPLAY_OPTIONS);
    }

    /**
     * Same pattern as setMenuItems: the wildcard parameter is cast to the attribute's exact
     * element type before the proxy stores it.
     */
    @Override
    public void setDisplayOptions(List<? extends DisplayOption> displayOptions) {
        this.$proxy.set(DISPLAY_OPTIONS, (List<DisplayOption>) displayOptions);
    }

    @Override
    public Set<CategoryDeclaration> getCategories() {
        return this.$proxy.get(CATEGORIES);
    }

    /**
     * The wildcard Set is cast to Set<CategoryDeclaration> to match the CATEGORIES attribute. The
     * proxy receives the caller's set reference, not a copy made here.
     */
    @Override
    public void setCategories(Set<? extends CategoryDeclaration> categories) {
        this.$proxy.set(CATEGORIES, (Set<CategoryDeclaration>) categories);
    }

    /**
     * Reads the field directly instead of going through the proxy. screenBase has no attribute in
     * $TYPE, so the proxy neither loads nor tracks it.
     */
    @Override
    public RQScreenBase getScreenBase() {
        return this.screenBase;
    }

    /**
     * Setting the object does not change screenBaseId. The stored link is the separate
     * SCREEN_BASE_ID attribute, which callers set through setScreenBaseId.
     */
    @Override
    public void setScreenBase(RQScreenBase screen) {
        this.screenBase = screen;
    }

    /**
     * This is the persisted link to the screen base. It is a plain nullable numeric attribute with
     * no relationship mapping declared here.
     */
    @Override
    public Long getScreenBaseId() {
        return this.$proxy.get(SCREEN_BASE_ID);
    }

    @Override
    public void setScreenBaseId(Long screenBaseId) {
        this.$proxy.set(SCREEN_BASE_ID, screenBaseId);
    }

    /**
     * The proxy returns a Boolean that is unboxed to the primitive return type.
     * FORWARD_ON_SINGLE_ITEM is declared non-nullable to match.
     */
    @Override
    public boolean isForwardOnSingleItem() {
        return this.$proxy.get(FORWARD_ON_SINGLE_ITEM);
    }

    @Override
    public void setForwardOnSingleItem(boolean forwardOnSingleItem) {
        this.$proxy.set(FORWARD_ON_SINGLE_ITEM, forwardOnSingleItem);
    }

    /**
     * Same primitive-unboxing pattern as isForwardOnSingleItem, backed by the non-nullable
     * SHOW_CATEGORIES attribute.
     */
    @Override
    public boolean isShowCategories() {
        return this.$proxy.get(SHOW_CATEGORIES);
    }

    @Override
    public void setShowCategories(boolean showCategories) {
        this.$proxy.set(SHOW_CATEGORIES, showCategories);
    }

    /**
     * Same pattern again, backed by the non-nullable CONSIDER_INHOUSE_MODE attribute.
     */
    @Override
    public boolean isConsiderInhouseMode() {
        return this.$proxy.get(CONSIDER_INHOUSE_MODE);
    }

    @Override
    public void setConsiderInhouseMode(boolean considerInhouseMode) {
        this.$proxy.set(CONSIDER_INHOUSE_MODE, considerInhouseMode);
    }


    @Override
    public String getTitle() {
        return this.$proxy.get(TITLE);
    }

    @Override
    public void setTitle(String title) {
        this.$proxy.set(TITLE, title);
    }


    @Override
    public String getImg() {
        return this.$proxy.get(IMG);
    }

    @Override
    public void setImg(String img) {
        this.$proxy.set(IMG, img);
    }

    /**
     * Equality is delegated entirely to the proxies, so two entities compare equal exactly when
     * their proxies do. An instance of any other class, or null, is never equal.
     */
    @Override
    public boolean equals(Object rhs) {
        return (rhs instanceof RQMenuScreenEntity) && (((RQMenuScreenEntity) rhs).$proxy.equals(this.$proxy));
    }

    /**
     * Uses the same proxy that equals compares, which keeps hashCode consistent with equals.
     */
    @Override
    public int hashCode() {
        return this.$proxy.hashCode();
    }

    /**
     * The key attribute, marked generated and read-only, so the store assigns it on insert.
     * buildNumeric is used so the result has the NumericAttribute type declared on this constant.
     * The Property reads and writes the inherited extensionId field, and the state Property stores
     * the proxy's load or modification state in $extensionId_state.
     */
    public static final NumericAttribute<RQMenuScreenEntity, Long> EXTENSION_ID =
            new AttributeBuilder<RQMenuScreenEntity, Long>("extensionId", Long.class)
                    .setProperty(new Property<RQMenuScreenEntity, Long>() {
                        public Long get(RQMenuScreenEntity instance) {
                            return instance.extensionId;
                        }

                        public void set(RQMenuScreenEntity instance, Long value) {
                            instance.extensionId = value;
                        }
                    })
                    .setPropertyName("extensionId")
                    .setPropertyState(new Property<RQMenuScreenEntity, PropertyState>() {
                        public PropertyState get(RQMenuScreenEntity instance) {
                            return instance.$extensionId_state;
                        }

                        public void set(RQMenuScreenEntity instance, PropertyState value) {
                            instance.$extensionId_state = value;
                        }
                    })
                    .setNullable(true)
                    .setUnique(false)
                    .setKey(true)
                    .setGenerated(true)
                    .setReadOnly(true)
                    .setLazy(false)
                    .buildNumeric();

    /**
     * MenuStyle values pass through MenuStyleEnumConverter between the enum and the stored column.
     * Nullable, so a screen with no style is stored without a value.
     */
    public static final QueryAttribute<RQMenuScreenEntity, MenuStyle> STYLE =
            new AttributeBuilder<RQMenuScreenEntity, MenuStyle>("style", MenuStyle.class)
                    .setProperty(new Property<RQMenuScreenEntity, MenuStyle>() {
                        public MenuStyle get(RQMenuScreenEntity instance) {
                            return instance.style;
                        }

                        public void set(RQMenuScreenEntity instance, MenuStyle value) {
                            instance.style = value;
                        }
                    })
                    .setPropertyName("style")
                    .setPropertyState(new Property<RQMenuScreenEntity, PropertyState>() {
                        public PropertyState get(RQMenuScreenEntity instance) {
                            return instance.$style_state;
                        }

                        public void set(RQMenuScreenEntity instance, PropertyState value) {
                            instance.$style_state = value;
                        }
                    })
                    .setNullable(true)
                    .setUnique(false)
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setConverter(new MenuStyleEnumConverter())
                    .build();

    /**
     * Like STYLE, except ValidityEnumConverter maps the ValidityFilter enum to and from its
     * column.
     */
    public static final QueryAttribute<RQMenuScreenEntity, ValidityFilter> VALIDITY_FILTER =
            new AttributeBuilder<RQMenuScreenEntity, ValidityFilter>("validityFilter", ValidityFilter.class)
                    .setProperty(new Property<RQMenuScreenEntity, ValidityFilter>() {
                        public ValidityFilter get(RQMenuScreenEntity instance) {
                            return instance.validityFilter;
                        }

                        public void set(RQMenuScreenEntity instance, ValidityFilter value) {
                            instance.validityFilter = value;
                        }
                    })
                    .setPropertyName("validityFilter")
                    .setPropertyState(new Property<RQMenuScreenEntity, PropertyState>() {
                        public PropertyState get(RQMenuScreenEntity instance) {
                            return instance.$validityFilter_state;
                        }

                        public void set(RQMenuScreenEntity instance, PropertyState value) {
                            instance.$validityFilter_state = value;
                        }
                    })
                    .setNullable(true)
                    .setUnique(false)
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setConverter(new ValidityEnumConverter())
                    .build();

    /**
     * The double cast through Class<?> is needed because List.class is the raw List class. Generic
     * element types are erased, so the attribute class is plain List. MenuItemListConverter is
     * what turns the whole list into one column value and back.
     */
    public static final QueryAttribute<RQMenuScreenEntity, List<MenuItem>> MENU_ITEMS =
            new AttributeBuilder<RQMenuScreenEntity, List<MenuItem>>("menuItems", (Class<List<MenuItem>>) (Class<?>) List.class)
                    .setProperty(new Property<RQMenuScreenEntity, List<MenuItem>>() {
                        public List<MenuItem> get(RQMenuScreenEntity instance) {
                            return instance.menuItems;
                        }

                        public void set(RQMenuScreenEntity instance, List<MenuItem> value) {
                            instance.menuItems = value;
                        }
                    })
                    .setPropertyName("menuItems")
                    .setPropertyState(new Property<RQMenuScreenEntity, PropertyState>() {
                        public PropertyState get(RQMenuScreenEntity instance) {
                            return instance.$menuItems_state;
                        }

                        public void set(RQMenuScreenEntity instance, PropertyState value) {
                            instance.$menuItems_state = value;
                        }
                    })
                    .setNullable(true)
                    .setUnique(false)
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setConverter(new MenuItemListConverter())
                    .build();

    /**
     * Same raw-List class trick as MENU_ITEMS. DisplayOptionListConverter handles the element type
     * that the class token cannot carry.
     */
    public static final QueryAttribute<RQMenuScreenEntity, List<DisplayOption>> DISPLAY_OPTIONS =
            new AttributeBuilder<RQMenuScreenEntity, List<DisplayOption>>("displayOptions", (Class<List<DisplayOption>>) (Class<?>) List.class)
                    .setProperty(new Property<RQMenuScreenEntity, List<DisplayOption>>() {
                        public List<DisplayOption> get(RQMenuScreenEntity instance) {
                            return instance.displayOptions;
                        }

                        public void set(RQMenuScreenEntity instance, List<DisplayOption> value) {
                            instance.displayOptions = value;
                        }
                    })
                    .setPropertyName("displayOptions")
                    .setPropertyState(new Property<RQMenuScreenEntity, PropertyState>() {
                        public PropertyState get(RQMenuScreenEntity instance) {
                            return instance.$displayOptions_state;
                        }

                        public void set(RQMenuScreenEntity instance, PropertyState value) {
                            instance.$displayOptions_state = value;
                        }
                    })
                    .setNullable(true)
                    .setUnique(false)
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setConverter(new DisplayOptionListConverter())
                    .build();

    /**
     * Declared with the raw Set class via the same double cast. CategorieDeclarationSetConverter
     * stores the set as a single column and rebuilds it on load.
     */
    public static final QueryAttribute<RQMenuScreenEntity, Set<CategoryDeclaration>> CATEGORIES =
            new AttributeBuilder<RQMenuScreenEntity, Set<CategoryDeclaration>>("categories", (Class<Set<CategoryDeclaration>>) (Class<?>) Set.class)
                    .setProperty(new Property<RQMenuScreenEntity, Set<CategoryDeclaration>>() {
                        public Set<CategoryDeclaration> get(RQMenuScreenEntity instance) {
                            return instance.categories;
                        }

                        public void set(RQMenuScreenEntity instance, Set<CategoryDeclaration> value) {
                            instance.categories = value;
                        }
                    })
                    .setPropertyName("categories")
                    .setPropertyState(new Property<RQMenuScreenEntity, PropertyState>() {
                        public PropertyState get(RQMenuScreenEntity instance) {
                            return instance.$categories_state;
                        }

                        public void set(RQMenuScreenEntity instance, PropertyState value) {
                            instance.$categories_state = value;
                        }
                    })
                    .setNullable(true)
                    .setUnique(false)
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setConverter(new CategorieDeclarationSetConverter())
                    .build();

    /**
     * Holds the id of the linked screen base as an ordinary nullable column. It is not a key and
     * not generated, so it holds whatever setScreenBaseId last stored.
     */
    public static final NumericAttribute<RQMenuScreenEntity, Long> SCREEN_BASE_ID =
            new AttributeBuilder<RQMenuScreenEntity, Long>("screenBaseId", Long.class)
                    .setProperty(new Property<RQMenuScreenEntity, Long>() {
                        public Long get(RQMenuScreenEntity instance) {
                            return instance.screenBaseId;
                        }

                        public void set(RQMenuScreenEntity instance, Long value) {
                            instance.screenBaseId = value;
                        }
                    })
                    .setPropertyName("screenBaseId")
                    .setPropertyState(new Property<RQMenuScreenEntity, PropertyState>() {
                        public PropertyState get(RQMenuScreenEntity instance) {
                            return instance.$screenBaseId_state;
                        }

                        public void set(RQMenuScreenEntity instance, PropertyState value) {
                            instance.$screenBaseId_state = value;
                        }
                    })
                    .setNullable(true)
                    .setUnique(false)
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .buildNumeric();

    /**
     * Uses BooleanProperty, whose getBoolean and setBoolean let the library read and write the
     * primitive field without boxing. The boxed get and set still exist for generic access, and
     * the attribute class is boolean.class to match the primitive field.
     */
    public static final QueryAttribute<RQMenuScreenEntity, Boolean> FORWARD_ON_SINGLE_ITEM =
            new AttributeBuilder<RQMenuScreenEntity, Boolean>("forwardOnSingleItem", boolean.class)
                    .setProperty(new BooleanProperty<RQMenuScreenEntity>() {
                        public Boolean get(RQMenuScreenEntity instance) {
                            return instance.forwardOnSingleItem;
                        }

                        public void set(RQMenuScreenEntity instance, Boolean value) {
                            instance.forwardOnSingleItem = value;
                        }

                        public boolean getBoolean(RQMenuScreenEntity instance) {
                            return instance.forwardOnSingleItem;
                        }

                        public void setBoolean(RQMenuScreenEntity instance, boolean value) {
                            instance.forwardOnSingleItem = value;
                        }
                    })
                    .setPropertyName("forwardOnSingleItem")
                    .setPropertyState(new Property<RQMenuScreenEntity, PropertyState>() {
                        public PropertyState get(RQMenuScreenEntity instance) {
                            return instance.$forwardOnSingleItem_state;
                        }

                        public void set(RQMenuScreenEntity instance, PropertyState value) {
                            instance.$forwardOnSingleItem_state = value;
                        }
                    })
                    .setNullable(false)
                    .setUnique(false)
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .build();

    /**
     * Built the same way as FORWARD_ON_SINGLE_ITEM: a primitive boolean field, a BooleanProperty
     * with boxed and primitive accessors, and a non-nullable column.
     */
    public static final QueryAttribute<RQMenuScreenEntity, Boolean> SHOW_CATEGORIES =
            new AttributeBuilder<RQMenuScreenEntity, Boolean>("showCategories", boolean.class)
                    .setProperty(new BooleanProperty<RQMenuScreenEntity>() {
                        public Boolean get(RQMenuScreenEntity instance) {
                            return instance.showCategories;
                        }

                        public void set(RQMenuScreenEntity instance, Boolean value) {
                            instance.showCategories = value;
                        }

                        public boolean getBoolean(RQMenuScreenEntity instance) {
                            return instance.showCategories;
                        }

                        public void setBoolean(RQMenuScreenEntity instance, boolean value) {
                            instance.showCategories = value;
                        }
                    })
                    .setPropertyName("showCategories")
                    .setPropertyState(new Property<RQMenuScreenEntity, PropertyState>() {
                        public PropertyState get(RQMenuScreenEntity instance) {
                            return instance.$showCategories_state;
                        }

                        public void set(RQMenuScreenEntity instance, PropertyState value) {
                            instance.$showCategories_state = value;
                        }
                    })
                    .setNullable(false)
                    .setUnique(false)
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .build();

    /**
     * Same primitive boolean mapping as the other two flags, stored in its own non-nullable
     * column.
     */
    public static final QueryAttribute<RQMenuScreenEntity, Boolean> CONSIDER_INHOUSE_MODE =
            new AttributeBuilder<RQMenuScreenEntity, Boolean>("considerInhouseMode", boolean.class)
                    .setProperty(new BooleanProperty<RQMenuScreenEntity>() {
                        public Boolean get(RQMenuScreenEntity instance) {
                            return instance.considerInhouseMode;
                        }

                        public void set(RQMenuScreenEntity instance, Boolean value) {
                            instance.considerInhouseMode = value;
                        }

                        public boolean getBoolean(RQMenuScreenEntity instance) {
                            return instance.considerInhouseMode;
                        }

                        public void setBoolean(RQMenuScreenEntity instance, boolean value) {
                            instance.considerInhouseMode = value;
                        }
                    })
                    .setPropertyName("considerInhouseMode")
                    .setPropertyState(new Property<RQMenuScreenEntity, PropertyState>() {
                        public PropertyState get(RQMenuScreenEntity instance) {
                            return instance.$considerInhouseMode_state;
                        }

                        public void set(RQMenuScreenEntity instance, PropertyState value) {
                            instance.$considerInhouseMode_state = value;
                        }
                    })
                    .setNullable(false)
                    .setUnique(false)
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .build();

    /**
     * buildString gives the StringAttribute type declared on this constant. The column is nullable
     * and has no converter, so the String is stored as is.
     */
    public static final StringAttribute<RQMenuScreenEntity, String> TITLE =
            new AttributeBuilder<RQMenuScreenEntity, String>("title", String.class)
                    .setProperty(new Property<RQMenuScreenEntity, String>() {
                        public String get(RQMenuScreenEntity instance) {
                            return instance.title;
                        }

                        public void set(RQMenuScreenEntity instance, String value) {
                            instance.title = value;
                        }
                    })
                    .setPropertyName("title")
                    .setPropertyState(new Property<RQMenuScreenEntity, PropertyState>() {
                        public PropertyState get(RQMenuScreenEntity instance) {
                            return instance.$title_state;
                        }

                        public void set(RQMenuScreenEntity instance, PropertyState value) {
                            instance.$title_state = value;
                        }
                    })
                    .setNullable(true)
                    .setUnique(false)
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .buildString();

    /**
     * Another plain nullable string column, built exactly like TITLE.
     */
    public static final StringAttribute<RQMenuScreenEntity, String> IMG =
            new AttributeBuilder<RQMenuScreenEntity, String>("img", String.class)
                    .setProperty(new Property<RQMenuScreenEntity, String>() {
                        public String get(RQMenuScreenEntity instance) {
                            return instance.img;
                        }

                        public void set(RQMenuScreenEntity instance, String value) {
                            instance.img = value;
                        }
                    })
                    .setPropertyName("img")
                    .setPropertyState(new Property<RQMenuScreenEntity, PropertyState>() {
                        public PropertyState get(RQMenuScreenEntity instance) {
                            return instance.$img_state;
                        }

                        public void set(RQMenuScreenEntity instance, PropertyState value) {
                            instance.$img_state = value;
                        }
                    })
                    .setNullable(true)
                    .setUnique(false)
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .buildString();

    /**
     * Describes the entity to requery under the name RQMenuScreen, with RQMenuScreen as its base
     * type. This initializer runs after all the attribute constants above, because static fields
     * initialize in textual order. Moving an attribute declaration below this one would pass null
     * to addAttribute. Each of the twelve attributes is added exactly once; the order of the
     * addAttribute calls differs from the order the attributes are declared in.
     */
    public static final Type<RQMenuScreenEntity> $TYPE =
            new TypeBuilder<>(RQMenuScreenEntity.class, "RQMenuScreen")
                    .setBaseType(RQMenuScreen.class)
                    .setCacheable(true)
                    .setImmutable(false)
                    .setReadOnly(false)
                    .setStateless(false)
                    .setView(false)
                    .setFactory(new Supplier<RQMenuScreenEntity>() {
                        // The factory the library calls to create an instance, for example when
                        // materializing a loaded row. Using the public constructor means the
                        // lifecycle listeners are attached to these instances too.
                        public RQMenuScreenEntity get() {
                            return new RQMenuScreenEntity();
                        }
                    })
                    .setProxyProvider(new Function<RQMenuScreenEntity, EntityProxy<RQMenuScreenEntity>>() {
                        // Gives the library access to the private proxy of any instance, which is
                        // how it drives the property states and listeners from outside the class.
                        public EntityProxy<RQMenuScreenEntity> apply(RQMenuScreenEntity instance) {
                            return instance.$proxy;
                        }
                    })
                    .addAttribute(FORWARD_ON_SINGLE_ITEM)
                    .addAttribute(EXTENSION_ID)
                    .addAttribute(CONSIDER_INHOUSE_MODE)
                    .addAttribute(IMG)
                    .addAttribute(STYLE)
                    .addAttribute(VALIDITY_FILTER)
                    .addAttribute(TITLE)
                    .addAttribute(DISPLAY_OPTIONS)
                    .addAttribute(CATEGORIES)
                    .addAttribute(SCREEN_BASE_ID)
                    .addAttribute(MENU_ITEMS)
                    .addAttribute(SHOW_CATEGORIES)
                    .build();

    /**
     * Built per instance from the static $TYPE, which is already initialized by the time any
     * instance exists. Transient keeps it out of Java serialization. Being final, it is the single
     * proxy that every accessor, equals and hashCode use.
     */
    private final transient EntityProxy<RQMenuScreenEntity> $proxy = new EntityProxy<>(this, $TYPE);
    /**
     * One PropertyState slot per attribute, twelve in all, each read and written only through that
     * attribute's setPropertyState accessor. The proxy keeps its per-attribute bookkeeping here.
     */
    private PropertyState $categories_state;
    private PropertyState $considerInhouseMode_state;
    private PropertyState $displayOptions_state;
    private PropertyState $extensionId_state;
    private PropertyState $forwardOnSingleItem_state;
    private PropertyState $img_state;
    private PropertyState $menuItems_state;
    private PropertyState $screenBaseId_state;
    private PropertyState $showCategories_state;
    private PropertyState $style_state;
    private PropertyState $title_state;
    private PropertyState $validityFilter_state;
}
