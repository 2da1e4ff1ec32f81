/*
 * Maps the screen base model onto a requery entity. Each of its six fields gets a static attribute
 * that pairs a direct field accessor with an accessor for a per-field PropertyState, and $TYPE
 * gathers these attributes with a factory and a proxy provider. Every instance owns an EntityProxy
 * built from $TYPE, and all public getters and setters go through it, so reads can load from the
 * store and writes are tracked. The instance initializer ties the proxy's delete, insert, update
 * and load events to hooks in the base class. Equality, hashing and text form are all delegated to
 * the proxy.
 */
package com.ixberia.persistence.requery.model.screen;

import com.ixberia.parser.android.model.action.Action;
import com.ixberia.persistence.requery.converter.ActionListConverter;
import com.ixberia.persistence.requery.converter.PropertySetConverter;
import com.ixberia.persistence.requery.converter.ScreenExtensionConverter;

import io.requery.Persistable;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.NumericAttribute;
import io.requery.meta.QueryAttribute;
import io.requery.meta.StringAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.PostLoadListener;
import io.requery.proxy.PreDeleteListener;
import io.requery.proxy.PreInsertListener;
import io.requery.proxy.PreUpdateListener;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import java.util.List;
import java.util.Set;

/**
 * Auto generated class by REQUERY library
 */
public class RQScreenBaseEntity extends RQScreenBase implements Persistable {

