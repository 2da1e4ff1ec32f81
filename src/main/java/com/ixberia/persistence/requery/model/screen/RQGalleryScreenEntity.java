/*
 * Describes a gallery screen to requery and routes its state through requery's proxy. Each
 * persisted field of the base class gets a static attribute that pairs direct field access with a
 * matching PropertyState slot. $TYPE gathers these attributes together with a factory and a lookup
 * for each instance's proxy. Every instance owns one EntityProxy built from $TYPE, and the public
 * getters and setters, except those for screenBase, read and write through it rather than through
 * the fields. The constructor hooks the base class's beforeUpsert and beforeDelete into the
 * proxy's insert, update and delete events, and equals and hashCode defer to the proxy.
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

public class RQGalleryScreenEntity extends RQGalleryScreen implements Persistable {
    /**
     * Key attribute whose value comes from the store. It is marked generated and read-only, so the
     * class offers getExtensionId and no setter. The boxed Long field starts null on a new
     * instance, which is why the attribute is nullable, and the store writes the key back through
     * the Property below.
     */
    public static final NumericAttribute<RQGalleryScreenEntity, java.lang.Long> EXTENSION_ID = new AttributeBuilder<RQGalleryScreenEntity, java.lang.Long>("extensionId", java.lang.Long.class)
            .setProperty(new Property<RQGalleryScreenEntity, java.lang.Long>() {
                // These raw accessors touch the field directly without going through $proxy,
                // whereas the public getter uses $proxy.
                @Override
                public java.lang.Long get(RQGalleryScreenEntity target) {
                    return target.extensionId;
                }

                @Override
                public void set(RQGalleryScreenEntity target, java.lang.Long value) {
                    target.extensionId = value;
                }
            })
            .setPropertyName("extensionId")
            .setPropertyState(new Property<RQGalleryScreenEntity, PropertyState>() {
                // Keeps this attribute's PropertyState in its own slot, $extensionId_state, where
                // the proxy records whether the value has been fetched, loaded or modified.
                @Override
                public PropertyState get(RQGalleryScreenEntity target) {
                    return target.$extensionId_state;
                }

                @Override
                public void set(RQGalleryScreenEntity target, PropertyState value) {
                    target.$extensionId_state = value;
                }
            })
            .setKey(true).setGenerated(true).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false)
            .buildNumeric();
    /**
     * The list is run through MenuItemListConverter when persisted. The raw (Class) cast is needed
     * because Java has no class literal for List<MenuItem>. The attribute is nullable and carries
     * no key or uniqueness rule.
     */
    public static final QueryAttribute<RQGalleryScreenEntity, java.util.List<MenuItem>> MENU_ITEMS = new AttributeBuilder<RQGalleryScreenEntity, java.util.List<MenuItem>>("menuItems", (Class) java.util.List.class)
            .setProperty(new Property<RQGalleryScreenEntity, java.util.List<MenuItem>>() {
                @Override
                public java.util.List<MenuItem> get(RQGalleryScreenEntity target) {
                    return target.menuItems;
                }

                @Override
                public void set(RQGalleryScreenEntity target, java.util.List<MenuItem> value) {
                    target.menuItems = value;
                }
            })
            .setPropertyName("menuItems")
            .setPropertyState(new Property<RQGalleryScreenEntity, PropertyState>() {
                @Override
                public PropertyState get(RQGalleryScreenEntity target) {
                    return target.$menuItems_state;
                }

                @Override
                public void set(RQGalleryScreenEntity target, PropertyState value) {
                    target.$menuItems_state = value;
                }
            })
            .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setConverter(new MenuItemListConverter()).build();
    /**
     * Same shape as MENU_ITEMS but for a Set, converted by CategorieDeclarationSetConverter. As
     * with any Set, declarations that are equal to each other are held once in memory.
     */
    public static final QueryAttribute<RQGalleryScreenEntity, java.util.Set<CategoryDeclaration>> CATEGORIES = new AttributeBuilder<RQGalleryScreenEntity, java.util.Set<CategoryDeclaration>>("categories", (Class) java.util.Set.class)
            .setProperty(new Property<RQGalleryScreenEntity, java.util.Set<CategoryDeclaration>>() {
                @Override
                public java.util.Set<CategoryDeclaration> get(RQGalleryScreenEntity target) {
                    return target.categories;
                }

                @Override
                public void set(RQGalleryScreenEntity target, java.util.Set<CategoryDeclaration> value) {
                    target.categories = value;
                }
            })
            .setPropertyName("categories")
            .setPropertyState(new Property<RQGalleryScreenEntity, PropertyState>() {
                @Override
                public PropertyState get(RQGalleryScreenEntity target) {
                    return target.$categories_state;
                }

                @Override
                public void set(RQGalleryScreenEntity target, PropertyState value) {
                    target.$categories_state = value;
                }
            })
            .setGenerated(false).setReadOnly(false).setLazy(false)
            .setNullable(true)
            .setUnique(false).setConverter(new CategorieDeclarationSetConverter()).build();
    /**
     * List of display options, converted by DisplayOptionListConverter and nullable like the other
     * collection attributes.
     */
    public static final QueryAttribute<RQGalleryScreenEntity, java.util.List<DisplayOption>> DISPLAY_OPTIONS = new AttributeBuilder<RQGalleryScreenEntity, java.util.List<DisplayOption>>("displayOptions", (Class) java.util.List.class)
            .setProperty(new Property<RQGalleryScreenEntity, java.util.List<DisplayOption>>() {
                @Override
                public java.util.List<DisplayOption> get(RQGalleryScreenEntity target) {
                    return target.displayOptions;
                }

                @Override
                public void set(RQGalleryScreenEntity target, java.util.List<DisplayOption> value) {
                    target.displayOptions = value;
                }
            })
            .setPropertyName("displayOptions")
            .setPropertyState(new Property<RQGalleryScreenEntity, PropertyState>() {
                @Override
                public PropertyState get(RQGalleryScreenEntity target) {
                    return target.$displayOptions_state;
                }

                @Override
                public void set(RQGalleryScreenEntity target, PropertyState value) {
                    target.$displayOptions_state = value;
                }
            })
            .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setConverter(new DisplayOptionListConverter()).build();
    /**
     * Holds only the numeric id of the linked base screen, with no converter. No attribute exists
     * for the screenBase object itself, so $TYPE knows the link solely through this id.
     */
    public static final NumericAttribute<RQGalleryScreenEntity, java.lang.Long> SCREEN_BASE_ID = new AttributeBuilder<RQGalleryScreenEntity, java.lang.Long>("screenBaseId", java.lang.Long.class)
            .setProperty(new Property<RQGalleryScreenEntity, java.lang.Long>() {
                @Override
                public java.lang.Long get(RQGalleryScreenEntity target) {
                    return target.screenBaseId;
                }

                @Override
                public void set(RQGalleryScreenEntity target, java.lang.Long value) {
                    target.screenBaseId = value;
                }
            })
            .setPropertyName("screenBaseId")
            .setPropertyState(new Property<RQGalleryScreenEntity, PropertyState>() {
                @Override
                public PropertyState get(RQGalleryScreenEntity target) {
                    return target.$screenBaseId_state;
                }

                @Override
                public void set(RQGalleryScreenEntity target, PropertyState value) {
                    target.$screenBaseId_state = value;
                }
            })
            .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();
    /**
     * Enum-valued attribute. Unlike the collection attributes, it sets no converter here, and it
     * may be null.
     */
    public static final QueryAttribute<RQGalleryScreenEntity, ValidityFilter> VALIDITY_FILTER = new AttributeBuilder<RQGalleryScreenEntity, ValidityFilter>("validityFilter", ValidityFilter.class)
            .setProperty(new Property<RQGalleryScreenEntity, ValidityFilter>() {
                @Override
                public ValidityFilter get(RQGalleryScreenEntity target) {
                    return target.validityFilter;
                }

                @Override
                public void set(RQGalleryScreenEntity target, ValidityFilter value) {
                    target.validityFilter = value;
                }
            })
            .setPropertyName("validityFilter")
            .setPropertyState(new Property<RQGalleryScreenEntity, PropertyState>() {
                @Override
                public PropertyState get(RQGalleryScreenEntity target) {
                    return target.$validityFilter_state;
                }

                @Override
                public void set(RQGalleryScreenEntity target, PropertyState value) {
                    target.$validityFilter_state = value;
                }
            })
            .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).build();
    /**
     * Declared with boolean.class and not nullable because isForwardOnSingleItem unboxes the
     * proxy's value with booleanValue(), and a null here would throw NullPointerException there.
     */
    public static final QueryAttribute<RQGalleryScreenEntity, Boolean> FORWARD_ON_SINGLE_ITEM = new AttributeBuilder<RQGalleryScreenEntity, Boolean>("forwardOnSingleItem", boolean.class)
            .setProperty(new BooleanProperty<RQGalleryScreenEntity>() {
                // BooleanProperty supplies a boxed get and set for the generic path plus
                // getBoolean and setBoolean for primitive access, all four backed by the same
                // field.
                @Override
                public Boolean get(RQGalleryScreenEntity target) {
                    return target.forwardOnSingleItem;
                }

                @Override
                public void set(RQGalleryScreenEntity target, Boolean value) {
                    target.forwardOnSingleItem = value;
                }

                @Override
                public boolean getBoolean(RQGalleryScreenEntity target) {
                    return target.forwardOnSingleItem;
                }

                @Override
                public void setBoolean(RQGalleryScreenEntity target, boolean value) {
                    target.forwardOnSingleItem = value;
                }
            })
            .setPropertyName("forwardOnSingleItem")
            .setPropertyState(new Property<RQGalleryScreenEntity, PropertyState>() {
                @Override
                public PropertyState get(RQGalleryScreenEntity target) {
                    return target.$forwardOnSingleItem_state;
                }

                @Override
                public void set(RQGalleryScreenEntity target, PropertyState value) {
                    target.$forwardOnSingleItem_state = value;
                }
            })
            .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();
    /**
     * Same non-nullable boolean pattern as FORWARD_ON_SINGLE_ITEM, read back and unboxed through
     * isShowCategories.
     */
    public static final QueryAttribute<RQGalleryScreenEntity, Boolean> SHOW_CATEGORIES = new AttributeBuilder<RQGalleryScreenEntity, Boolean>("showCategories", boolean.class)
            .setProperty(new BooleanProperty<RQGalleryScreenEntity>() {
                @Override
                public Boolean get(RQGalleryScreenEntity target) {
                    return target.showCategories;
                }

                @Override
                public void set(RQGalleryScreenEntity target, Boolean value) {
                    target.showCategories = value;
                }

                @Override
                public boolean getBoolean(RQGalleryScreenEntity target) {
                    return target.showCategories;
                }

                @Override
                public void setBoolean(RQGalleryScreenEntity target, boolean value) {
                    target.showCategories = value;
                }
            })
            .setPropertyName("showCategories")
            .setPropertyState(new Property<RQGalleryScreenEntity, PropertyState>() {
                @Override
                public PropertyState get(RQGalleryScreenEntity target) {
                    return target.$showCategories_state;
                }

                @Override
                public void set(RQGalleryScreenEntity target, PropertyState value) {
                    target.$showCategories_state = value;
                }
            })
            .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();
    /**
     * Built with buildString, so queries get the string-specific operations of StringAttribute on
     * this column. It is nullable, so an untitled screen stores null.
     */
    public static final StringAttribute<RQGalleryScreenEntity, java.lang.String> TITLE = new AttributeBuilder<RQGalleryScreenEntity, java.lang.String>("title", java.lang.String.class)
            .setProperty(new Property<RQGalleryScreenEntity, java.lang.String>() {
                @Override
                public java.lang.String get(RQGalleryScreenEntity target) {
                    return target.title;
                }

                @Override
                public void set(RQGalleryScreenEntity target, java.lang.String value) {
                    target.title = value;
                }
            })
            .setPropertyName("title")
            .setPropertyState(new Property<RQGalleryScreenEntity, PropertyState>() {
                @Override
                public PropertyState get(RQGalleryScreenEntity target) {
                    return target.$title_state;
                }

                @Override
                public void set(RQGalleryScreenEntity target, PropertyState value) {
                    target.$title_state = value;
                }
            })
            .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
    /**
     * Third non-nullable boolean attribute, unboxed by isConsiderInhouseMode in the same way as
     * the other two.
     */
    public static final QueryAttribute<RQGalleryScreenEntity, Boolean> CONSIDER_INHOUSE_MODE = new AttributeBuilder<RQGalleryScreenEntity, Boolean>("considerInhouseMode", boolean.class)
            .setProperty(new BooleanProperty<RQGalleryScreenEntity>() {
                @Override
                public Boolean get(RQGalleryScreenEntity target) {
                    return target.considerInhouseMode;
                }

                @Override
                public void set(RQGalleryScreenEntity target, Boolean value) {
                    target.considerInhouseMode = value;
                }

                @Override
                public boolean getBoolean(RQGalleryScreenEntity target) {
                    return target.considerInhouseMode;
                }

                @Override
                public void setBoolean(RQGalleryScreenEntity target, boolean value) {
                    target.considerInhouseMode = value;
                }
            })
            .setPropertyName("considerInhouseMode")
            .setPropertyState(new Property<RQGalleryScreenEntity, PropertyState>() {
                @Override
                public PropertyState get(RQGalleryScreenEntity target) {
                    return target.$considerInhouseMode_state;
                }

                @Override
                public void set(RQGalleryScreenEntity target, PropertyState value) {
                    target.$considerInhouseMode_state = value;
                }
            })
            .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();
    /**
     * String attribute built like TITLE. It is nullable, so a screen without an image keeps null.
     */
    public static final StringAttribute<RQGalleryScreenEntity, java.lang.String> IMG = new AttributeBuilder<RQGalleryScreenEntity, java.lang.String>("img", java.lang.String.class)
            .setProperty(new Property<RQGalleryScreenEntity, java.lang.String>() {
                @Override
                public java.lang.String get(RQGalleryScreenEntity target) {
                    return target.img;
                }

                @Override
                public void set(RQGalleryScreenEntity target, java.lang.String value) {
                    target.img = value;
                }
            })
            .setPropertyName("img")
            .setPropertyState(new Property<RQGalleryScreenEntity, PropertyState>() {
                @Override
                public PropertyState get(RQGalleryScreenEntity target) {
                    return target.$img_state;
                }

                @Override
                public void set(RQGalleryScreenEntity target, PropertyState value) {
                    target.$img_state = value;
                }
            })
            .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
    /**
     * Enum-valued style. It is nullable and sets no converter here.
     */
    public static final QueryAttribute<RQGalleryScreenEntity, MenuStyle> STYLE = new AttributeBuilder<RQGalleryScreenEntity, MenuStyle>("style", MenuStyle.class)
            .setProperty(new Property<RQGalleryScreenEntity, MenuStyle>() {
                @Override
                public MenuStyle get(RQGalleryScreenEntity target) {
                    return target.style;
                }

                @Override
                public void set(RQGalleryScreenEntity target, MenuStyle value) {
                    target.style = value;
                }
            })
            .setPropertyName("style")
            .setPropertyState(new Property<RQGalleryScreenEntity, PropertyState>() {
                @Override
                public PropertyState get(RQGalleryScreenEntity target) {
                    return target.$style_state;
                }

                @Override
                public void set(RQGalleryScreenEntity target, PropertyState value) {
                    target.$style_state = value;
                }
            })
            .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).build();
    /**
     * Binds this class to the name "RQGalleryScreen", with RQGalleryScreen as base type, and marks
     * it cacheable and mutable. This field must come after every attribute because static fields
     * initialize in text order. For example, moving $TYPE above TITLE would pass null to
     * addAttribute(TITLE).
     */
    public static final Type<RQGalleryScreenEntity> $TYPE = new TypeBuilder<RQGalleryScreenEntity>(RQGalleryScreenEntity.class, "RQGalleryScreen")
            .setBaseType(RQGalleryScreen.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false)
            .setFactory(new Supplier<RQGalleryScreenEntity>() {
                // Factory used to build instances, for example when reading rows. It calls the
                // no-arg constructor, so such instances get the same delete, insert and update
                // hooks as ones created with new.
                @Override
                public RQGalleryScreenEntity get() {
                    return new RQGalleryScreenEntity();
                }
            })
            .setProxyProvider(new Function<RQGalleryScreenEntity, EntityProxy<RQGalleryScreenEntity>>() {
                // Returns the entity's own private $proxy, the same one its getters and setters
                // use, so requery and the accessors share one state.
                @Override
                public EntityProxy<RQGalleryScreenEntity> apply(RQGalleryScreenEntity entity) {
                    return entity.$proxy;
                }
            })
            .addAttribute(FORWARD_ON_SINGLE_ITEM)
            .addAttribute(EXTENSION_ID)
            .addAttribute(CONSIDER_INHOUSE_MODE)
            .addAttribute(IMG)
            .addAttribute(VALIDITY_FILTER)
            .addAttribute(STYLE)
            .addAttribute(TITLE)
            .addAttribute(CATEGORIES)
            .addAttribute(DISPLAY_OPTIONS)
            .addAttribute(SCREEN_BASE_ID)
            .addAttribute(MENU_ITEMS)
            .addAttribute(SHOW_CATEGORIES)
            .build();
    /**
     * Built per instance from $TYPE, which is already set because static initialization completes
     * before any constructor runs. Instance initializers run before the constructor body, so
     * $proxy exists when the listeners are added. The transient modifier keeps it out of Java
     * serialization.
     */
    private final transient EntityProxy<RQGalleryScreenEntity> $proxy = new EntityProxy<>(this, $TYPE);
    /**
     * One state slot per attribute, twelve in all. In this class each slot is read and written
     * only through its attribute's setPropertyState accessor, and all start null.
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

    /**
     * Registers three pre-event listeners on this instance's own proxy. Insert and update both
     * call beforeUpsert, so the base class runs the same preparation whether the row is new or
     * existing. Delete calls beforeDelete.
     */
    public RQGalleryScreenEntity() {
        $proxy.modifyListeners().addPreDeleteListener(new PreDeleteListener<RQGalleryScreenEntity>() {
            @Override
            public void preDelete(RQGalleryScreenEntity entity) {
                // The entity argument is ignored, and the call goes to the enclosing instance, the
                // one whose $proxy holds this listener.
                RQGalleryScreenEntity.this.beforeDelete();
            }
        });
        $proxy.modifyListeners().addPreInsertListener(new PreInsertListener<RQGalleryScreenEntity>() {
            @Override
            public void preInsert(RQGalleryScreenEntity entity) {
                RQGalleryScreenEntity.this.beforeUpsert();
            }
        });
        $proxy.modifyListeners().addPreUpdateListener(new PreUpdateListener<RQGalleryScreenEntity>() {
            @Override
            public void preUpdate(RQGalleryScreenEntity entity) {
                RQGalleryScreenEntity.this.beforeUpsert();
            }
        });
    }

    @Override
    public java.lang.Long getExtensionId() {
        // For a new, unsaved instance this returns null, since the field starts null and nothing
        // in this class assigns it.
        return $proxy.get(EXTENSION_ID);
    }

    @Override
    public java.util.List<MenuItem> getMenuItems() {
        return $proxy.get(MENU_ITEMS);
    }

    @Override
    public void setMenuItems(java.util.List<? extends MenuItem> value) {
        // Unchecked cast from List<? extends MenuItem> to the attribute's List<MenuItem>. It
        // changes only the static type, not the list handed to the proxy.
        $proxy.set(MENU_ITEMS, (java.util.List<MenuItem>) value);
    }

    @Override
    public java.util.Set<CategoryDeclaration> getCategories() {
        return $proxy.get(CATEGORIES);
    }

    @Override
    public void setCategories(java.util.Set<? extends CategoryDeclaration> value) {
        // Same unchecked cast as setMenuItems, applied to the categories Set.
        $proxy.set(CATEGORIES, (java.util.Set<CategoryDeclaration>) value);
    }

    @Override
    public java.util.List<DisplayOption> getDisplayOptions() {
        return $proxy.get(DISPLAY_OPTIONS);
    }

    @Override
    public void setDisplayOptions(java.util.List<? extends DisplayOption> value) {
        $proxy.set(DISPLAY_OPTIONS, (java.util.List<DisplayOption>) value);
    }

    @Override
    public RQScreenBase getScreenBase() {
        // Plain field access that bypasses $proxy. screenBase has no attribute in $TYPE, so this
        // class neither loads nor tracks it through requery.
        return screenBase;
    }

    @Override
    public void setScreenBase(RQScreenBase value) {
        // Sets only the object and leaves SCREEN_BASE_ID untouched, so the persisted link changes
        // only through setScreenBaseId.
        this.screenBase = value;
    }

    @Override
    public java.lang.Long getScreenBaseId() {
        return $proxy.get(SCREEN_BASE_ID);
    }

    @Override
    public void setScreenBaseId(java.lang.Long value) {
        // Goes through the proxy, so the change is recorded in $screenBaseId_state rather than
        // written to the field unseen.
        $proxy.set(SCREEN_BASE_ID, value);
    }

    @Override
    public ValidityFilter getValidityFilter() {
        return $proxy.get(VALIDITY_FILTER);
    }

    @Override
    public void setValidityFilter(ValidityFilter value) {
        // Null is accepted here because VALIDITY_FILTER is nullable.
        $proxy.set(VALIDITY_FILTER, value);
    }

    @Override
    public boolean isForwardOnSingleItem() {
        // Relies on FORWARD_ON_SINGLE_ITEM being non-nullable, because a null from the proxy would
        // make booleanValue() throw NullPointerException.
        return $proxy.get(FORWARD_ON_SINGLE_ITEM).booleanValue();
    }

    @Override
    public void setForwardOnSingleItem(boolean value) {
        // Boxes with Boolean.valueOf, which returns the shared TRUE or FALSE instance, to fit the
        // proxy's generic set.
        $proxy.set(FORWARD_ON_SINGLE_ITEM, Boolean.valueOf(value));
    }

    @Override
    public boolean isShowCategories() {
        // Same unboxing as isForwardOnSingleItem, resting on SHOW_CATEGORIES being non-nullable.
        return $proxy.get(SHOW_CATEGORIES).booleanValue();
    }

    @Override
    public void setShowCategories(boolean value) {
        $proxy.set(SHOW_CATEGORIES, Boolean.valueOf(value));
    }

    @Override
    public java.lang.String getTitle() {
        return $proxy.get(TITLE);
    }

    @Override
    public void setTitle(java.lang.String value) {
        // Null is accepted here because TITLE is nullable.
        $proxy.set(TITLE, value);
    }

    @Override
    public boolean isConsiderInhouseMode() {
        // Same unboxing as the other boolean getters, resting on CONSIDER_INHOUSE_MODE being
        // non-nullable.
        return $proxy.get(CONSIDER_INHOUSE_MODE).booleanValue();
    }

    @Override
    public void setConsiderInhouseMode(boolean value) {
        $proxy.set(CONSIDER_INHOUSE_MODE, Boolean.valueOf(value));
    }

    @Override
    public java.lang.String getImg() {
        return $proxy.get(IMG);
    }

    @Override
    public void setImg(java.lang.String value) {
        $proxy.set(IMG, value);
    }

    @Override
    public MenuStyle getStyle() {
        return $proxy.get(STYLE);
    }

    @Override
    public void setStyle(MenuStyle value) {
        $proxy.set(STYLE, value);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is decided by the two proxies and is checked only against this entity class. An
        // RQGalleryScreen that is not an RQGalleryScreenEntity never compares equal.
        return obj instanceof RQGalleryScreenEntity && ((RQGalleryScreenEntity) obj).$proxy.equals($proxy);
    }

    @Override
    public int hashCode() {
        // The hash comes from the same proxy that equals consults, which keeps the two consistent
        // with each other.
        return $proxy.hashCode();
    }
}
