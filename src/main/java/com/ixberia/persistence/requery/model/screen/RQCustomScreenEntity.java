/*
 * Maps a custom screen record onto the requery library with three attributes: a read-only key
 * supplied by the store, the linked screen base's id and a title. The static descriptors reach the
 * inherited fields and per-attribute PropertyState fields directly. $TYPE groups them with a
 * factory and a proxy lookup, and each instance's EntityProxy serves the public accessors.
 * Declaration order matters, because $TYPE needs the attributes and every proxy needs $TYPE. Only
 * deletion is tied to a base class callback; inserts and updates run no hook.
 */
package com.ixberia.persistence.requery.model.screen;

import io.requery.Persistable;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.NumericAttribute;
import io.requery.meta.StringAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.PreDeleteListener;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

public class RQCustomScreenEntity extends RQCustomScreen implements Persistable {

    /**
     * The key is store-supplied and read-only, so only a getter exists. The field stays null until
     * the Property assigns it.
     */
    public static final NumericAttribute<RQCustomScreenEntity, Long> EXTENSION_ID =
        new AttributeBuilder<RQCustomScreenEntity, Long>("extensionId", Long.class)
            .setProperty(new Property<RQCustomScreenEntity, Long>() {
                @Override public Long get(RQCustomScreenEntity entity) {
                    return entity.extensionId;
                }
                @Override public void set(RQCustomScreenEntity entity, Long value) {
                    entity.extensionId = value;
                }
            })
            .setPropertyName("extensionId")
            .setPropertyState(new Property<RQCustomScreenEntity, PropertyState>() {
                @Override public PropertyState get(RQCustomScreenEntity entity) {
                    return entity.$extensionId_state;
                }
                @Override public void set(RQCustomScreenEntity entity, PropertyState value) {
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
     * Holds the linked screen base's id as a plain nullable column, kept apart from the untracked
     * screenBase object.
     */
    public static final NumericAttribute<RQCustomScreenEntity, Long> SCREEN_BASE_ID =
        new AttributeBuilder<RQCustomScreenEntity, Long>("screenBaseId", Long.class)
            .setProperty(new Property<RQCustomScreenEntity, Long>() {
                @Override public Long get(RQCustomScreenEntity entity) {
                    return entity.screenBaseId;
                }
                @Override public void set(RQCustomScreenEntity entity, Long value) {
                    entity.screenBaseId = value;
                }
            })
            .setPropertyName("screenBaseId")
            .setPropertyState(new Property<RQCustomScreenEntity, PropertyState>() {
                @Override public PropertyState get(RQCustomScreenEntity entity) {
                    return entity.$screenBaseId_state;
                }
                @Override public void set(RQCustomScreenEntity entity, PropertyState value) {
                    entity.$screenBaseId_state = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .buildNumeric();

    public static final StringAttribute<RQCustomScreenEntity, String> TITLE =
        new AttributeBuilder<RQCustomScreenEntity, String>("title", String.class)
            .setProperty(new Property<RQCustomScreenEntity, String>() {
                @Override public String get(RQCustomScreenEntity entity) {
                    return entity.title;
                }
                @Override public void set(RQCustomScreenEntity entity, String value) {
                    entity.title = value;
                }
            })
            .setPropertyName("title")
            .setPropertyState(new Property<RQCustomScreenEntity, PropertyState>() {
                @Override public PropertyState get(RQCustomScreenEntity entity) {
                    return entity.$title_state;
                }
                @Override public void set(RQCustomScreenEntity entity, PropertyState value) {
                    entity.$title_state = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .buildString();

    /**
     * Must follow the three attributes, since static initializers run in textual order and an
     * earlier $TYPE would register nulls. Only three attributes are added, matching the fields
     * this entity persists.
     */
    public static final Type<RQCustomScreenEntity> $TYPE =
        new TypeBuilder<>(RQCustomScreenEntity.class, "RQCustomScreen")
            .setBaseType(RQCustomScreen.class)
            .setCacheable(true)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(false)
            .setView(false)
            .setFactory(new Supplier<RQCustomScreenEntity>() {
                @Override public RQCustomScreenEntity get() {
                    return new RQCustomScreenEntity();
                }
            })
            .setProxyProvider(new Function<RQCustomScreenEntity, EntityProxy<RQCustomScreenEntity>>() {
                @Override public EntityProxy<RQCustomScreenEntity> apply(RQCustomScreenEntity entity) {
                    return entity.$proxy;
                }
            })
            .addAttribute(EXTENSION_ID)
            .addAttribute(TITLE)
            .addAttribute(SCREEN_BASE_ID)
            .build();

    /**
     * Created per instance from the static $TYPE and kept out of Java serialization by transient.
     * All proxied accessors and equals/hashCode rely on it.
     */
    private final transient EntityProxy<RQCustomScreenEntity> $proxy =
        new EntityProxy<>(this, $TYPE);
    /**
     * One state holder per attribute, reached in this class only through the state Property
     * objects.
     */
    private PropertyState $extensionId_state;
    private PropertyState $screenBaseId_state;
    private PropertyState $title_state;

    /**
     * Unlike the coupon entity, only a pre-delete listener is registered, so beforeUpsert is never
     * triggered from here.
     */
    public RQCustomScreenEntity() {
        // Route delete events to the base class callback
        $proxy.modifyListeners().addPreDeleteListener(new PreDeleteListener<RQCustomScreenEntity>() {
            @Override public void preDelete(RQCustomScreenEntity entity) {
                RQCustomScreenEntity.this.beforeDelete();
            }
        });
    }

    @Override
    public Long getExtensionId() {
        return $proxy.get(EXTENSION_ID);
    }

    /**
     * Bypasses the proxy because screenBase is not an attribute of $TYPE. Setting it leaves
     * SCREEN_BASE_ID untouched, so the id must be set separately.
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

    /**
     * Going through the proxy lets it mark the attribute as modified for the next update.
     */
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

    /**
     * Null or another type yields false. Otherwise equality, like hashCode below, is decided by
     * the proxies, so the two stay consistent.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof RQCustomScreenEntity &&
            ((RQCustomScreenEntity) obj).$proxy.equals($proxy);
    }

    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }
}
