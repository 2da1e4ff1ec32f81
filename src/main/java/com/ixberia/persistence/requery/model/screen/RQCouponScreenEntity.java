/*
 * Maps a coupon screen record onto the requery persistence library. Eight static attribute
 * descriptors describe the columns, and the static $TYPE groups them with a factory and a proxy
 * lookup. Each instance owns an EntityProxy built from $TYPE, and the public getters and setters
 * go through it. The descriptors' Property objects reach the inherited fields and the
 * per-attribute PropertyState fields directly, which lets the proxy read and write values without
 * calling the accessors. Static order matters: the attributes must exist before $TYPE, and $TYPE
 * before any instance builds its proxy. The constructor ties insert, update and delete events to
 * the base class hooks.
 */
package com.ixberia.persistence.requery.model.screen;

import com.ixberia.parser.android.model.item.MenuItem;
import com.ixberia.persistence.requery.converter.LazyCouponHolderConverter;
import com.ixberia.persistence.requery.converter.MenuItemConverter;
import com.ixberia.persistence.requery.loader.LazyCouponLoader;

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

public class RQCouponScreenEntity extends RQCouponScreen implements Persistable {

    /**
     * Primary key whose value the data store supplies (generated) and which is marked read-only,
     * so the class exposes only a getter. The field is nullable and stays null until something
     * assigns it through this Property. The first Property reads and writes the inherited field
     * directly, and the state Property holds the proxy's PropertyState for this attribute.
     */
    public static final NumericAttribute<RQCouponScreenEntity, Long> EXTENSION_ID =
        new AttributeBuilder<RQCouponScreenEntity, Long>("extensionId", Long.class)
            .setProperty(new Property<RQCouponScreenEntity, Long>() {
                @Override public Long get(RQCouponScreenEntity entity) {
                    return entity.extensionId;
                }
                @Override public void set(RQCouponScreenEntity entity, Long value) {
                    entity.extensionId = value;
                }
            })
            .setPropertyName("extensionId")
            .setPropertyState(new Property<RQCouponScreenEntity, PropertyState>() {
                @Override public PropertyState get(RQCouponScreenEntity entity) {
                    return entity.$extensionId_state;
                }
                @Override public void set(RQCouponScreenEntity entity, PropertyState value) {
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

    /**
     * The MenuItem object is stored through MenuItemConverter, which turns it into a column value
     * and back. How that mapping works is decided in the converter, not in this class.
     */
    public static final QueryAttribute<RQCouponScreenEntity, MenuItem> MENU_ITEM =
        new AttributeBuilder<RQCouponScreenEntity, MenuItem>("menuItem", MenuItem.class)
            .setProperty(new Property<RQCouponScreenEntity, MenuItem>() {
                @Override public MenuItem get(RQCouponScreenEntity entity) {
                    return entity.menuItem;
                }
                @Override public void set(RQCouponScreenEntity entity, MenuItem value) {
                    entity.menuItem = value;
                }
            })
            .setPropertyName("menuItem")
            .setPropertyState(new Property<RQCouponScreenEntity, PropertyState>() {
                @Override public PropertyState get(RQCouponScreenEntity entity) {
                    return entity.$menuItem_state;
                }
                @Override public void set(RQCouponScreenEntity entity, PropertyState value) {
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

    /**
     * The loader object is persisted through LazyCouponHolderConverter rather than as its own
     * table. Apart from that it is an ordinary nullable, non-unique column.
     */
    public static final QueryAttribute<RQCouponScreenEntity, LazyCouponLoader> LAZY_COUPON_LOADER =
        new AttributeBuilder<RQCouponScreenEntity, LazyCouponLoader>("lazyCouponLoader", LazyCouponLoader.class)
            .setProperty(new Property<RQCouponScreenEntity, LazyCouponLoader>() {
                @Override public LazyCouponLoader get(RQCouponScreenEntity entity) {
                    return entity.lazyCouponLoader;
                }
                @Override public void set(RQCouponScreenEntity entity, LazyCouponLoader value) {
                    entity.lazyCouponLoader = value;
                }
            })
            .setPropertyName("lazyCouponLoader")
            .setPropertyState(new Property<RQCouponScreenEntity, PropertyState>() {
                @Override public PropertyState get(RQCouponScreenEntity entity) {
                    return entity.$lazyCouponLoader_state;
                }
                @Override public void set(RQCouponScreenEntity entity, PropertyState value) {
                    entity.$lazyCouponLoader_state = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setConverter(new LazyCouponHolderConverter())
            .build();

    /**
     * BooleanProperty adds getBoolean/setBoolean, so the proxy can move the primitive field
     * without boxing. The column definition "Integer DEFAULT 0" makes the database hold the flag
     * as an integer. An insert that omits the column stores 0.
     */
    public static final QueryAttribute<RQCouponScreenEntity, Boolean> WEB =
        new AttributeBuilder<RQCouponScreenEntity, Boolean>("web", boolean.class)
            .setProperty(new BooleanProperty<RQCouponScreenEntity>() {
                @Override public Boolean get(RQCouponScreenEntity entity) {
                    return entity.web;
                }
                @Override public void set(RQCouponScreenEntity entity, Boolean value) {
                    // The field is a primitive boolean and cannot hold null, so a null value is
                    // ignored and the old flag is kept. For example, web=true stays true after
                    // set(entity, null).
                    if(value != null) entity.web = value;
                }
                @Override public boolean getBoolean(RQCouponScreenEntity entity) {
                    return entity.web;
                }
                @Override public void setBoolean(RQCouponScreenEntity entity, boolean value) {
                    entity.web = value;
                }
            })
            .setPropertyName("web")
            .setPropertyState(new Property<RQCouponScreenEntity, PropertyState>() {
                @Override public PropertyState get(RQCouponScreenEntity entity) {
                    return entity.$web_state;
                }
                @Override public void set(RQCouponScreenEntity entity, PropertyState value) {
                    entity.$web_state = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setDefinition("Integer DEFAULT 0")
            .build();

    /**
     * Plain numeric column for the linked screen base's id. It is independent of the screenBase
     * object accessors further down, which are not part of $TYPE.
     */
    public static final NumericAttribute<RQCouponScreenEntity, Long> SCREEN_BASE_ID =
        new AttributeBuilder<RQCouponScreenEntity, Long>("screenBaseId", Long.class)
            .setProperty(new Property<RQCouponScreenEntity, Long>() {
                @Override public Long get(RQCouponScreenEntity entity) {
                    return entity.screenBaseId;
                }
                @Override public void set(RQCouponScreenEntity entity, Long value) {
                    entity.screenBaseId = value;
                }
            })
            .setPropertyName("screenBaseId")
            .setPropertyState(new Property<RQCouponScreenEntity, PropertyState>() {
                @Override public PropertyState get(RQCouponScreenEntity entity) {
                    return entity.$screenBaseId_state;
                }
                @Override public void set(RQCouponScreenEntity entity, PropertyState value) {
                    entity.$screenBaseId_state = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .buildNumeric();

    /**
     * Title, HTML text and image are plain nullable string columns with no converter.
     * StringAttribute lets queries use string operators such as pattern matching on them.
     */
    public static final StringAttribute<RQCouponScreenEntity, String> TITLE =
        new AttributeBuilder<RQCouponScreenEntity, String>("title", String.class)
            .setProperty(new Property<RQCouponScreenEntity, String>() {
                @Override public String get(RQCouponScreenEntity entity) {
                    return entity.title;
                }
                @Override public void set(RQCouponScreenEntity entity, String value) {
                    entity.title = value;
                }
            })
            .setPropertyName("title")
            .setPropertyState(new Property<RQCouponScreenEntity, PropertyState>() {
                @Override public PropertyState get(RQCouponScreenEntity entity) {
                    return entity.$title_state;
                }
                @Override public void set(RQCouponScreenEntity entity, PropertyState value) {
                    entity.$title_state = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .buildString();

    public static final StringAttribute<RQCouponScreenEntity, String> HTML_TEXT =
        new AttributeBuilder<RQCouponScreenEntity, String>("htmlText", String.class)
            .setProperty(new Property<RQCouponScreenEntity, String>() {
                @Override public String get(RQCouponScreenEntity entity) {
                    return entity.htmlText;
                }
                @Override public void set(RQCouponScreenEntity entity, String value) {
                    entity.htmlText = value;
                }
            })
            .setPropertyName("htmlText")
            .setPropertyState(new Property<RQCouponScreenEntity, PropertyState>() {
                @Override public PropertyState get(RQCouponScreenEntity entity) {
                    return entity.$htmlText_state;
                }
                @Override public void set(RQCouponScreenEntity entity, PropertyState value) {
                    entity.$htmlText_state = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .buildString();

    public static final StringAttribute<RQCouponScreenEntity, String> IMG =
        new AttributeBuilder<RQCouponScreenEntity, String>("img", String.class)
            .setProperty(new Property<RQCouponScreenEntity, String>() {
                @Override public String get(RQCouponScreenEntity entity) {
                    return entity.img;
                }
                @Override public void set(RQCouponScreenEntity entity, String value) {
                    entity.img = value;
                }
            })
            .setPropertyName("img")
            .setPropertyState(new Property<RQCouponScreenEntity, PropertyState>() {
                @Override public PropertyState get(RQCouponScreenEntity entity) {
                    return entity.$img_state;
                }
                @Override public void set(RQCouponScreenEntity entity, PropertyState value) {
                    entity.$img_state = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .buildString();

    /**
     * Registered under the name "RQCouponScreen" with RQCouponScreen as base type. It has to come
     * after the attribute constants, because static initializers run in textual order; placed
     * earlier, it would add null attributes. The factory lets the library create empty instances,
     * and the proxy provider gives it each entity's $proxy. The addAttribute order differs from
     * the declaration order and carries no meaning in this class.
     */
    public static final Type<RQCouponScreenEntity> $TYPE =
        new TypeBuilder<>(RQCouponScreenEntity.class, "RQCouponScreen")
            .setBaseType(RQCouponScreen.class)
            .setCacheable(true)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(false)
            .setView(false)
            .setFactory(new Supplier<RQCouponScreenEntity>() {
                @Override public RQCouponScreenEntity get() {
                    return new RQCouponScreenEntity();
                }
            })
            .setProxyProvider(new Function<RQCouponScreenEntity, EntityProxy<RQCouponScreenEntity>>() {
                @Override public EntityProxy<RQCouponScreenEntity> apply(RQCouponScreenEntity entity) {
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
            .addAttribute(LAZY_COUPON_LOADER)
            .build();

    /**
     * Built per instance from the already initialized static $TYPE. Marking it transient keeps it
     * out of Java serialization. Every proxied accessor, equals and hashCode depend on it.
     */
    private final transient EntityProxy<RQCouponScreenEntity> $proxy =
        new EntityProxy<>(this, $TYPE);
    /**
     * One PropertyState per attribute, touched in this class only by the state Property objects
     * above. The proxy uses them to record whether each value is loaded or modified.
     */
    private PropertyState $extensionId_state;
    private PropertyState $menuItem_state;
    private PropertyState $lazyCouponLoader_state;
    private PropertyState $web_state;
    private PropertyState $screenBaseId_state;
    private PropertyState $title_state;
    private PropertyState $htmlText_state;
    private PropertyState $img_state;

    /**
     * The listeners are registered on this instance's proxy. Any entity, whether made by the
     * factory or with new, therefore carries all three.
     */
    public RQCouponScreenEntity() {
        // Route lifecycle events to the base class callbacks
        $proxy.modifyListeners().addPreDeleteListener(new PreDeleteListener<RQCouponScreenEntity>() {
            @Override public void preDelete(RQCouponScreenEntity entity) {
                RQCouponScreenEntity.this.beforeDelete();
            }
        });
        // Inserts and updates share a single hook, beforeUpsert, so work that must run before any
        // write belongs there.
        $proxy.modifyListeners().addPreInsertListener(new PreInsertListener<RQCouponScreenEntity>() {
            @Override public void preInsert(RQCouponScreenEntity entity) {
                RQCouponScreenEntity.this.beforeUpsert();
            }
        });
        $proxy.modifyListeners().addPreUpdateListener(new PreUpdateListener<RQCouponScreenEntity>() {
            @Override public void preUpdate(RQCouponScreenEntity entity) {
                RQCouponScreenEntity.this.beforeUpsert();
            }
        });
    }

    /**
     * No setter is offered because the attribute is read-only. The value arrives only through the
     * EXTENSION_ID Property.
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
     * Setting through the proxy rather than the field lets the proxy mark the attribute as
     * modified, so a later update writes it. The same holds for every other proxied setter.
     */
    @Override
    public void setMenuItem(MenuItem menuItem) {
        $proxy.set(MENU_ITEM, menuItem);
    }

    @Override
    public LazyCouponLoader getLazyCouponLoader() {
        return $proxy.get(LAZY_COUPON_LOADER);
    }

    public void setLazyCouponLoader(LazyCouponLoader value) {
        $proxy.set(LAZY_COUPON_LOADER, value);
    }

    @Override
    public boolean isWeb() {
        // The proxy returns a boxed Boolean that is unboxed here. The WEB Property always boxes
        // the primitive field, so null writes never reach this read.
        return $proxy.get(WEB);
    }

    @Override
    public void setWeb(boolean web) {
        $proxy.set(WEB, web);
    }

    /**
     * The screenBase field is read and written directly, bypassing the proxy, because it is not an
     * attribute of $TYPE. Setting it leaves SCREEN_BASE_ID unchanged, so the id must be set
     * separately.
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
    public Long getScreenBaseId() {
        return $proxy.get(SCREEN_BASE_ID);
    }

    @Override
    public void setScreenBaseId(Long screenBaseId) {
        $proxy.set(SCREEN_BASE_ID, screenBaseId);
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
    public String getHtmlText() {
        return $proxy.get(HTML_TEXT);
    }

    @Override
    public void setHtmlText(String htmlText) {
        $proxy.set(HTML_TEXT, htmlText);
    }

    @Override
    public String getImg() {
        return $proxy.get(IMG);
    }

    @Override
    public void setImg(String img) {
        $proxy.set(IMG, img);
    }

    /**
     * A null argument or any other type gives false. Otherwise the result is whatever proxy
     * equality decides.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof RQCouponScreenEntity &&
            ((RQCouponScreenEntity) obj).$proxy.equals($proxy);
    }

    /**
     * The hash comes from the same proxy that equals compares, which keeps the two consistent.
     */
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }
}
