/*
 * Maps RQPDFScreen onto requery metadata. Four static attributes each pair a field accessor with a
 * PropertyState accessor, and $TYPE groups them with a factory and a proxy provider. Each instance
 * owns an EntityProxy built from $TYPE, and the getters and setters for mapped columns go through
 * that proxy so requery can track load and change state. The screen base reference bypasses the
 * proxy and uses the field directly. The constructor hooks beforeDelete into requery's delete, and
 * equality and hashing delegate to the proxy.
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

/**
 * This is the requery entity for {@link RQPDFScreen}.
 */
public class RQPDFScreenEntity extends RQPDFScreen implements Persistable {

    /**
     * Key column marked generated and read-only, so requery assigns the value on insert and no
     * proxy setter is exposed for it. Nullable allows an entity with no key yet.
     */
    public static final NumericAttribute<RQPDFScreenEntity, Long> EXTENSION_ID =
            new AttributeBuilder<RQPDFScreenEntity, Long>("extensionId", Long.class)
                    .setProperty(new Property<RQPDFScreenEntity, Long>() {
                        @Override
                        public Long get(RQPDFScreenEntity entity) {
                            // Reads the raw field without going through the proxy; the proxy
                            // itself calls this accessor, so routing it back through the proxy
                            // would recurse.
                            return entity.extensionId;
                        }

                        @Override
                        public void set(RQPDFScreenEntity entity, Long value) {
                            entity.extensionId = value;
                        }
                    })
                    .setPropertyName("extensionId")
                    .setPropertyState(new Property<RQPDFScreenEntity, PropertyState>() {
                        @Override
                        public PropertyState get(RQPDFScreenEntity entity) {
                            // Holds the PropertyState the proxy uses to know whether this value
                            // was loaded or changed; it stays null until the proxy first sets it.
                            return entity.$extensionId_state;
                        }

                        @Override
                        public void set(RQPDFScreenEntity entity, PropertyState value) {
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
     * Writable, nullable foreign id column; this, not the screenBase object, is the value these
     * attributes persist.
     */
    public static final NumericAttribute<RQPDFScreenEntity, Long> SCREEN_BASE_ID =
            new AttributeBuilder<RQPDFScreenEntity, Long>("screenBaseId", Long.class)
                    .setProperty(new Property<RQPDFScreenEntity, Long>() {
                        @Override
                        public Long get(RQPDFScreenEntity entity) {
                            return entity.screenBaseId;
                        }

                        @Override
                        public void set(RQPDFScreenEntity entity, Long value) {
                            entity.screenBaseId = value;
                        }
                    })
                    .setPropertyName("screenBaseId")
                    .setPropertyState(new Property<RQPDFScreenEntity, PropertyState>() {
                        @Override
                        public PropertyState get(RQPDFScreenEntity entity) {
                            return entity.$screenBaseId_state;
                        }

                        @Override
                        public void set(RQPDFScreenEntity entity, PropertyState value) {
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
     * Nullable, non-unique text column, built as a StringAttribute so string query operators are
     * available on it.
     */
    public static final StringAttribute<RQPDFScreenEntity, String> URL =
            new AttributeBuilder<RQPDFScreenEntity, String>("url", String.class)
                    .setProperty(new Property<RQPDFScreenEntity, String>() {
                        @Override
                        public String get(RQPDFScreenEntity entity) {
                            return entity.url;
                        }

                        @Override
                        public void set(RQPDFScreenEntity entity, String value) {
                            entity.url = value;
                        }
                    })
                    .setPropertyName("url")
                    .setPropertyState(new Property<RQPDFScreenEntity, PropertyState>() {
                        @Override
                        public PropertyState get(RQPDFScreenEntity entity) {
                            return entity.$url_state;
                        }

                        @Override
                        public void set(RQPDFScreenEntity entity, PropertyState value) {
                            entity.$url_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .buildString();

    /**
     * Mapped like URL; addAttribute order in $TYPE differs from declaration order, which does not
     * affect the mapping.
     */
    public static final StringAttribute<RQPDFScreenEntity, String> TITLE =
            new AttributeBuilder<RQPDFScreenEntity, String>("title", String.class)
                    .setProperty(new Property<RQPDFScreenEntity, String>() {
                        @Override
                        public String get(RQPDFScreenEntity entity) {
                            return entity.title;
                        }

                        @Override
                        public void set(RQPDFScreenEntity entity, String value) {
                            entity.title = value;
                        }
                    })
                    .setPropertyName("title")
                    .setPropertyState(new Property<RQPDFScreenEntity, PropertyState>() {
                        @Override
                        public PropertyState get(RQPDFScreenEntity entity) {
                            return entity.$title_state;
                        }

                        @Override
                        public void set(RQPDFScreenEntity entity, PropertyState value) {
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
     * Must be declared after the four attributes: static initializers run in textual order, so
     * moving this above them would pass null into addAttribute.
     */
    public static final Type<RQPDFScreenEntity> $TYPE =
            new TypeBuilder<>(RQPDFScreenEntity.class, "RQPDFScreen")
                    .setBaseType(RQPDFScreen.class)
                    .setCacheable(true)
                    .setImmutable(false)
                    .setReadOnly(false)
                    .setStateless(false)
                    .setView(false)
                    .setFactory(new Supplier<RQPDFScreenEntity>() {
                        @Override
                        public RQPDFScreenEntity get() {
                            // requery calls this factory whenever it needs a fresh instance, for
                            // example when building entities from query results.
                            return new RQPDFScreenEntity();
                        }
                    })
                    .setProxyProvider(new Function<RQPDFScreenEntity, EntityProxy<RQPDFScreenEntity>>() {
                        @Override
                        public EntityProxy<RQPDFScreenEntity> apply(RQPDFScreenEntity entity) {
                            // Returns the instance's own proxy, so requery reaches the state of
                            // the same object the caller holds instead of creating a separate
                            // proxy.
                            return entity.$proxy;
                        }
                    })
                    .addAttribute(EXTENSION_ID)
                    .addAttribute(TITLE)
                    .addAttribute(SCREEN_BASE_ID)
                    .addAttribute(URL)
                    .build();

    /**
     * One state slot per registered attribute; the attribute PropertyState accessors above read
     * and write these.
     */
    private PropertyState $extensionId_state;
    private PropertyState $screenBaseId_state;
    private PropertyState $title_state;
    private PropertyState $url_state;
    /**
     * Built per instance from $TYPE, which is already set because static fields are initialized
     * before any constructor runs. Transient keeps it out of Java serialization.
     */
    private final transient EntityProxy<RQPDFScreenEntity> $proxy
            = new EntityProxy<>(this, $TYPE);

    public RQPDFScreenEntity() {
        super();
        // Registers a listener so that a requery delete of this entity first runs the inherited
        // beforeDelete cleanup.
        $proxy.modifyListeners().addPreDeleteListener(new PreDeleteListener<RQPDFScreenEntity>() {
            @Override
            public void preDelete(RQPDFScreenEntity entity) {
                beforeDelete();
            }
        });
    }

    @Override
    public Long getExtensionId() {
        // Read through the proxy so requery's state handling applies; the result can be null while
        // no key has been assigned.
        return $proxy.get(EXTENSION_ID);
    }

    @Override
    public RQScreenBase getScreenBase() {
        // screenBase is not a registered attribute, so these accessors touch the field directly
        // and the proxy neither tracks nor persists changes to it.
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
        // Setting through the proxy records the change, so the next update writes the new id.
        $proxy.set(SCREEN_BASE_ID, screenBaseId);
    }

    @Override
    public String getUrl() {
        return $proxy.get(URL);
    }

    @Override
    public void setUrl(String url) {
        // As with the other proxy setters, assigning the url field directly would skip change
        // tracking and the value would not be saved.
        $proxy.set(URL, url);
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
    public boolean equals(Object obj) {
        // Two entities are equal only when both are RQPDFScreenEntity and their proxies compare
        // equal, so identity follows requery's view of the row.
        return obj instanceof RQPDFScreenEntity && ((RQPDFScreenEntity) obj).$proxy.equals($proxy);
    }

    @Override
    public int hashCode() {
        // Uses the same proxy as equals so that equal entities always hash alike.
        return $proxy.hashCode();
    }
}
