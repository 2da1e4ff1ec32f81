/*
 * Maps a banner-and-text screen onto a requery table. Each static attribute pairs a column name
 * with accessors that read and write the inherited backing field directly, plus a second accessor
 * for that field's PropertyState. $TYPE gathers these attributes together with a factory and a
 * proxy lookup. Every instance builds an EntityProxy over $TYPE, and all getters and setters go
 * through it, so requery can track which values are loaded or changed. The constructor hooks the
 * proxy's pre-delete, pre-insert and pre-update events to the inherited beforeDelete and
 * beforeUpsert methods, so they run on this instance before each such write.
 */
package com.ixberia.persistence.requery.model.screen;

import com.ixberia.parser.android.model.item.MenuItem;
import com.ixberia.persistence.requery.converter.MenuItemConverter;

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

/**
 * Requery Base Implementation for BannerTextScreen
 */
public class RQBannerTextScreenEntity extends RQBannerTextScreen implements Persistable {
    /** The <code>extensionId</code> property. */
    public static final NumericAttribute<RQBannerTextScreenEntity, Long> EXTENSION_ID = new AttributeBuilder<RQBannerTextScreenEntity, Long>("extensionId", Long.class)
        .setProperty(new Property<RQBannerTextScreenEntity, Long>() {
             // Field-level accessor that requery and the proxy use when filling the entity from a
             // row or storing the generated key; it bypasses getExtensionId, so no state change is
             // recorded here. The attribute is a generated, read-only key, so the database
             // supplies the value and the class offers no setter.
             @Override
             public Long get(RQBannerTextScreenEntity entity) {
                 return entity.extensionId;
             }
             @Override
             public void set(RQBannerTextScreenEntity entity, Long value) {
                 entity.extensionId = value;
             }
        })
        .setPropertyName("extensionId")
        .setPropertyState(new Property<RQBannerTextScreenEntity, PropertyState>() {
             // Keeps this column's PropertyState in its own field. The proxy reads it to tell
             // whether the value is loaded or modified, and writes it when it fetches or changes
             // the value; each attribute below repeats this pattern with its own state field.
             @Override
             public PropertyState get(RQBannerTextScreenEntity entity) {
                 return entity.$extensionId_state;
             }
             @Override
             public void set(RQBannerTextScreenEntity entity, PropertyState value) {
                 entity.$extensionId_state = value;
             }
        })
        .setKey(true)
        .setGenerated(true)
        .setReadOnly(true)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .buildNumeric();