    /**
     * The {@link QueryAttribute} for the {@link RQScreenBase#bannerActions} field
     */
    public static final QueryAttribute<RQScreenBaseEntity, List<Action>> BANNER_ACTIONS = new AttributeBuilder<RQScreenBaseEntity, List<Action>>("bannerActions", (Class) List.class)
            .setProperty(new Property<RQScreenBaseEntity, List<Action>>() {
                // Touches the field directly rather than calling getBannerActions, because that
                // getter itself goes through $proxy; the proxy uses this get/set pair to read and
                // fill the raw value.
                @Override
                public List<Action> get(RQScreenBaseEntity instance) {
                    return instance.bannerActions;
                }

                // Stores the value exactly as given; the proxy calls this when it loads or assigns
                // the field.
                @Override
                public void set(RQScreenBaseEntity instance, List<Action> value) {
                    instance.bannerActions = value;
                }
            })
            .setPropertyName("bannerActions")
            .setPropertyState(new Property<RQScreenBaseEntity, PropertyState>() {
                // Keeps the requery PropertyState for banner actions in $bannerActions_state,
                // which the proxy consults to tell whether the value is loaded, modified or still
                // to be fetched.
                @Override
                public PropertyState get(RQScreenBaseEntity instance) {
                    return instance.$bannerActions_state;
                }

                @Override
                public void set(RQScreenBaseEntity instance, PropertyState value) {
                    instance.$bannerActions_state = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(true)
            .setNullable(true)
            .setUnique(false)
            .setConverter(new ActionListConverter()).build();

    /**
     * The {@link QueryAttribute} for the {@link RQScreenBase#navbarActions} field
     */
    public static final QueryAttribute<RQScreenBaseEntity, List<Action>> NAVBAR_ACTIONS = new AttributeBuilder<RQScreenBaseEntity, List<Action>>("navbarActions", (Class) List.class)
            .setProperty(new Property<RQScreenBaseEntity, List<Action>>() {
                // Follows the same field-access pattern as banner actions; navbar actions are also
                // lazy and are stored through their own ActionListConverter instance.
                @Override
                public List<Action> get(RQScreenBaseEntity instance) {
                    return instance.navbarActions;
                }

                @Override
                public void set(RQScreenBaseEntity instance, List<Action> value) {
                    instance.navbarActions = value;
                }
            })
            .setPropertyName("navbarActions")
            .setPropertyState(new Property<RQScreenBaseEntity, PropertyState>() {
                @Override
                public PropertyState get(RQScreenBaseEntity instance) {
                    return instance.$navbarActions_state;
                }

                @Override
                public void set(RQScreenBaseEntity instance, PropertyState value) {
                    instance.$navbarActions_state = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(true)
            .setNullable(true)
            .setUnique(false)
            .setConverter(new ActionListConverter()).build();

    /**
     * The {@link QueryAttribute} for the {@link RQScreenBase#screenExtension} field
     */
    public static final QueryAttribute<RQScreenBaseEntity, RQScreenExtension> SCREEN_EXTENSION = new AttributeBuilder<RQScreenBaseEntity, RQScreenExtension>("screenExtension", RQScreenExtension.class)
            .setProperty(new Property<RQScreenBaseEntity, RQScreenExtension>() {
                // Unlike the two action lists, the screen extension is not lazy, so it is read
                // eagerly and passed through ScreenExtensionConverter.
                @Override
                public RQScreenExtension get(RQScreenBaseEntity instance) {
                    return instance.screenExtension;
                }

                @Override
                public void set(RQScreenBaseEntity instance, RQScreenExtension value) {
                    instance.screenExtension = value;
                }
            })
            .setPropertyName("screenExtension")
            .setPropertyState(new Property<RQScreenBaseEntity, PropertyState>() {
                @Override
                public PropertyState get(RQScreenBaseEntity instance) {
                    return instance.$screenExtension_state;
                }

                @Override
                public void set(RQScreenBaseEntity instance, PropertyState value) {
                    instance.$screenExtension_state = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setConverter(new ScreenExtensionConverter()).build();

    /**
     * The {@link StringAttribute} for the {@link RQScreenBase#layoutKey} field
     */
    public static final StringAttribute<RQScreenBaseEntity, String> LAYOUT_KEY = new AttributeBuilder<RQScreenBaseEntity, String>("screen_layout", String.class)
            .setProperty(new Property<RQScreenBaseEntity, String>() {
                // The column is named screen_layout while the Java property is layoutKey; queries
                // built from LAYOUT_KEY use the column name, and this accessor works on the field.
                @Override
                public String get(RQScreenBaseEntity instance) {
                    return instance.layoutKey;
                }

                @Override
                public void set(RQScreenBaseEntity instance, String value) {
                    instance.layoutKey = value;
                }
            })
            .setPropertyName("layoutKey")
            .setPropertyState(new Property<RQScreenBaseEntity, PropertyState>() {
                @Override
                public PropertyState get(RQScreenBaseEntity instance) {
                    return instance.$layoutKey_state;
                }

                @Override
                public void set(RQScreenBaseEntity instance, PropertyState value) {
                    instance.$layoutKey_state = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false).buildString();

    /**
     * The {@link NumericAttribute} for the {@link RQScreenBase#id} field
     */
    public static final NumericAttribute<RQScreenBaseEntity, Long> ID = new AttributeBuilder<RQScreenBaseEntity, Long>("id", Long.class)
            .setProperty(new Property<RQScreenBaseEntity, Long>() {
                @Override
                public Long get(RQScreenBaseEntity instance) {
                    return instance.id;
                }

                @Override
                public void set(RQScreenBaseEntity instance, Long value) {
                    // Only the proxy writes the id through this accessor: ID is a generated,
                    // read-only key, so it holds the value the store assigns, and the class
                    // exposes no setId.
                    instance.id = value;
                }
            })
            .setPropertyName("id")
            .setPropertyState(new Property<RQScreenBaseEntity, PropertyState>() {
                @Override
                public PropertyState get(RQScreenBaseEntity instance) {
                    return instance.$id_state;
                }

                @Override
                public void set(RQScreenBaseEntity instance, PropertyState value) {
                    instance.$id_state = value;
                }
            })
            .setKey(true)
            .setGenerated(true)
            .setReadOnly(true)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false).buildNumeric();

    /**
     * The {@link QueryAttribute} for the {@link RQScreenBase#properties} field
     */
    public static final QueryAttribute<RQScreenBaseEntity, Set<com.ixberia.parser.android.model.misc.Property>> PROPERTIES = new AttributeBuilder<RQScreenBaseEntity, Set<com.ixberia.parser.android.model.misc.Property>>("properties", (Class) Set.class)
            .setProperty(new Property<RQScreenBaseEntity, Set<com.ixberia.parser.android.model.misc.Property>>() {
                // The element type is written out in full because requery's own Property type is
                // imported under the same simple name.
                @Override
                public Set<com.ixberia.parser.android.model.misc.Property> get(RQScreenBaseEntity instance) {
                    return instance.properties;
                }

                @Override
                public void set(RQScreenBaseEntity instance, Set<com.ixberia.parser.android.model.misc.Property> value) {
                    instance.properties = value;
                }
            })
            .setPropertyName("properties")
            .setPropertyState(new Property<RQScreenBaseEntity, PropertyState>() {
                // Tracks the state of the properties set, which, like the screen extension, is
                // loaded eagerly and converted by PropertySetConverter.
                @Override
                public PropertyState get(RQScreenBaseEntity instance) {
                    return instance.$properties_state;
                }

                @Override
                public void set(RQScreenBaseEntity instance, PropertyState value) {
                    instance.$properties_state = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setConverter(new PropertySetConverter()).build();

    /**
     * The {@link Type} describing {@link RQScreenBaseEntity}.
     */
    public static final Type<RQScreenBaseEntity> $TYPE =
            new TypeBuilder<RQScreenBaseEntity>(RQScreenBaseEntity.class, "RQScreenBase")
                    .setBaseType(RQScreenBase.class)
                    .setCacheable(true)
                    .setImmutable(false)
                    .setReadOnly(false)
                    .setStateless(false)
                    .setView(false)
                    .setFactory(new Supplier<RQScreenBaseEntity>() {
                        // Called by requery when it materializes a row; each new instance runs the
                        // initializer block below and so gets its listeners.
                        @Override
                        public RQScreenBaseEntity get() {
                            return new RQScreenBaseEntity();
                        }
                    })
                    .setProxyProvider(new Function<RQScreenBaseEntity, EntityProxy<RQScreenBaseEntity>>() {
                        @Override
                        public EntityProxy<RQScreenBaseEntity> apply(RQScreenBaseEntity instance) {
                            // Hands requery the instance's own proxy, so the store and the public
                            // accessors share one state-tracking object.
                            return instance.$proxy;
                        }
                    })
                    .addAttribute(LAYOUT_KEY)
                    .addAttribute(PROPERTIES)
                    .addAttribute(SCREEN_EXTENSION)
                    .addAttribute(NAVBAR_ACTIONS)
                    .addAttribute(ID)
                    .addAttribute(BANNER_ACTIONS)
                    .build();
    /**
     * Relies on Java's textual initialization order: $TYPE is declared after all six attributes,
     * so none of them is null when it is built, and this field sits before the initializer block
     * so the listeners attach to an existing proxy. Being transient, the proxy is left out of Java
     * serialization.
     */
    private final transient EntityProxy<RQScreenBaseEntity> $proxy = new EntityProxy<>(this, $TYPE);

    /**
     * There is one state slot per persisted field; each is private and is changed only through the
     * state accessors that the attributes hand to the proxy.
     */
    private PropertyState $bannerActions_state;

    private PropertyState $navbarActions_state;

    private PropertyState $screenExtension_state;

    private PropertyState $layoutKey_state;

    private PropertyState $id_state;

    private PropertyState $properties_state;

    {
        // Runs the superclass beforeDelete hook just before requery deletes the row.
        $proxy.modifyListeners().addPreDeleteListener(new PreDeleteListener<RQScreenBaseEntity>() {
            @Override
            public void preDelete(RQScreenBaseEntity instance) {
                beforeDelete();
            }
        });
        // Insert and update share one hook, beforeUpsert, so whatever it prepares holds for both
        // new and existing rows.
        $proxy.modifyListeners().addPreInsertListener(new PreInsertListener<RQScreenBaseEntity>() {
            @Override
            public void preInsert(RQScreenBaseEntity instance) {
                beforeUpsert();
            }
        });
        $proxy.modifyListeners().addPreUpdateListener(new PreUpdateListener<RQScreenBaseEntity>() {
            @Override
            public void preUpdate(RQScreenBaseEntity instance) {
                beforeUpsert();
            }
        });
        // Two separate post-load listeners are registered, setupActions first and setupProperties
        // second, and both run once the entity's values have been loaded.
        $proxy.modifyListeners().addPostLoadListener(new PostLoadListener<RQScreenBaseEntity>() {
            @Override
            public void postLoad(RQScreenBaseEntity instance) {
                setupActions();
            }
        });
        $proxy.modifyListeners().addPostLoadListener(new PostLoadListener<RQScreenBaseEntity>() {
            @Override
            public void postLoad(RQScreenBaseEntity instance) {
                setupProperties();
            }
        });
    }

    @Override
    public List<Action> getBannerActions() {
        // Goes through the proxy because banner actions are lazy; on a stored entity the first
        // read may fetch them.
        return $proxy.get(BANNER_ACTIONS);
    }

    @Override
    public void setBannerActions(List<? extends Action> value) {
        // Accepts a list of any Action subtype and casts it to List<Action> so that it fits the
        // attribute's declared type; the cast is unchecked.
        $proxy.set(BANNER_ACTIONS, (List<Action>) value);
    }

    @Override
    public List<Action> getNavbarActions() {
        return $proxy.get(NAVBAR_ACTIONS);
    }

    @Override
    public void setNavbarActions(List<? extends Action> value) {
        $proxy.set(NAVBAR_ACTIONS, (List<Action>) value);
    }

    @Override
    public RQScreenExtension getScreenExtension() {
        // Read through the proxy; unlike the action lists, this attribute is not lazy.
        return $proxy.get(SCREEN_EXTENSION);
    }

    @Override
    public void setScreenExtension(RQScreenExtension value) {
        $proxy.set(SCREEN_EXTENSION, value);
    }

    @Override
    public String getLayoutKey() {
        // Returns the value of the screen_layout column through the proxy.
        return $proxy.get(LAYOUT_KEY);
    }

    @Override
    public void setLayoutKey(String value) {
        // Written through the proxy so that the change is tracked for the next update.
        $proxy.set(LAYOUT_KEY, value);
    }

    @Override
    public Long getId() {
        // Only a getter exists; the id changes only through the attribute's accessor, which the
        // proxy uses.
        return $proxy.get(ID);
    }

    @Override
    public Set<com.ixberia.parser.android.model.misc.Property> getProperties() {
        return $proxy.get(PROPERTIES);
    }

    @Override
    public void setProperties(Set<? extends com.ixberia.parser.android.model.misc.Property> value) {
        // Uses the same wildcard cast as the list setters, here for a set of any Property subtype.
        $proxy.set(PROPERTIES, (Set<com.ixberia.parser.android.model.misc.Property>) value);
    }

    @Override
    public boolean equals(Object obj) {
        // Two entities are equal when their proxies are equal; null or any other type gives false.
        return obj instanceof RQScreenBaseEntity && ((RQScreenBaseEntity) obj).$proxy.equals($proxy);
    }

    @Override
    public int hashCode() {
        // Hashes the proxy so that hashCode stays consistent with equals.
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        // The text form comes from the proxy rather than from the fields.
        return $proxy.toString();
    }
}
