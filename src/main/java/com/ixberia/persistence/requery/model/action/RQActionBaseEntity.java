/*
 * Implements the persisted form of RQActionBase for requery. Each column is described by a static
 * attribute whose Property reads and writes the inherited field directly, and whose state Property
 * keeps that field's PropertyState. $TYPE gathers those attributes together with a factory and a
 * proxy provider. Each instance holds an EntityProxy built over $TYPE, and the public getters and
 * setters go through that proxy instead of the fields, so requery can track what was loaded and
 * changed. The constructor registers lifecycle listeners that forward pre-delete, pre-insert and
 * pre-update events to the base class hooks, which notify the lazy screen loader.
 */
package com.ixberia.persistence.requery.model.action;

import com.ixberia.parser.android.model.action.Action;
import com.ixberia.persistence.requery.converter.ActionClassConverter;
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

/**
 * Subclasses RQActionBase, so the columns are its protected fields and the lifecycle hooks are its
 * beforeDelete and beforeUpsert; Persistable marks the class as a requery entity.
 */
public class RQActionBaseEntity extends RQActionBase implements Persistable {

    /**
     * Key column, generated and read-only, so its value comes from the store and the entity has no
     * public setter for it; it is nullable, so a new entity that has not been saved holds null
     * here.
     */
    public static final NumericAttribute<RQActionBaseEntity, Long> BASE_ID = new AttributeBuilder<RQActionBaseEntity, Long>("baseId", Long.class)
            .setProperty(new Property<RQActionBaseEntity, Long>() {
                @Override
                public Long get(RQActionBaseEntity instance) {
                    // Reads the raw field because the proxy itself calls this Property, and going
                    // through getBaseId here would recurse back into the proxy.
                    return instance.baseId;
                }

                @Override
                public void set(RQActionBaseEntity instance, Long value) {
                    // Lets requery fill in the generated key, since the entity offers no setter
                    // for it.
                    instance.baseId = value;
                }
            })
            .setPropertyName("baseId")
            .setPropertyState(new Property<RQActionBaseEntity, PropertyState>() {
                @Override
                public PropertyState get(RQActionBaseEntity instance) {
                    // Each attribute has its own PropertyState slot, which the proxy uses to
                    // record whether the value has been loaded or modified.
                    return instance.$baseId_state;
                }

                @Override
                public void set(RQActionBaseEntity instance, PropertyState value) {
                    instance.$baseId_state = value;
                }
            }).setKey(true)
            .setGenerated(true)
            .setReadOnly(true)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false).buildNumeric()
            ;

    /**
     * A plain query attribute because the loader is neither numeric nor a string;
     * LazyScreenLoaderConverter maps the loader object to and from its stored column value.
     */
    public static final QueryAttribute<RQActionBaseEntity, LazyScreenLoader> LAZY_LOADER = new AttributeBuilder<RQActionBaseEntity, LazyScreenLoader>("lazyLoader", LazyScreenLoader.class)
            .setProperty(new Property<RQActionBaseEntity, LazyScreenLoader>() {
                @Override
                public LazyScreenLoader get(RQActionBaseEntity instance) {
                    return instance.lazyLoader;
                }

                @Override
                public void set(RQActionBaseEntity instance, LazyScreenLoader value) {
                    instance.lazyLoader = value;
                }
            })
            .setPropertyName("lazyLoader")
            .setPropertyState(new Property<RQActionBaseEntity, PropertyState>() {
                @Override
                public PropertyState get(RQActionBaseEntity instance) {
                    return instance.$lazyLoader_state;
                }

                @Override
                public void set(RQActionBaseEntity instance, PropertyState value) {
                    instance.$lazyLoader_state = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setConverter(new LazyScreenLoaderConverter())
            .build();

    /**
     * The raw cast of Class.class is needed because Java has no class literal for Class<? extends
     * Action>, hence the suppressed unchecked warning; ActionClassConverter maps the class to and
     * from its stored column value.
     */
    @SuppressWarnings("unchecked")
    public static final QueryAttribute<RQActionBaseEntity, Class<? extends Action>> CLASS_TYPE = new AttributeBuilder<RQActionBaseEntity, Class<? extends Action>>("classType", (Class) Class.class)
            .setProperty(new Property<RQActionBaseEntity, Class<? extends Action>>() {
                @Override
                public Class<? extends Action> get(RQActionBaseEntity instance) {
                    return instance.classType;
                }

                @Override
                public void set(RQActionBaseEntity instance, Class<? extends Action> value) {
                    instance.classType = value;
                }
            })
            .setPropertyName("classType")
            .setPropertyState(new Property<RQActionBaseEntity, PropertyState>() {
                @Override
                public PropertyState get(RQActionBaseEntity instance) {
                    return instance.$classType_state;
                }

                @Override
                public void set(RQActionBaseEntity instance, PropertyState value) {
                    instance.$classType_state = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setConverter(new ActionClassConverter())
            .build();

    /**
     * Generic long column: RQCallActionProxy keeps the phone number here and RQMapAction keeps its
     * locale flag as 1 or 0; buildNumeric gives it numeric query operators.
     */
    public static final NumericAttribute<RQActionBaseEntity, Long> LONG_VALUE = new AttributeBuilder<RQActionBaseEntity, Long>("longValue", Long.class)
            .setProperty(new Property<RQActionBaseEntity, Long>() {
                @Override
                public Long get(RQActionBaseEntity instance) {
                    return instance.longValue;
                }

                @Override
                public void set(RQActionBaseEntity instance, Long value) {
                    instance.longValue = value;
                }
            })
            .setPropertyName("longValue")
            .setPropertyState(new Property<RQActionBaseEntity, PropertyState>() {
                @Override
                public PropertyState get(RQActionBaseEntity instance) {
                    return instance.$longValue_state;
                }

                @Override
                public void set(RQActionBaseEntity instance, PropertyState value) {
                    instance.$longValue_state = value;
                }
            }).setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false).buildNumeric()
            ;

    /**
     * Action label, reached through RQActionProxy.getLabel and setLabel; buildString gives it
     * string query operators.
     */
    public static final StringAttribute<RQActionBaseEntity, String> LABEL = new AttributeBuilder<RQActionBaseEntity, String>("label", String.class)
            .setProperty(new Property<RQActionBaseEntity, String>() {
                @Override
                public String get(RQActionBaseEntity instance) {
                    return instance.label;
                }

                @Override
                public void set(RQActionBaseEntity instance, String value) {
                    instance.label = value;
                }
            })
            .setPropertyName("label")
            .setPropertyState(new Property<RQActionBaseEntity, PropertyState>() {
                @Override
                public PropertyState get(RQActionBaseEntity instance) {
                    return instance.$label_state;
                }

                @Override
                public void set(RQActionBaseEntity instance, PropertyState value) {
                    instance.$label_state = value;
                }
            }).setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false).buildString()
            ;

    /**
     * Second generic string column, where RQMailActionProxy stores the receiver.
     */
    public static final StringAttribute<RQActionBaseEntity, String> STRING_VALUE2 = new AttributeBuilder<RQActionBaseEntity, String>("stringValue2", String.class)
            .setProperty(new Property<RQActionBaseEntity, String>() {
                @Override
                public String get(RQActionBaseEntity instance) {
                    return instance.stringValue2;
                }

                @Override
                public void set(RQActionBaseEntity instance, String value) {
                    instance.stringValue2 = value;
                }
            })
            .setPropertyName("stringValue2")
            .setPropertyState(new Property<RQActionBaseEntity, PropertyState>() {
                @Override
                public PropertyState get(RQActionBaseEntity instance) {
                    return instance.$stringValue2_state;
                }

                @Override
                public void set(RQActionBaseEntity instance, PropertyState value) {
                    instance.$stringValue2_state = value;
                }
            }).setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false).buildString()
            ;

    /**
     * Third generic string column, where RQMailActionProxy stores the mail text.
     */
    public static final StringAttribute<RQActionBaseEntity, String> STRING_VALUE3 = new AttributeBuilder<RQActionBaseEntity, String>("stringValue3", String.class)
            .setProperty(new Property<RQActionBaseEntity, String>() {
                @Override
                public String get(RQActionBaseEntity instance) {
                    return instance.stringValue3;
                }

                @Override
                public void set(RQActionBaseEntity instance, String value) {
                    instance.stringValue3 = value;
                }
            })
            .setPropertyName("stringValue3")
            .setPropertyState(new Property<RQActionBaseEntity, PropertyState>() {
                @Override
                public PropertyState get(RQActionBaseEntity instance) {
                    return instance.$stringValue3_state;
                }

                @Override
                public void set(RQActionBaseEntity instance, PropertyState value) {
                    instance.$stringValue3_state = value;
                }
            }).setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false).buildString()
            ;

    /**
     * First generic string column, where RQMailActionProxy stores the subject.
     */
    public static final StringAttribute<RQActionBaseEntity, String> STRING_VALUE1 = new AttributeBuilder<RQActionBaseEntity, String>("stringValue1", String.class)
            .setProperty(new Property<RQActionBaseEntity, String>() {
                @Override
                public String get(RQActionBaseEntity instance) {
                    return instance.stringValue1;
                }

                @Override
                public void set(RQActionBaseEntity instance, String value) {
                    instance.stringValue1 = value;
                }
            })
            .setPropertyName("stringValue1")
            .setPropertyState(new Property<RQActionBaseEntity, PropertyState>() {
                @Override
                public PropertyState get(RQActionBaseEntity instance) {
                    return instance.$stringValue1_state;
                }

                @Override
                public void set(RQActionBaseEntity instance, PropertyState value) {
                    instance.$stringValue1_state = value;
                }
            }).setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false).buildString()
            ;

    /**
     * Second generic double column, where RQMapAction keeps the longitude.
     */
    public static final NumericAttribute<RQActionBaseEntity, Double> DOUBLE_VALUE2 = new AttributeBuilder<RQActionBaseEntity, Double>("doubleValue2", Double.class)
            .setProperty(new Property<RQActionBaseEntity, Double>() {
                @Override
                public Double get(RQActionBaseEntity instance) {
                    return instance.doubleValue2;
                }

                @Override
                public void set(RQActionBaseEntity instance, Double value) {
                    instance.doubleValue2 = value;
                }
            })
            .setPropertyName("doubleValue2")
            .setPropertyState(new Property<RQActionBaseEntity, PropertyState>() {
                @Override
                public PropertyState get(RQActionBaseEntity instance) {
                    return instance.$doubleValue2_state;
                }

                @Override
                public void set(RQActionBaseEntity instance, PropertyState value) {
                    instance.$doubleValue2_state = value;
                }
            }).setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false).buildNumeric()
            ;

    /**
     * Image value, reached through RQActionProxy.getImg and setImg.
     */
    public static final StringAttribute<RQActionBaseEntity, String> IMG = new AttributeBuilder<RQActionBaseEntity, String>("img", String.class)
            .setProperty(new Property<RQActionBaseEntity, String>() {
                @Override
                public String get(RQActionBaseEntity instance) {
                    return instance.img;
                }

                @Override
                public void set(RQActionBaseEntity instance, String value) {
                    instance.img = value;
                }
            })
            .setPropertyName("img")
            .setPropertyState(new Property<RQActionBaseEntity, PropertyState>() {
                @Override
                public PropertyState get(RQActionBaseEntity instance) {
                    return instance.$img_state;
                }

                @Override
                public void set(RQActionBaseEntity instance, PropertyState value) {
                    instance.$img_state = value;
                }
            }).setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false).buildString()
            ;

    /**
     * Built with plain build() because Boolean fits neither the numeric nor the string attribute
     * kind; RQMapAction stores its routing flag here.
     */
    public static final QueryAttribute<RQActionBaseEntity, Boolean> BOOLEAN_VALUE = new AttributeBuilder<RQActionBaseEntity, Boolean>("booleanValue", Boolean.class)
            .setProperty(new Property<RQActionBaseEntity, Boolean>() {
                @Override
                public Boolean get(RQActionBaseEntity instance) {
                    return instance.booleanValue;
                }

                @Override
                public void set(RQActionBaseEntity instance, Boolean value) {
                    instance.booleanValue = value;
                }
            })
            .setPropertyName("booleanValue")
            .setPropertyState(new Property<RQActionBaseEntity, PropertyState>() {
                @Override
                public PropertyState get(RQActionBaseEntity instance) {
                    return instance.$booleanValue_state;
                }

                @Override
                public void set(RQActionBaseEntity instance, PropertyState value) {
                    instance.$booleanValue_state = value;
                }
            }).setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false).build()
            ;

    /**
     * First generic double column, where RQMapAction keeps the latitude.
     */
    public static final NumericAttribute<RQActionBaseEntity, Double> DOUBLE_VALUE1 = new AttributeBuilder<RQActionBaseEntity, Double>("doubleValue1", Double.class)
            .setProperty(new Property<RQActionBaseEntity, Double>() {
                @Override
                public Double get(RQActionBaseEntity instance) {
                    return instance.doubleValue1;
                }

                @Override
                public void set(RQActionBaseEntity instance, Double value) {
                    instance.doubleValue1 = value;
                }
            })
            .setPropertyName("doubleValue1")
            .setPropertyState(new Property<RQActionBaseEntity, PropertyState>() {
                @Override
                public PropertyState get(RQActionBaseEntity instance) {
                    return instance.$doubleValue1_state;
                }

                @Override
                public void set(RQActionBaseEntity instance, PropertyState value) {
                    instance.$doubleValue1_state = value;
                }
            }).setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false).buildNumeric()
            ;

    /**
     * Must stay below all attribute constants, because static fields initialize in textual order
     * and moving this line up would register null attributes. Every attribute declared above is
     * added here, so a new column needs both a constant and an addAttribute call.
     */
    public static final Type<RQActionBaseEntity> $TYPE = new TypeBuilder<>(RQActionBaseEntity.class, "RQActionBase")
            .setBaseType(RQActionBase.class)
            .setCacheable(true)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(false)
            .setView(false)
            .setFactory(new Supplier<RQActionBaseEntity>() {
                @Override
                public RQActionBaseEntity get() {
                    // Factory requery calls to create an empty instance; constructing it also
                    // wires the lifecycle listeners.
                    return new RQActionBaseEntity();
                }

            })
            .setProxyProvider(new Function<RQActionBaseEntity, EntityProxy<RQActionBaseEntity>>() {
                @Override
                public EntityProxy<RQActionBaseEntity> apply(RQActionBaseEntity entity) {
                    // Gives requery the per-instance proxy, through which it reads and writes
                    // every attribute and fires the registered listeners.
                    return entity.$proxy;
                }
            })
            .addAttribute(BASE_ID)
            .addAttribute(STRING_VALUE2)
            .addAttribute(IMG)
            .addAttribute(STRING_VALUE1)
            .addAttribute(LAZY_LOADER)
            .addAttribute(LONG_VALUE)
            .addAttribute(DOUBLE_VALUE1)
            .addAttribute(DOUBLE_VALUE2)
            .addAttribute(LABEL)
            .addAttribute(STRING_VALUE3)
            .addAttribute(CLASS_TYPE)
            .addAttribute(BOOLEAN_VALUE)
            .build();

    /**
     * One state slot per attribute, reached only through the state Property of the matching
     * attribute; like any object field, each one starts as null.
     */
    private PropertyState $baseId_state;

    private PropertyState $booleanValue_state;

    private PropertyState $classType_state;

    private PropertyState $doubleValue1_state;

    private PropertyState $doubleValue2_state;

    private PropertyState $img_state;

    private PropertyState $label_state;

    private PropertyState $lazyLoader_state;

    private PropertyState $longValue_state;

    private PropertyState $stringValue1_state;

    private PropertyState $stringValue2_state;

    private PropertyState $stringValue3_state;

    /**
     * Created in the field initializer, which runs before the constructor body, so the listener
     * registrations below find it ready. $TYPE is already built at that point because static
     * fields initialize first, and transient keeps the proxy out of Java serialization.
     */
    private final transient EntityProxy<RQActionBaseEntity> $proxy = new EntityProxy<>(this, $TYPE);

    /**
     * Registers one listener per lifecycle event, so requery's callbacks reach the hooks inherited
     * from RQActionBase.
     */
    public RQActionBaseEntity() {
        $proxy.modifyListeners().addPreDeleteListener(new PreDeleteListener<RQActionBaseEntity>() {
            @Override
            public void preDelete(RQActionBaseEntity entity) {
                // beforeDelete lets the lazy screen loader react before the row is deleted, and it
                // does nothing when no loader is set.
                RQActionBaseEntity.this.beforeDelete();
            }
        });
        $proxy.modifyListeners().addPreInsertListener(new PreInsertListener<RQActionBaseEntity>() {
            @Override
            public void preInsert(RQActionBaseEntity entity) {
                // Insert and update share beforeUpsert, so the loader's onUpsert runs on both
                // paths.
                RQActionBaseEntity.this.beforeUpsert();
            }
        });
        $proxy.modifyListeners().addPreUpdateListener(new PreUpdateListener<RQActionBaseEntity>() {
            @Override
            public void preUpdate(RQActionBaseEntity entity) {
                // Without this registration an update would skip the loader notification that an
                // insert gets.
                RQActionBaseEntity.this.beforeUpsert();
            }
        });
    }

    @Override
    public Long getBaseId() {
        // Reads through the proxy and not the field, so requery's state tracking applies; the
        // value is null until the store has assigned a key.
        return $proxy.get(BASE_ID);
    }

    @Override
    public LazyScreenLoader getLazyLoader() {
        return $proxy.get(LAZY_LOADER);
    }

    @Override
    public void setLazyLoader(LazyScreenLoader lazyLoader) {
        // Writes through the proxy, which records the attribute as modified so the change is
        // included when the entity is next saved.
        $proxy.set(LAZY_LOADER, lazyLoader);
    }

    @Override
    public Class<? extends Action> getClassType() {
        // The stored column value comes back as a class through ActionClassConverter.
        return $proxy.get(CLASS_TYPE);
    }

    @Override
    public void setClassType(Class<? extends Action> classType) {
        $proxy.set(CLASS_TYPE, classType);
    }

    @Override
    public Long getLongValue() {
        return $proxy.get(LONG_VALUE);
    }

    @Override
    public void setLongValue(Long longValue) {
        // Shared column whose meaning depends on the wrapping proxy: a phone number for calls, a 1
        // or 0 locale flag for maps.
        $proxy.set(LONG_VALUE, longValue);
    }

    @Override
    public String getLabel() {
        return $proxy.get(LABEL);
    }

    @Override
    public void setLabel(String label) {
        // Called by RQActionProxy.setLabel; like every setter here it goes through the proxy so
        // the change is tracked.
        $proxy.set(LABEL, label);
    }

    @Override
    public String getStringValue2() {
        return $proxy.get(STRING_VALUE2);
    }

    @Override
    public void setStringValue2(String stringValue2) {
        // Holds the mail receiver when the entity is wrapped by RQMailActionProxy.
        $proxy.set(STRING_VALUE2, stringValue2);
    }

    @Override
    public String getStringValue3() {
        return $proxy.get(STRING_VALUE3);
    }

    @Override
    public void setStringValue3(String stringValue3) {
        $proxy.set(STRING_VALUE3, stringValue3);
    }

    @Override
    public String getStringValue1() {
        return $proxy.get(STRING_VALUE1);
    }

    @Override
    public void setStringValue1(String stringValue1) {
        $proxy.set(STRING_VALUE1, stringValue1);
    }

    @Override
    public Double getDoubleValue2() {
        return $proxy.get(DOUBLE_VALUE2);
    }

    @Override
    public void setDoubleValue2(Double doubleValue2) {
        // Holds the map longitude when the entity is wrapped by RQMapAction.
        $proxy.set(DOUBLE_VALUE2, doubleValue2);
    }

    @Override
    public String getImg() {
        return $proxy.get(IMG);
    }

    @Override
    public void setImg(String img) {
        $proxy.set(IMG, img);
    }

    @Override
    public Boolean isBooleanValue() {
        // Returns null when the column was never set, which is why RQMapAction.isRouting checks
        // for null before unboxing.
        return $proxy.get(BOOLEAN_VALUE);
    }

    @Override
    public void setBooleanValue(Boolean booleanValue) {
        $proxy.set(BOOLEAN_VALUE, booleanValue);
    }

    @Override
    public Double getDoubleValue1() {
        return $proxy.get(DOUBLE_VALUE1);
    }

    @Override
    public void setDoubleValue1(Double doubleValue1) {
        $proxy.set(DOUBLE_VALUE1, doubleValue1);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is delegated to the proxies, so two distinct instances can compare equal;
        // anything that is not an RQActionBaseEntity, null included, is unequal.
        return obj instanceof RQActionBaseEntity &&
                ((RQActionBaseEntity) obj).$proxy.equals($proxy);
    }

    @Override
    public int hashCode() {
        // Also delegated to the proxy, which keeps hashCode consistent with equals when entities
        // are placed in sets or used as map keys.
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        // The text form comes from the proxy as well, not from the fields.
        return $proxy.toString();
    }
}