    /** The <code>menuItem</code> property. */
    public static final QueryAttribute<RQBannerTextScreenEntity, MenuItem> MENU_ITEM = new AttributeBuilder<RQBannerTextScreenEntity, MenuItem>("menuItem", MenuItem.class)
        .setProperty(new Property<RQBannerTextScreenEntity, MenuItem>() {
             // MenuItem is not a plain column type, so the MenuItemConverter set on this attribute
             // turns it into a storable value on write and back into a MenuItem on read; these
             // accessors only ever see the MenuItem form.
             @Override
             public MenuItem get(RQBannerTextScreenEntity entity) {
                 return entity.menuItem;
             }
             @Override
             public void set(RQBannerTextScreenEntity entity, MenuItem value) {
                 entity.menuItem = value;
             }
        })
        .setPropertyName("menuItem")
        .setPropertyState(new Property<RQBannerTextScreenEntity, PropertyState>() {
             @Override
             public PropertyState get(RQBannerTextScreenEntity entity) {
                 return entity.$menuItem_state;
             }
             @Override
             public void set(RQBannerTextScreenEntity entity, PropertyState value) {
                 entity.$menuItem_state = value;
             }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setConverter(new MenuItemConverter())
        .build();

    /** The <code>web</code> property. */
    public static final QueryAttribute<RQBannerTextScreenEntity, Boolean> WEB = new AttributeBuilder<RQBannerTextScreenEntity, Boolean>("web", boolean.class)
        .setProperty(new BooleanProperty<RQBannerTextScreenEntity>() {
             // BooleanProperty adds primitive getBoolean and setBoolean so requery can move the
             // flag without boxing; the boxed get and set map onto the same field.
             @Override
             public Boolean get(RQBannerTextScreenEntity entity) {
                 return entity.web;
             }
             @Override
             public void set(RQBannerTextScreenEntity entity, Boolean value) {
                 // A null value is skipped rather than assigned, so a missing value leaves the
                 // field as it was.
                 if (value != null)
                     entity.web = value;
             }
             @Override
             public boolean getBoolean(RQBannerTextScreenEntity entity) {
                 return entity.web;
             }
             @Override
             public void setBoolean(RQBannerTextScreenEntity entity, boolean value) {
                 entity.web = value;
             }
        })
        .setPropertyName("web")
        .setPropertyState(new Property<RQBannerTextScreenEntity, PropertyState>() {
             // The column definition string below is passed as given to requery's schema
             // generation in place of a derived one.
             @Override
             public PropertyState get(RQBannerTextScreenEntity entity) {
                 return entity.$web_state;
             }
             @Override
             public void set(RQBannerTextScreenEntity entity, PropertyState value) {
                 entity.$web_state = value;
             }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setDefinition("integer (0)")
        .build();

    /** The <code>screenBaseId</code> property. */
    public static final NumericAttribute<RQBannerTextScreenEntity, Long> SCREEN_BASE_ID = new AttributeBuilder<RQBannerTextScreenEntity, Long>("screenBaseId", Long.class)
        .setProperty(new Property<RQBannerTextScreenEntity, Long>() {
             // A plain numeric column, not a key. It is the only stored link to the screen base,
             // because the screenBase object itself has no attribute in $TYPE.
             @Override
             public Long get(RQBannerTextScreenEntity entity) {
                 return entity.screenBaseId;
             }
             @Override
             public void set(RQBannerTextScreenEntity entity, Long value) {
                 entity.screenBaseId = value;
             }
        })
        .setPropertyName("screenBaseId")
        .setPropertyState(new Property<RQBannerTextScreenEntity, PropertyState>() {
             @Override
             public PropertyState get(RQBannerTextScreenEntity entity) {
                 return entity.$screenBaseId_state;
             }
             @Override
             public void set(RQBannerTextScreenEntity entity, PropertyState value) {
                 entity.$screenBaseId_state = value;
             }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .buildNumeric();

    /** The <code>htmlText</code> property. */
    public static final StringAttribute<RQBannerTextScreenEntity, String> HTML_TEXT = new AttributeBuilder<RQBannerTextScreenEntity, String>("htmlText", String.class)
        .setProperty(new Property<RQBannerTextScreenEntity, String>() {
             // Stored as a plain string column with no converter, so the text is written and read
             // back exactly as held.
             @Override
             public String get(RQBannerTextScreenEntity entity) {
                 return entity.htmlText;
             }
             @Override
             public void set(RQBannerTextScreenEntity entity, String value) {
                 entity.htmlText = value;
             }
        })
        .setPropertyName("htmlText")
        .setPropertyState(new Property<RQBannerTextScreenEntity, PropertyState>() {
             @Override
             public PropertyState get(RQBannerTextScreenEntity entity) {
                 return entity.$htmlText_state;
             }
             @Override
             public void set(RQBannerTextScreenEntity entity, PropertyState value) {
                 entity.$htmlText_state = value;
             }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .buildString();

    /** The <code>title</code> property. */
    public static final StringAttribute<RQBannerTextScreenEntity, String> TITLE = new AttributeBuilder<RQBannerTextScreenEntity, String>("title", String.class)
        .setProperty(new Property<RQBannerTextScreenEntity, String>() {
             @Override
             public String get(RQBannerTextScreenEntity entity) {
                 return entity.title;
             }
             @Override
             public void set(RQBannerTextScreenEntity entity, String value) {
                 entity.title = value;
             }
        })
        .setPropertyName("title")
        .setPropertyState(new Property<RQBannerTextScreenEntity, PropertyState>() {
             @Override
             public PropertyState get(RQBannerTextScreenEntity entity) {
                 return entity.$title_state;
             }
             @Override
             public void set(RQBannerTextScreenEntity entity, PropertyState value) {
                 entity.$title_state = value;
             }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .buildString();

    /** The <code>img</code> property. */
    public static final StringAttribute<RQBannerTextScreenEntity, String> IMG = new AttributeBuilder<RQBannerTextScreenEntity, String>("img", String.class)
        .setProperty(new Property<RQBannerTextScreenEntity, String>() {
             @Override
             public String get(RQBannerTextScreenEntity entity) {
                 return entity.img;
             }
             @Override
             public void set(RQBannerTextScreenEntity entity, String value) {
                 entity.img = value;
             }
        })
        .setPropertyName("img")
        .setPropertyState(new Property<RQBannerTextScreenEntity, PropertyState>() {
             @Override
             public PropertyState get(RQBannerTextScreenEntity entity) {
                 return entity.$img_state;
             }
             @Override
             public void set(RQBannerTextScreenEntity entity, PropertyState value) {
                 entity.$img_state = value;
             }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .buildString();

    /** The <code>$type</code> type declaration. */
    public static final Type<RQBannerTextScreenEntity> $TYPE = new TypeBuilder<RQBannerTextScreenEntity>(RQBannerTextScreenEntity.class, "RQBannerTextScreen")
        .setBaseType(RQBannerTextScreen.class)
        .setCacheable(true)
        .setImmutable(false)
        .setReadOnly(false)
        .setStateless(false)
        .setView(false)
        .setFactory(new Supplier<RQBannerTextScreenEntity>() {
             // Static initializers run top to bottom, so every attribute must be declared above
             // $TYPE; one moved below it would be added as null. requery calls this factory to
             // make a fresh instance when it builds an entity from a row, and each call runs the
             // constructor, so loaded instances get their listeners too.
             @Override
             public RQBannerTextScreenEntity get() {
                 return new RQBannerTextScreenEntity();
             }
        })
        .setProxyProvider(new Function<RQBannerTextScreenEntity, EntityProxy<RQBannerTextScreenEntity>>() {
             // Gives requery the private per-instance proxy for any entity it holds, so it can
             // read attribute values and states.
             @Override
             public EntityProxy<RQBannerTextScreenEntity> apply(RQBannerTextScreenEntity entity) {
                 return entity.$proxy;
             }
        })
        .addAttribute(EXTENSION_ID)
        .addAttribute(IMG)
        .addAttribute(WEB)
        .addAttribute(HTML_TEXT)
        .addAttribute(MENU_ITEM)
        .addAttribute(TITLE)
        .addAttribute(SCREEN_BASE_ID)
        .build();

    /** The <code>extensionId</code> property's <code>PropertyState</code> value. */
    private PropertyState $extensionId_state;
    /** The <code>htmlText</code> property's <code>PropertyState</code> value. */
    private PropertyState $htmlText_state;
    /** The <code>img</code> property's <code>PropertyState</code> value. */
    private PropertyState $img_state;
    /** The <code>menuItem</code> property's <code>PropertyState</code> value. */
    private PropertyState $menuItem_state;
    /** The <code>screenBaseId</code> property's <code>PropertyState</code> value. */
    private PropertyState $screenBaseId_state;
    /** The <code>title</code> property's <code>PropertyState</code> value. */
    private PropertyState $title_state;
    /** The <code>web</code> property's <code>PropertyState</code> value. */
    private PropertyState $web_state;

    /** The <code>$proxy</code> entity proxy object. */
    private final transient EntityProxy<RQBannerTextScreenEntity> $proxy = new EntityProxy<>(this, $TYPE);

    /** Default entity listener for BannerTextScreen */
    public RQBannerTextScreenEntity() {
        // Instance field initializers run only after this call returns, so $proxy is still null
        // while the superclass constructor runs; any overridden getter or setter called from there
        // would hit a null proxy.
        super();

        // The listener ignores its entity argument and calls back on this instance, which is the
        // entity that owns this proxy.
        $proxy.modifyListeners().addPreDeleteListener(new PreDeleteListener<RQBannerTextScreenEntity>() {
            @Override
            public void preDelete(RQBannerTextScreenEntity entity) {
                RQBannerTextScreenEntity.this.beforeDelete();
            }
        });
        // Insert and update share the same hook, so beforeUpsert runs both for a new row whose key
        // is not yet generated and for an existing one.
        $proxy.modifyListeners().addPreInsertListener(new PreInsertListener<RQBannerTextScreenEntity>() {
            @Override
            public void preInsert(RQBannerTextScreenEntity entity) {
                RQBannerTextScreenEntity.this.beforeUpsert();
            }
        });
        $proxy.modifyListeners().addPreUpdateListener(new PreUpdateListener<RQBannerTextScreenEntity>() {
            @Override
            public void preUpdate(RQBannerTextScreenEntity entity) {
                RQBannerTextScreenEntity.this.beforeUpsert();
            }
        });
    }

    /**
     * Read through the proxy rather than the field, so requery's state tracking applies to the key
     * as well.
     */
    @Override
    public Long getExtensionId() {
        return $proxy.get(EXTENSION_ID);
    }

    @Override
    public MenuItem getMenuItem() {
        return $proxy.get(MENU_ITEM);
    }

    /**
     * Setting through the proxy marks the attribute modified, so the next update includes it;
     * writing the field directly would leave the change unmarked.
     */
    @Override
    public void setMenuItem(MenuItem value) {
        $proxy.set(MENU_ITEM, value);
    }

    /**
     * Unboxes the proxy's value; if that value were ever null, booleanValue would throw
     * NullPointerException here.
     */
    @Override
    public boolean isWeb() {
        return $proxy.get(WEB).booleanValue();
    }

    /**
     * The primitive is boxed to fit the Boolean attribute; the proxy then stores it through the
     * BooleanProperty above.
     */
    @Override
    public void setWeb(boolean value) {
        $proxy.set(WEB, Boolean.valueOf(value));
    }

    /**
     * Plain field access outside the proxy: requery does not track changes here, and this type
     * stores only screenBaseId, not this object.
     */
    @Override
    public RQScreenBase getScreenBase() {
        return screenBase;
    }

    @Override
    public void setScreenBase(RQScreenBase value) {
        this.screenBase = value;
    }

    @Override
    public Long getScreenBaseId() {
        return $proxy.get(SCREEN_BASE_ID);
    }

    /**
     * A proxy write, so a changed link to the screen base is marked modified and saved on the next
     * update.
     */
    @Override
    public void setScreenBaseId(Long value) {
        $proxy.set(SCREEN_BASE_ID, value);
    }

    @Override
    public String getHtmlText() {
        return $proxy.get(HTML_TEXT);
    }

    /**
     * Routed through the proxy like every other attribute setter, so the new text is tracked and
     * written on the next insert or update.
     */
    @Override
    public void setHtmlText(String value) {
        $proxy.set(HTML_TEXT, value);
    }

    @Override
    public String getTitle() {
        return $proxy.get(TITLE);
    }

    @Override
    public void setTitle(String value) {
        $proxy.set(TITLE, value);
    }

    /**
     * Returns the proxy's value for the img column, which may be null because the attribute is
     * nullable.
     */
    @Override
    public String getImg() {
        return $proxy.get(IMG);
    }

    @Override
    public void setImg(String value) {
        $proxy.set(IMG, value);
    }

    /**
     * Equality and the hash both come from the proxy, so the two stay consistent. An instance can
     * equal only an RQBannerTextScreenEntity or one of its subclasses, never another kind of
     * RQBannerTextScreen.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof RQBannerTextScreenEntity && ((RQBannerTextScreenEntity) obj).$proxy.equals($proxy);
    }

    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }
}
