/*
 * Supplies the requery mapping for RQContent: one static attribute per persisted field, a type
 * descriptor that ties them together, and a per-instance EntityProxy through which every getter
 * and setter runs. The attributes' Property objects reach the raw fields and their matching
 * PropertyState fields directly, which lets requery fill a loaded row or read values without going
 * through the public accessors. The constructor wires the proxy's pre-insert, pre-update and
 * pre-delete listeners to the hooks declared in RQContent, so the lazy screen loader is notified
 * whenever this entity is written or removed.
 */
package com.ixberia.persistence.requery.model;

import com.ixberia.persistence.requery.converter.LazyScreenLoaderConverter;
import com.ixberia.persistence.requery.loader.LazyScreenLoader;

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

public class RQContentEntity extends RQContent implements Persistable {

    /**
     * Column metadata for connectorId: nullable, unique and indexed under "connector_index",
     * matching the annotations on the field in RQContent. The first Property moves the value in
     * and out of the field, and the second holds its load or change state.
     */
    public static final StringAttribute<RQContentEntity, String> CONNECTOR_ID = new AttributeBuilder<RQContentEntity, String>("connectorId",
            String.class).setProperty(new Property<RQContentEntity, String>() {
        @Override
        public String get(RQContentEntity entity) {
            return entity.connectorId;
        }

        @Override
        public void set(RQContentEntity entity, String connectorId) {
            entity.connectorId = connectorId;
        }
    }).setPropertyName("connectorId").setPropertyState(new Property<RQContentEntity, PropertyState>() {
        @Override
        public PropertyState get(RQContentEntity entity) {
            return entity.$connectorId_state;
        }

        @Override
        public void set(RQContentEntity entity, PropertyState state) {
            entity.$connectorId_state = state;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(true).setIndexed(true)
            .setIndexNames("connector_index").buildString();

    public static final QueryAttribute<RQContentEntity, LazyScreenLoader> LAZY_SCREEN_LOADER = new AttributeBuilder<RQContentEntity, LazyScreenLoader>("lazyScreenLoader",
            LazyScreenLoader.class).setProperty(new Property<RQContentEntity, LazyScreenLoader>() {
        @Override
        public LazyScreenLoader get(RQContentEntity entity) {
            return entity.lazyScreenLoader;
        }

        @Override
        public void set(RQContentEntity entity, LazyScreenLoader lazyScreenLoader) {
            entity.lazyScreenLoader = lazyScreenLoader;
        }
    }).setPropertyName("lazyScreenLoader").setPropertyState(new Property<RQContentEntity, PropertyState>() {
        @Override
        public PropertyState get(RQContentEntity entity) {
            return entity.$lazyScreenLoader_state;
        }

        @Override
        public void set(RQContentEntity entity, PropertyState state) {
            entity.$lazyScreenLoader_state = state;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false)
            .setConverter(new LazyScreenLoaderConverter()).build();

    /**
     * Primary key, generated by the store and read-only, which is why the class offers getId but
     * no setter; a stored id reaches the field only through this Property's set.
     */
    public static final NumericAttribute<RQContentEntity, Long> ID = new AttributeBuilder<RQContentEntity, Long>("id", Long.class)
            .setProperty(new Property<RQContentEntity, Long>() {
        @Override
        public Long get(RQContentEntity entity) {
            return entity.id;
        }

        @Override
        public void set(RQContentEntity entity, Long id) {
            entity.id = id;
        }
    }).setPropertyName("id").setPropertyState(new Property<RQContentEntity, PropertyState>() {
        @Override
        public PropertyState get(RQContentEntity entity) {
            return entity.$id_state;
        }

        @Override
        public void set(RQContentEntity entity, PropertyState state) {
            entity.$id_state = state;
        }
    }).setKey(true).setGenerated(true).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false)
            .buildNumeric();

    /**
     * Plain nullable number with no key, unique or generated flag; setVersion writes whatever
     * value the caller passes.
     */
    public static final NumericAttribute<RQContentEntity, Long> VERSION = new AttributeBuilder<RQContentEntity, Long>("version", Long.class)
            .setProperty(new Property<RQContentEntity, Long>() {
        @Override
        public Long get(RQContentEntity entity) {
            return entity.version;
        }

        @Override
        public void set(RQContentEntity entity, Long version) {
            entity.version = version;
        }
    }).setPropertyName("version").setPropertyState(new Property<RQContentEntity, PropertyState>() {
        @Override
        public PropertyState get(RQContentEntity entity) {
            return entity.$version_state;
        }

        @Override
        public void set(RQContentEntity entity, PropertyState state) {
            entity.$version_state = state;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();

    /**
     * Type descriptor named "RQContent". The factory creates blank instances for rows read from
     * the store, and the proxy provider hands requery each instance's own $proxy. It must stay
     * below the four attributes: static fields initialize in source order, so moving it up would
     * pass null to addAttribute.
     */
    public static final Type<RQContentEntity> $TYPE = new TypeBuilder<>(RQContentEntity.class, "RQContent")
            .setBaseType(RQContent.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false)
            .setView(false).setFactory(new Supplier<RQContentEntity>() {
        @Override
        public RQContentEntity get() {
            return new RQContentEntity();
        }
    }).setProxyProvider(new Function<RQContentEntity, EntityProxy<RQContentEntity>>() {
        @Override
        public EntityProxy<RQContentEntity> apply(RQContentEntity entity) {
            return entity.$proxy;
        }
    }).addAttribute(RQContentEntity.LAZY_SCREEN_LOADER).addAttribute(RQContentEntity.CONNECTOR_ID)
            .addAttribute(RQContentEntity.VERSION).addAttribute(RQContentEntity.ID).build();

    private PropertyState $connectorId_state;
    private PropertyState $id_state;
    private PropertyState $lazyScreenLoader_state;
    private PropertyState $version_state;
    /**
     * Created by a field initializer, which runs before the constructor body, so the listener
     * registration below already has a proxy to work with; transient keeps it out of Java
     * serialization.
     */
    private final transient EntityProxy<RQContentEntity> $proxy = new EntityProxy<>(this, RQContentEntity.$TYPE);

    /**
     * The $TYPE factory calls this constructor too, so instances loaded from the store get the
     * same three listeners as those created by application code.
     */
    public RQContentEntity() {
        // Forward the proxy lifecycle callbacks to the annotated hooks of RQContent
        $proxy.modifyListeners().addPreDeleteListener(new PreDeleteListener<RQContentEntity>() {
            @Override
            public void preDelete(RQContentEntity entity) {
                RQContentEntity.this.beforeDelete();
            }
        });
        $proxy.modifyListeners().addPreInsertListener(new PreInsertListener<RQContentEntity>() {
            @Override
            public void preInsert(RQContentEntity entity) {
                RQContentEntity.this.beforeUpsert();
            }
        });
        $proxy.modifyListeners().addPreUpdateListener(new PreUpdateListener<RQContentEntity>() {
            @Override
            public void preUpdate(RQContentEntity entity) {
                RQContentEntity.this.beforeUpsert();
            }
        });
    }

    /**
     * Accessors go through $proxy rather than the fields, so the proxy can track property state on
     * each read and write.
     */
    @Override
    public String getConnectorId() {
        return $proxy.get(CONNECTOR_ID);
    }

    @Override
    public void setConnectorId(String connectorId) {
        $proxy.set(CONNECTOR_ID, connectorId);
    }

    /**
     * Public override of the protected abstract getter in RQContent; getScreen, setScreen,
     * getScreenId and the lifecycle hooks all reach the loader through here.
     */
    @Override
    public LazyScreenLoader getLazyScreenLoader() {
        return $proxy.get(LAZY_SCREEN_LOADER);
    }

    public void setLazyScreenLoader(LazyScreenLoader loader) {
        $proxy.set(LAZY_SCREEN_LOADER, loader);
    }

    @Override
    public Long getId() {
        return $proxy.get(ID);
    }

    @Override
    public Long getVersion() {
        return $proxy.get(VERSION);
    }

    @Override
    public void setVersion(Long version) {
        $proxy.set(VERSION, version);
    }

    /**
     * Equality and the hash code both come from the proxies, which keeps them consistent with each
     * other; an object of any other class is never equal.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof RQContentEntity && ((RQContentEntity) o).$proxy.equals($proxy);
    }

    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        return $proxy.toString();
    }
}
