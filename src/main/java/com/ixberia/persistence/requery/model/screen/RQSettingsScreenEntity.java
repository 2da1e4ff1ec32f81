/*
 * Maps the settings screen model onto a requery entity with three stored attributes: the generated
 * key extensionId, the link screenBaseId, and title. Each instance owns an EntityProxy built from
 * $TYPE, and the stored getters and setters go through it. The screen base object itself is kept
 * in a plain field outside the proxy, so only its id is persisted. A pre-delete listener runs the
 * inherited beforeDelete, which removes the linked base screen.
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
 * Of the fields inherited from RQScreenExtension, only screenBaseId becomes an attribute;
 * screenBase is left out.
 */
public class RQSettingsScreenEntity extends RQSettingsScreen implements Persistable {

    /**
     * The {@link NumericAttribute} for the {@link RQSettingsScreen#extensionId} field
     */
    public static final NumericAttribute<RQSettingsScreenEntity, Long> EXTENSION_ID = new AttributeBuilder<RQSettingsScreenEntity, Long>("extensionId", Long.class)
            .setProperty(new Property<RQSettingsScreenEntity, Long>() {
                // Reads the key field directly for the proxy; since EXTENSION_ID is a generated,
                // read-only key, there is no public setter and the value comes from the store.
                @Override
                public Long get(RQSettingsScreenEntity instance) {
                    return instance.extensionId;
                }

                @Override
                public void set(RQSettingsScreenEntity instance, Long value) {
                    instance.extensionId = value;
                }
            })
            .setPropertyName("extensionId")
            .setPropertyState(new Property<RQSettingsScreenEntity, PropertyState>() {
                // Keeps the PropertyState for extensionId, which the proxy uses to track whether
                // the value is loaded or changed.
                @Override
                public PropertyState get(RQSettingsScreenEntity instance) {
                    return instance.$extensionId_state;
                }

                @Override
                public void set(RQSettingsScreenEntity instance, PropertyState value) {
                    instance.$extensionId_state = value;
                }
            })
            .setKey(true)
            .setGenerated(true)
            .setReadOnly(true)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false).buildNumeric();

    /**
     * The {@link NumericAttribute} for the {@link RQScreenExtension#screenBaseId} field
     */
    public static final NumericAttribute<RQSettingsScreenEntity, Long> SCREEN_BASE_ID = new AttributeBuilder<RQSettingsScreenEntity, Long>("screenBaseId", Long.class)
            .setProperty(new Property<RQSettingsScreenEntity, Long>() {
                // screenBaseId is neither a key nor unique and may be null;
                // RQScreenExtension.getId returns it when it is set and otherwise falls back to
                // the attached base's id.
                @Override
                public Long get(RQSettingsScreenEntity instance) {
                    return instance.screenBaseId;
                }

                @Override
                public void set(RQSettingsScreenEntity instance, Long value) {
                    instance.screenBaseId = value;
                }
            })
            .setPropertyName("screenBaseId")
            .setPropertyState(new Property<RQSettingsScreenEntity, PropertyState>() {
                @Override
                public PropertyState get(RQSettingsScreenEntity instance) {
                    return instance.$screenBaseId_state;
                }

                @Override
                public void set(RQSettingsScreenEntity instance, PropertyState value) {
                    instance.$screenBaseId_state = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false).buildNumeric();

    /**
     * The {@link StringAttribute} for the {@link RQSettingsScreen#title} field
     */
    public static final StringAttribute<RQSettingsScreenEntity, String> TITLE = new AttributeBuilder<RQSettingsScreenEntity, String>("title", String.class)
            .setProperty(new Property<RQSettingsScreenEntity, String>() {
                // Plain field access for title, which is stored as a nullable string attribute.
                @Override
                public String get(RQSettingsScreenEntity instance) {
                    return instance.title;
                }

                @Override
                public void set(RQSettingsScreenEntity instance, String value) {
                    instance.title = value;
                }
            })
            .setPropertyName("title")
            .setPropertyState(new Property<RQSettingsScreenEntity, PropertyState>() {
                @Override
                public PropertyState get(RQSettingsScreenEntity instance) {
                    return instance.$title_state;
                }

                @Override
                public void set(RQSettingsScreenEntity instance, PropertyState value) {
                    instance.$title_state = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false).buildString();

    /**
     * The {@link Type} describing {@link RQSettingsScreenEntity}.
     */
    public static final Type<RQSettingsScreenEntity> $TYPE =
            new TypeBuilder<RQSettingsScreenEntity>(RQSettingsScreenEntity.class, "RQSettingsScreen")
                    .setBaseType(RQSettingsScreen.class)
                    .setCacheable(true)
                    .setImmutable(false)
                    .setReadOnly(false)
                    .setStateless(false)
                    .setView(false)
                    .setFactory(new Supplier<RQSettingsScreenEntity>() {
                        // Factory used when requery builds instances from rows; each new instance
                        // runs the initializer block below.
                        @Override
                        public RQSettingsScreenEntity get() {
                            return new RQSettingsScreenEntity();
                        }
                    })
                    .setProxyProvider(new Function<RQSettingsScreenEntity, EntityProxy<RQSettingsScreenEntity>>() {
                        @Override
                        public EntityProxy<RQSettingsScreenEntity> apply(RQSettingsScreenEntity instance) {
                            return instance.$proxy;
                        }
                    })
                    .addAttribute(EXTENSION_ID)
                    .addAttribute(TITLE)
                    .addAttribute(SCREEN_BASE_ID)
                    .build();
    /**
     * Relies on textual order: $TYPE is built from the three attributes above before any instance
     * exists, and this field precedes the initializer block that adds the listener.
     */
    private final transient EntityProxy<RQSettingsScreenEntity> $proxy = new EntityProxy<>(this, $TYPE);

    private PropertyState $extensionId_state;

    private PropertyState $screenBaseId_state;

    private PropertyState $title_state;

    {
        $proxy.modifyListeners().addPreDeleteListener(new PreDeleteListener<RQSettingsScreenEntity>() {
            @Override
            public void preDelete(RQSettingsScreenEntity instance) {
                // Hooks the inherited beforeDelete into requery's pre-delete event for this
                // entity.
                beforeDelete();
            }
        });
    }

    @Override
    public Long getExtensionId() {
        return $proxy.get(EXTENSION_ID);
    }

    @Override
    public RQScreenBase getScreenBase() {
        // Returns the plain field, not a proxied value, so a freshly loaded entity has no base
        // until one is set; delegating methods such as getLayoutKey need it to be set first.
        return screenBase;
    }

    @Override
    public void setScreenBase(RQScreenBase value) {
        // Setting the object does not change screenBaseId; the two are kept separately.
        screenBase = value;
    }

    @Override
    public Long getScreenBaseId() {
        // Read through the proxy, so a loaded entity returns the stored link.
        return $proxy.get(SCREEN_BASE_ID);
    }

    @Override
    public void setScreenBaseId(Long value) {
        // This stored link is what persists the tie to the base screen.
        $proxy.set(SCREEN_BASE_ID, value);
    }

    @Override
    public String getTitle() {
        // Also serves as the text form, since the inherited toString returns getTitle.
        return $proxy.get(TITLE);
    }

    @Override
    public void setTitle(String value) {
        $proxy.set(TITLE, value);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality follows the proxies; null or another type gives false.
        return obj instanceof RQSettingsScreenEntity && ((RQSettingsScreenEntity) obj).$proxy.equals($proxy);
    }

    @Override
    public int hashCode() {
        // Hashes the proxy, which keeps hashCode consistent with equals.
        return $proxy.hashCode();
    }
}
