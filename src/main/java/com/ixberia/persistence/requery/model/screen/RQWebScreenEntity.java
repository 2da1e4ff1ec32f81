/*
 * Maps web screens to the requery store. Each of the four static attribute descriptors pairs a
 * Property that reads and writes a field inherited from RQWebScreen with a second Property that
 * reads and writes a private PropertyState field here. $TYPE collects those descriptors together
 * with a factory and a proxy provider. Every instance owns an EntityProxy built from $TYPE, and
 * the column getters and setters go through it. The screen base object does not go through it: it
 * is read and written directly on its field.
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

public class RQWebScreenEntity extends RQWebScreen implements Persistable {
    /**
     * The key column: marked generated and read-only, so no public setter exists. The store fills
     * it through this Property's set method, and reads go through getExtensionId via the proxy.
     */
    public static final NumericAttribute<RQWebScreenEntity, Long> EXTENSION_ID = new AttributeBuilder<RQWebScreenEntity, Long>("extensionId", Long.class)
        .setProperty(new Property<RQWebScreenEntity, Long>() {
            @Override
            public Long get(RQWebScreenEntity entity) {
                return entity.extensionId;
            }
            @Override
            public void set(RQWebScreenEntity entity, Long value) {
                entity.extensionId = value;
            }
        })
        .setPropertyName("extensionId")
        .setPropertyState(new Property<RQWebScreenEntity, PropertyState>() {
            @Override
            public PropertyState get(RQWebScreenEntity entity) {
                return entity.$extensionId_state;
            }
            @Override
            public void set(RQWebScreenEntity entity, PropertyState value) {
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
     * An ordinary nullable, non-unique column that holds the id of the related screen base. It is
     * written only through setScreenBaseId, which goes through the proxy.
     */
    public static final NumericAttribute<RQWebScreenEntity, Long> SCREEN_BASE_ID = new AttributeBuilder<RQWebScreenEntity, Long>("screenBaseId", Long.class)
        .setProperty(new Property<RQWebScreenEntity, Long>() {
            @Override
            public Long get(RQWebScreenEntity entity) {
                return entity.screenBaseId;
            }
            @Override
            public void set(RQWebScreenEntity entity, Long value) {
                entity.screenBaseId = value;
            }
        })
        .setPropertyName("screenBaseId")
        .setPropertyState(new Property<RQWebScreenEntity, PropertyState>() {
            @Override
            public PropertyState get(RQWebScreenEntity entity) {
                return entity.$screenBaseId_state;
            }
            @Override
            public void set(RQWebScreenEntity entity, PropertyState value) {
                entity.$screenBaseId_state = value;
            }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .buildNumeric();

    public static final StringAttribute<RQWebScreenEntity, String> TITLE = new AttributeBuilder<RQWebScreenEntity, String>("title", String.class)
        .setProperty(new Property<RQWebScreenEntity, String>() {
            @Override
            public String get(RQWebScreenEntity entity) {
                return entity.title;
            }
            @Override
            public void set(RQWebScreenEntity entity, String value) {
                entity.title = value;
            }
        })
        .setPropertyName("title")
        .setPropertyState(new Property<RQWebScreenEntity, PropertyState>() {
            @Override
            public PropertyState get(RQWebScreenEntity entity) {
                return entity.$title_state;
            }
            @Override
            public void set(RQWebScreenEntity entity, PropertyState value) {
                entity.$title_state = value;
            }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .buildString();

    public static final StringAttribute<RQWebScreenEntity, String> URL = new AttributeBuilder<RQWebScreenEntity, String>("url", String.class)
        .setProperty(new Property<RQWebScreenEntity, String>() {
            @Override
            public String get(RQWebScreenEntity entity) {
                return entity.url;
            }
            @Override
            public void set(RQWebScreenEntity entity, String value) {
                entity.url = value;
            }
        })
        .setPropertyName("url")
        .setPropertyState(new Property<RQWebScreenEntity, PropertyState>() {
            @Override
            public PropertyState get(RQWebScreenEntity entity) {
                return entity.$url_state;
            }
            @Override
            public void set(RQWebScreenEntity entity, PropertyState value) {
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
     * Static fields initialise in textual order, so the four attributes must stay declared above
     * this line. If they came after it, addAttribute would receive null. The type is registered
     * under the name "RQWebScreen" with RQWebScreen as its base type.
     */
    public static final Type<RQWebScreenEntity> $TYPE = new TypeBuilder<>(RQWebScreenEntity.class, "RQWebScreen")
        .setBaseType(RQWebScreen.class)
        .setCacheable(true)
        .setImmutable(false)
        .setReadOnly(false)
        .setStateless(false)
        .setView(false)
        .setFactory(new Supplier<RQWebScreenEntity>() {
            @Override
            public RQWebScreenEntity get() {
                // The factory lets requery create empty instances itself, so the public
                // no-argument constructor, and with it the delete listener, must be kept.
                return new RQWebScreenEntity();
            }
        })
        .setProxyProvider(new Function<RQWebScreenEntity, EntityProxy<RQWebScreenEntity>>() {
            @Override
            public EntityProxy<RQWebScreenEntity> apply(RQWebScreenEntity entity) {
                // Requery uses this provider to reach each instance's own proxy rather than
                // creating a new one.
                return entity.$proxy;
            }
        })
        .addAttribute(EXTENSION_ID)
        .addAttribute(TITLE)
        .addAttribute(SCREEN_BASE_ID)
        .addAttribute(URL)
        .build();

    private PropertyState $extensionId_state;
    private PropertyState $screenBaseId_state;
    private PropertyState $title_state;
    private PropertyState $url_state;

    /**
     * This runs after all statics, so $TYPE is already built here. It is transient, so the proxy
     * is left out of Java serialization.
     */
    private final transient EntityProxy<RQWebScreenEntity> $proxy = new EntityProxy<>(this, $TYPE);

    public RQWebScreenEntity() {
        // When the proxy announces a delete, this listener invokes the inherited beforeDelete hook
        // on the entity being deleted.
        $proxy.modifyListeners().addPreDeleteListener(new PreDeleteListener<RQWebScreenEntity>() {
            @Override
            public void preDelete(RQWebScreenEntity entity) {
                RQWebScreenEntity.this.beforeDelete();
            }
        });
    }

    @Override
    public Long getExtensionId() {
        return $proxy.get(EXTENSION_ID);
    }

    @Override
    public RQScreenBase getScreenBase() {
        // Not backed by any attribute in $TYPE, so reads and writes of the screen base go straight
        // to the field and the proxy keeps no state for it.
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
    public void setScreenBaseId(Long id) {
        // Setting through the proxy updates SCREEN_BASE_ID's state slot, unlike a direct field
        // write.
        $proxy.set(SCREEN_BASE_ID, id);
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
    public String getUrl() {
        return $proxy.get(URL);
    }

    @Override
    public void setUrl(String url) {
        $proxy.set(URL, url);
    }

    @Override
    public boolean equals(Object o) {
        // Equality is delegated to the proxies, so two instances count as equal exactly when their
        // proxies do. A null or foreign object fails the instanceof test and yields false.
        return o instanceof RQWebScreenEntity && ((RQWebScreenEntity) o).$proxy.equals($proxy);
    }

    @Override
    public int hashCode() {
        // Hashes through the same proxy that decides equals, so equal entities produce equal hash
        // codes.
        return $proxy.hashCode();
    }
}
