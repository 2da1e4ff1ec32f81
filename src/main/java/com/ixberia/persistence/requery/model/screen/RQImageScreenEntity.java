/*
 * Maps the image-screen entity onto the requery runtime. Each static attribute pairs accessors for
 * a raw field with accessors for that field's PropertyState slot, and $TYPE gathers the attributes
 * together with a factory and a proxy lookup. Public getters and setters go through the
 * per-instance EntityProxy rather than the fields, so the proxy can load values and record
 * changes. Equality, hashing and the pre-delete hook are also routed through that proxy.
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

public class RQImageScreenEntity extends RQImageScreen implements Persistable {
    /**
     * The key is marked generated and read-only, so the store assigns it on insert; the class
     * exposes only a getter for it, which reads through the proxy.
     */
    public static final NumericAttribute<RQImageScreenEntity, Long> EXTENSION_ID = new AttributeBuilder<RQImageScreenEntity, Long>("extensionId", Long.class).setProperty(new Property<RQImageScreenEntity, Long>() {
        @Override
        public Long get(RQImageScreenEntity entity) {
            return entity.extensionId;
        }

        @Override
        public void set(RQImageScreenEntity entity, Long extensionId) {
            entity.extensionId = extensionId;
        }
    }).setPropertyName("extensionId").setPropertyState(new Property<RQImageScreenEntity, PropertyState>() {
        @Override
        public PropertyState get(RQImageScreenEntity entity) {
            return entity.$extensionId_state;
        }

        @Override
        public void set(RQImageScreenEntity entity, PropertyState state) {
            entity.$extensionId_state = state;
        }
    }).setKey(true).setGenerated(true).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false).buildNumeric();
    /**
     * A plain writable, nullable column holding the linked screen base's id; it is kept separate
     * from the screenBase object reference handled further down.
     */
    public static final NumericAttribute<RQImageScreenEntity, Long> SCREEN_BASE_ID = new AttributeBuilder<RQImageScreenEntity, Long>("screenBaseId", Long.class).setProperty(new Property<RQImageScreenEntity, Long>() {
        @Override
        public Long get(RQImageScreenEntity entity) {
            return entity.screenBaseId;
        }

        @Override
        public void set(RQImageScreenEntity entity, Long screenBaseId) {
            entity.screenBaseId = screenBaseId;
        }
    }).setPropertyName("screenBaseId").setPropertyState(new Property<RQImageScreenEntity, PropertyState>() {
        @Override
        public PropertyState get(RQImageScreenEntity entity) {
            return entity.$screenBaseId_state;
        }

        @Override
        public void set(RQImageScreenEntity entity, PropertyState state) {
            entity.$screenBaseId_state = state;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();
    /**
     * The title and url attributes are both nullable, non-unique string columns that are loaded
     * eagerly.
     */
    public static final StringAttribute<RQImageScreenEntity, String> TITLE = new AttributeBuilder<RQImageScreenEntity, String>("title", String.class).setProperty(new Property<RQImageScreenEntity, String>() {
        @Override
        public String get(RQImageScreenEntity entity) {
            return entity.title;
        }

        @Override
        public void set(RQImageScreenEntity entity, String title) {
            entity.title = title;
        }
    }).setPropertyName("title").setPropertyState(new Property<RQImageScreenEntity, PropertyState>() {
        @Override
        public PropertyState get(RQImageScreenEntity entity) {
            return entity.$title_state;
        }

        @Override
        public void set(RQImageScreenEntity entity, PropertyState state) {
            entity.$title_state = state;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
    public static final StringAttribute<RQImageScreenEntity, String> URL = new AttributeBuilder<RQImageScreenEntity, String>("url", String.class).setProperty(new Property<RQImageScreenEntity, String>() {
        @Override
        public String get(RQImageScreenEntity entity) {
            return entity.url;
        }

        @Override
        public void set(RQImageScreenEntity entity, String url) {
            entity.url = url;
        }
    }).setPropertyName("url").setPropertyState(new Property<RQImageScreenEntity, PropertyState>() {
        @Override
        public PropertyState get(RQImageScreenEntity entity) {
            return entity.$url_state;
        }

        @Override
        public void set(RQImageScreenEntity entity, PropertyState state) {
            entity.$url_state = state;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
    /**
     * Registered under the entity name "RQImageScreen" with RQImageScreen as its base type. The
     * factory lets the runtime build empty instances, and the proxy provider returns each
     * instance's own $proxy. It adds four attributes: EXTENSION_ID, TITLE, SCREEN_BASE_ID and URL.
     */
    public static final Type<RQImageScreenEntity> $TYPE = new TypeBuilder<RQImageScreenEntity>(RQImageScreenEntity.class, "RQImageScreen").setBaseType(RQImageScreen.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false).setFactory(new Supplier<RQImageScreenEntity>() {
        @Override
        public RQImageScreenEntity get() {
            return new RQImageScreenEntity();
        }
    }).setProxyProvider(new Function<RQImageScreenEntity, EntityProxy<RQImageScreenEntity>>() {
        @Override
        public EntityProxy<RQImageScreenEntity> apply(RQImageScreenEntity entity) {
            return entity.$proxy;
        }
    }).addAttribute(EXTENSION_ID).addAttribute(TITLE).addAttribute(SCREEN_BASE_ID).addAttribute(URL).build();
    /**
     * These per-field state slots are read and written only by the attributes' property-state
     * accessors, which the proxy uses to follow each field's load and change state.
     */
    private PropertyState $extensionId_state;
    private PropertyState $screenBaseId_state;
    private PropertyState $title_state;
    private PropertyState $url_state;
    /**
     * The static $TYPE is initialised when the class loads, before any instance exists, so it is
     * non-null here. The field is transient, so Java serialization skips it.
     */
    private final transient EntityProxy<RQImageScreenEntity> $proxy = new EntityProxy<>(this, RQImageScreenEntity.$TYPE);

    public RQImageScreenEntity() {
        // This registers a listener so that a delete through the proxy first calls this instance's
        // beforeDelete, the hook a subclass such as RQMenuScreen overrides to clean up related
        // data.
        this.$proxy.modifyListeners().addPreDeleteListener(new PreDeleteListener<RQImageScreenEntity>() {
            @Override
            public void preDelete(RQImageScreenEntity entity) {
                RQImageScreenEntity.this.beforeDelete();
            }
        });
    }

    @Override
    public Long getExtensionId() {
        return this.$proxy.get(EXTENSION_ID);
    }

    /**
     * The screen base object is read and written straight from the inherited field, bypassing the
     * proxy, so no PropertyState change is recorded for it; only its id goes through
     * SCREEN_BASE_ID.
     */
    @Override
    public RQScreenBase getScreenBase() {
        return this.screenBase;
    }

    @Override
    public void setScreenBase(RQScreenBase screenBase) {
        this.screenBase = screenBase;
    }

    @Override
    public Long getScreenBaseId() {
        // This reads through the proxy, which can return a value that the store has set or loaded
        // instead of a bare field read.
        return this.$proxy.get(SCREEN_BASE_ID);
    }

    @Override
    public void setScreenBaseId(Long screenBaseId) {
        // Writing through the proxy marks the attribute as changed, so the next update includes
        // it.
        this.$proxy.set(SCREEN_BASE_ID, screenBaseId);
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
    public String getUrl() {
        return this.$proxy.get(URL);
    }

    @Override
    public void setUrl(String url) {
        this.$proxy.set(URL, url);
    }

    @Override
    public boolean equals(Object o) {
        // Two objects are equal only when both are RQImageScreenEntity instances and their proxies
        // are equal. A different subclass or null gives false.
        return o instanceof RQImageScreenEntity && ((RQImageScreenEntity) o).$proxy.equals(this.$proxy);
    }

    @Override
    public int hashCode() {
        // The hash comes from the same proxy that equals compares, so equal entities always hash
        // alike.
        return this.$proxy.hashCode();
    }
}
