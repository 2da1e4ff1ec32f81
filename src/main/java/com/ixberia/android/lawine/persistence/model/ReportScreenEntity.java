/*
 * Maps a report screen with a generated key, a title and a screen-base id onto requery's metadata
 * model. Each static attribute pairs a field accessor with a PropertyState accessor. $TYPE gathers
 * them with a factory and a proxy provider, so the library can build instances and reach each
 * one's EntityProxy. Persisted getters and setters go through that proxy, while screenBase is a
 * plain in-memory field. Only the inherited beforeDelete hook is wired to the proxy; no insert
 * listeners are registered.
 */
package com.ixberia.android.lawine.persistence.model;

import com.ixberia.persistence.requery.model.screen.RQScreenBase;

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

public class ReportScreenEntity extends ReportScreen implements Persistable {
    /**
     * Database-generated primary key. It is read-only, so no setter exists, and the library writes
     * the new id back through this Property after insert. The value is null until the row is
     * saved.
     */
    public static final NumericAttribute<ReportScreenEntity, Long> EXTENSION_ID = new AttributeBuilder<ReportScreenEntity, Long>("extensionId", Long.class)
            .setProperty(new Property<ReportScreenEntity, Long>() {
                @Override
                public Long get(ReportScreenEntity instance) {
                    return instance.extensionId;
                }

                @Override
                public void set(ReportScreenEntity instance, Long value) {
                    instance.extensionId = value;
                }
            })
            .setPropertyName("extensionId")
            .setPropertyState(new Property<ReportScreenEntity, PropertyState>() {
                @Override
                public PropertyState get(ReportScreenEntity instance) {
                    return instance.$extensionId_state;
                }

                @Override
                public void set(ReportScreenEntity instance, PropertyState value) {
                    instance.$extensionId_state = value;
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
     * Stores only the numeric id of the linked screen base. The RQScreenBase object in screenBase
     * is not an attribute and is not written.
     */
    public static final NumericAttribute<ReportScreenEntity, Long> SCREEN_BASE_ID = new AttributeBuilder<ReportScreenEntity, Long>("screenBaseId", Long.class)
            .setProperty(new Property<ReportScreenEntity, Long>() {
                @Override
                public Long get(ReportScreenEntity instance) {
                    return instance.screenBaseId;
                }

                @Override
                public void set(ReportScreenEntity instance, Long value) {
                    instance.screenBaseId = value;
                }
            })
            .setPropertyName("screenBaseId")
            .setPropertyState(new Property<ReportScreenEntity, PropertyState>() {
                @Override
                public PropertyState get(ReportScreenEntity instance) {
                    return instance.$screenBaseId_state;
                }

                @Override
                public void set(ReportScreenEntity instance, PropertyState value) {
                    instance.$screenBaseId_state = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .buildNumeric();

    /**
     * Nullable, writable title; changes made through setTitle are tracked by the proxy.
     */
    public static final StringAttribute<ReportScreenEntity, String> TITLE = new AttributeBuilder<ReportScreenEntity, String>("title", String.class)
            .setProperty(new Property<ReportScreenEntity, String>() {
                @Override
                public String get(ReportScreenEntity instance) {
                    return instance.title;
                }

                @Override
                public void set(ReportScreenEntity instance, String value) {
                    instance.title = value;
                }
            })
            .setPropertyName("title")
            .setPropertyState(new Property<ReportScreenEntity, PropertyState>() {
                @Override
                public PropertyState get(ReportScreenEntity instance) {
                    return instance.$title_state;
                }

                @Override
                public void set(ReportScreenEntity instance, PropertyState value) {
                    instance.$title_state = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .buildString();

    /**
     * Declared after the attributes because static initializers run in source order, and
     * addAttribute would otherwise receive null. The factory supplies the no-argument constructor
     * used when rows are read.
     */
    public static final Type<ReportScreenEntity> $TYPE = new TypeBuilder<>(ReportScreenEntity.class, "ReportScreen")
            .setBaseType(ReportScreen.class)
            .setCacheable(true)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(false)
            .setView(false)
            .setFactory(new Supplier<ReportScreenEntity>() {
                @Override
                public ReportScreenEntity get() {
                    return new ReportScreenEntity();
                }
            })
            .setProxyProvider(new Function<ReportScreenEntity, EntityProxy<ReportScreenEntity>>() {
                @Override
                public EntityProxy<ReportScreenEntity> apply(ReportScreenEntity instance) {
                    return instance.$proxy;
                }
            })
            .addAttribute(EXTENSION_ID)
            .addAttribute(TITLE)
            .addAttribute(SCREEN_BASE_ID)
            .build();

    private PropertyState $extensionId_state;
    private PropertyState $title_state;
    private PropertyState $screenBaseId_state;
    /**
     * Created with $TYPE, which static initialization has already built before any instance
     * exists. Marking it transient keeps it out of Java serialization.
     */
    private final transient EntityProxy<ReportScreenEntity> $proxy = new EntityProxy<>(this, $TYPE);

    /**
     * The delete listener forwards to the inherited beforeDelete, so that hook runs before the
     * library deletes this entity.
     */
    public ReportScreenEntity() {
        $proxy.modifyListeners().addPreDeleteListener(new PreDeleteListener<ReportScreenEntity>() {
            @Override
            public void preDelete(ReportScreenEntity instance) {
                ReportScreenEntity.this.beforeDelete();
            }
        });
    }

    @Override
    public Long getExtensionId() {
        return $proxy.get(EXTENSION_ID);
    }

    @Override
    public Long getScreenBaseId() {
        return $proxy.get(SCREEN_BASE_ID);
    }

    /**
     * Routing through the proxy marks the attribute modified; a direct field write would leave its
     * state unchanged.
     */
    @Override
    public void setScreenBaseId(Long id) {
        $proxy.set(SCREEN_BASE_ID, id);
    }

    /**
     * Plain field access outside the proxy, so this object is not persisted. To persist the link,
     * set screenBaseId.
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
    public String getTitle() {
        return $proxy.get(TITLE);
    }

    @Override
    public void setTitle(String title) {
        $proxy.set(TITLE, title);
    }

    /**
     * equals and hashCode both delegate to the proxy so they stay consistent. Any object that is
     * not a ReportScreenEntity is unequal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof ReportScreenEntity &&
            ((ReportScreenEntity) obj).$proxy.equals(this.$proxy);
    }

    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

}
