/*
 * Maps a coupon to the "RQCoupon" table through Requery, extending RQCoupon. Static attribute
 * descriptors pair each column with accessors for its field and for its PropertyState, and $TYPE
 * collects them into the entity model. Each instance owns an EntityProxy, and every public getter
 * and setter goes through it rather than touching fields directly, so the library sees each read
 * and write. The constructor hooks the inherited beforeDelete and beforeUpsert methods into the
 * proxy's delete, insert and update events. Equality, hashing and the string form are all taken
 * from the proxy.
 */
package com.ixberia.persistence.requery.model.misc;

import com.ixberia.parser.android.model.item.CouponData;
import com.ixberia.parser.android.model.item.CouponPeriod;

import io.requery.CascadeAction;
import io.requery.Persistable;
import io.requery.ReferentialAction;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.Cardinality;
import io.requery.meta.NumericAttribute;
import io.requery.meta.QueryAttribute;
import io.requery.meta.QueryExpression;
import io.requery.meta.StringAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.IntProperty;
import io.requery.proxy.PreDeleteListener;
import io.requery.proxy.PreInsertListener;
import io.requery.proxy.PreUpdateListener;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import java.util.List;

public class RQCouponEntity
        extends RQCoupon
        implements Persistable {

    /**
     * Query-only handle on the "data" foreign key column as a raw Long id of the linked
     * RQCouponDataEntity. It has no field accessors, so $TYPE registers it with addExpression
     * rather than addAttribute. The Supplier defers reading RQCouponDataEntity.ID until the
     * library asks for it, so this class's static initialization does not depend on that class
     * having finished its own.
     */
    public static final QueryExpression<java.lang.Long> DATA_ID =
            new AttributeBuilder<>("data", java.lang.Long.class)
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .setForeignKey(true)
                    .setReferencedClass(RQCouponDataEntity.class)
                    .setReferencedAttribute(new Supplier<Attribute>() {
                        @Override
                        public Attribute get() {
                            return RQCouponDataEntity.ID;
                        }
                    })
                    .setDeleteAction(ReferentialAction.CASCADE)
                    .setUpdateAction(ReferentialAction.CASCADE)
                    .setCascadeAction(CascadeAction.SAVE)
                    .build();

    /**
     * Object side of the same "data" column: it holds the CouponData instance, marked one-to-one.
     * Both delete and update use the CASCADE referential action, and CascadeAction.SAVE carries
     * saves of the coupon over to the linked data. Its foreign-key settings repeat those of
     * DATA_ID and should be changed together with them.
     */
    public static final QueryAttribute<RQCouponEntity, CouponData> DATA =
            new AttributeBuilder<RQCouponEntity, CouponData>("data", CouponData.class)
                    .setProperty(new Property<RQCouponEntity, CouponData>() {
                        @Override
                        public CouponData get(RQCouponEntity entity) {
                            return entity.data;
                        }
                        @Override
                        public void set(RQCouponEntity entity, CouponData value) {
                            entity.data = value;
                        }
                    })
                    .setPropertyName("data")
                    .setPropertyState(new Property<RQCouponEntity, PropertyState>() {
                        @Override
                        public PropertyState get(RQCouponEntity entity) {
                            // State accessors read and write the per-field $..._state fields; the
                            // value accessors above reach the field directly, bypassing the proxy,
                            // which is how the library loads and stores values without firing
                            // change tracking.
                            return entity.$data_state;
                        }
                        @Override
                        public void set(RQCouponEntity entity, PropertyState value) {
                            entity.$data_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .setForeignKey(true)
                    .setReferencedClass(RQCouponDataEntity.class)
                    .setReferencedAttribute(new Supplier<Attribute>() {
                        @Override
                        public Attribute get() {
                            return RQCouponDataEntity.ID;
                        }
                    })
                    .setDeleteAction(ReferentialAction.CASCADE)
                    .setUpdateAction(ReferentialAction.CASCADE)
                    .setCascadeAction(CascadeAction.SAVE)
                    .setCardinality(Cardinality.ONE_TO_ONE)
                    .build();

    /**
     * Primary key, generated by the database and read-only, so the class offers getId but no
     * setter; the library fills it through this Property after insert. It is nullable because a
     * new, unsaved entity has no id yet.
     */
    public static final NumericAttribute<RQCouponEntity, java.lang.Long> ID =
            new AttributeBuilder<RQCouponEntity, java.lang.Long>("id", java.lang.Long.class)
                    .setProperty(new Property<RQCouponEntity, java.lang.Long>() {
                        @Override
                        public java.lang.Long get(RQCouponEntity entity) {
                            return entity.id;
                        }
                        @Override
                        public void set(RQCouponEntity entity, java.lang.Long value) {
                            entity.id = value;
                        }
                    })
                    .setPropertyName("id")
                    .setPropertyState(new Property<RQCouponEntity, PropertyState>() {
                        @Override
                        public PropertyState get(RQCouponEntity entity) {
                            return entity.$id_state;
                        }
                        @Override
                        public void set(RQCouponEntity entity, PropertyState value) {
                            entity.$id_state = value;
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
     * The raw (Class) cast is needed because Java has no class literal for List<CouponPeriod>. No
     * foreign key, referenced class or cardinality is set, so this descriptor defines no relation
     * to another table.
     */
    public static final QueryAttribute<RQCouponEntity, List<CouponPeriod>> PERIODS =
            new AttributeBuilder<RQCouponEntity, List<CouponPeriod>>("periods", (Class) List.class)
                    .setProperty(new Property<RQCouponEntity, List<CouponPeriod>>() {
                        @Override
                        public List<CouponPeriod> get(RQCouponEntity entity) {
                            return entity.periods;
                        }
                        @Override
                        public void set(RQCouponEntity entity, List<CouponPeriod> value) {
                            entity.periods = value;
                        }
                    })
                    .setPropertyName("periods")
                    .setPropertyState(new Property<RQCouponEntity, PropertyState>() {
                        @Override
                        public PropertyState get(RQCouponEntity entity) {
                            return entity.$periods_state;
                        }
                        @Override
                        public void set(RQCouponEntity entity, PropertyState value) {
                            entity.$periods_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .build();

    /**
     * Declared with primitive boolean.class and not nullable. BooleanProperty adds getBoolean and
     * setBoolean so the library can avoid boxing. Passing null to the boxed set(Boolean) would
     * throw NullPointerException when unboxed into the primitive field.
     */
    public static final QueryAttribute<RQCouponEntity, Boolean> USE_ONCE =
            new AttributeBuilder<RQCouponEntity, Boolean>("useOnce", boolean.class)
                    .setProperty(new BooleanProperty<RQCouponEntity>() {
                        @Override
                        public Boolean get(RQCouponEntity entity) {
                            return entity.useOnce;
                        }
                        @Override
                        public void set(RQCouponEntity entity, Boolean value) {
                            entity.useOnce = value;
                        }
                        @Override
                        public boolean getBoolean(RQCouponEntity entity) {
                            return entity.useOnce;
                        }
                        @Override
                        public void setBoolean(RQCouponEntity entity, boolean value) {
                            entity.useOnce = value;
                        }
                    })
                    .setPropertyName("useOnce")
                    .setPropertyState(new Property<RQCouponEntity, PropertyState>() {
                        @Override
                        public PropertyState get(RQCouponEntity entity) {
                            return entity.$useOnce_state;
                        }
                        @Override
                        public void set(RQCouponEntity entity, PropertyState value) {
                            entity.$useOnce_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .build();

    /**
     * buildString types this as a StringAttribute, unlike the plain build used for PERIODS and
     * USE_ONCE. The label may be null.
     */
    public static final StringAttribute<RQCouponEntity, String> LABEL =
            new AttributeBuilder<RQCouponEntity, String>("label", String.class)
                    .setProperty(new Property<RQCouponEntity, String>() {
                        @Override
                        public String get(RQCouponEntity entity) {
                            return entity.label;
                        }
                        @Override
                        public void set(RQCouponEntity entity, String value) {
                            entity.label = value;
                        }
                    })
                    .setPropertyName("label")
                    .setPropertyState(new Property<RQCouponEntity, PropertyState>() {
                        @Override
                        public PropertyState get(RQCouponEntity entity) {
                            return entity.$label_state;
                        }
                        @Override
                        public void set(RQCouponEntity entity, PropertyState value) {
                            entity.$label_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .buildString();

    /**
     * Plain int column, separate from the generated key ID. It is neither key nor generated, so
     * callers must set it themselves. As with USE_ONCE, a null passed to the boxed set(Integer)
     * fails on unboxing.
     */
    public static final NumericAttribute<RQCouponEntity, Integer> DB_ID =
            new AttributeBuilder<RQCouponEntity, Integer>("dbId", int.class)
                    .setProperty(new IntProperty<RQCouponEntity>() {
                        @Override
                        public Integer get(RQCouponEntity entity) {
                            return entity.dbId;
                        }
                        @Override
                        public void set(RQCouponEntity entity, Integer value) {
                            entity.dbId = value;
                        }
                        @Override
                        public int getInt(RQCouponEntity entity) {
                            return entity.dbId;
                        }
                        @Override
                        public void setInt(RQCouponEntity entity, int value) {
                            entity.dbId = value;
                        }
                    })
                    .setPropertyName("dbId")
                    .setPropertyState(new Property<RQCouponEntity, PropertyState>() {
                        @Override
                        public PropertyState get(RQCouponEntity entity) {
                            return entity.$dbId_state;
                        }
                        @Override
                        public void set(RQCouponEntity entity, PropertyState value) {
                            entity.$dbId_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .buildNumeric();

    /**
     * Entity model for table "RQCoupon". The factory lets the library create empty instances when
     * it loads rows, and the proxy provider hands back each instance's own $proxy. Static fields
     * initialize in text order, so this declaration must stay below every attribute it adds; moved
     * above them, addAttribute would receive null. DATA_ID is added as an expression, not as an
     * attribute.
     */
    public static final Type<RQCouponEntity> $TYPE =
            new TypeBuilder<>(RQCouponEntity.class, "RQCoupon")
                    .setBaseType(RQCoupon.class)
                    .setCacheable(true)
                    .setImmutable(false)
                    .setReadOnly(false)
                    .setStateless(false)
                    .setView(false)
                    .setFactory(new Supplier<RQCouponEntity>() {
                        @Override
                        public RQCouponEntity get() {
                            return new RQCouponEntity();
                        }
                    })
                    .setProxyProvider(new Function<RQCouponEntity, EntityProxy<RQCouponEntity>>() {
                        @Override
                        public EntityProxy<RQCouponEntity> apply(RQCouponEntity entity) {
                            return entity.$proxy;
                        }
                    })
                    .addAttribute(DB_ID)
                    .addAttribute(PERIODS)
                    .addAttribute(DATA)
                    .addAttribute(LABEL)
                    .addAttribute(ID)
                    .addAttribute(USE_ONCE)
                    .addExpression(DATA_ID)
                    .build();

    /**
     * Built in the field initializer, which runs after super() and before the constructor body, so
     * the listeners below can be registered on it. It is created with this and $TYPE, and $TYPE is
     * already set because static initialization finishes before any instance exists. Being
     * transient, it is left out of Java serialization.
     */
    private transient final EntityProxy<RQCouponEntity> $proxy =
            new EntityProxy<>(this, $TYPE);
    /**
     * Per-field load and modification states. They start null and are touched only through the
     * state accessors in the attribute descriptors above.
     */
    private PropertyState $data_state;
    private PropertyState $dbId_state;
    private PropertyState $id_state;
    private PropertyState $label_state;
    private PropertyState $periods_state;
    private PropertyState $useOnce_state;

    /**
     * Insert and update both call beforeUpsert, so it runs before every write, while delete calls
     * beforeDelete. Each listener ignores its parameter and calls the enclosing instance; this is
     * the same object because the proxy was built with this.
     */
    public RQCouponEntity() {
        super();
        $proxy.modifyListeners()
        .addPreDeleteListener(new PreDeleteListener<RQCouponEntity>() {
            @Override
            public void preDelete(RQCouponEntity entity) {
                RQCouponEntity.this.beforeDelete();
            }
        });
        $proxy.modifyListeners()
        .addPreInsertListener(new PreInsertListener<RQCouponEntity>() {
            @Override
            public void preInsert(RQCouponEntity entity) {
                RQCouponEntity.this.beforeUpsert();
            }
        });
        $proxy.modifyListeners()
        .addPreUpdateListener(new PreUpdateListener<RQCouponEntity>() {
            @Override
            public void preUpdate(RQCouponEntity entity) {
                RQCouponEntity.this.beforeUpsert();
            }
        });
    }

    /**
     * Reading through the proxy instead of the field gives the library a chance to apply the DATA
     * property state before the value is returned.
     */
    @Override
    public CouponData getData() {
        return $proxy.get(DATA);
    }

    @Override
    public void setData(CouponData value) {
        // Going through $proxy.set rather than assigning the field lets the proxy record the
        // change in $data_state for the next update.
        $proxy.set(DATA, value);
    }

    /**
     * Stays null until the library assigns the generated key on insert.
     */
    @Override
    public Long getId() {
        return $proxy.get(ID);
    }

    @Override
    public List<CouponPeriod> getPeriods() {
        return $proxy.get(PERIODS);
    }

    @Override
    public void setPeriods(List<? extends CouponPeriod> value) {
        // The unchecked cast adapts the wildcard list accepted by the inherited signature to the
        // attribute's List<CouponPeriod> type; generics are erased, so no element check happens at
        // runtime.
        $proxy.set(PERIODS, (List<CouponPeriod>) value);
    }

    @Override
    public boolean isUseOnce() {
        // The proxy returns a boxed Boolean, which is unboxed here to match the primitive return
        // type.
        return $proxy.get(USE_ONCE);
    }

    @Override
    public void setUseOnce(boolean value) {
        $proxy.set(USE_ONCE, value);
    }

    @Override
    public String getLabel() {
        return $proxy.get(LABEL);
    }

    @Override
    public void setLabel(String value) {
        $proxy.set(LABEL, value);
    }

    @Override
    public int getDbId() {
        // The boxed Integer from the proxy is unboxed into the int return value.
        return $proxy.get(DB_ID);
    }

    @Override
    public void setDbId(int value) {
        $proxy.set(DB_ID, value);
    }

    @Override
    public boolean equals(Object obj) {
        // Only another RQCouponEntity can be equal; any other RQCoupon subclass compares unequal
        // even with identical field values.
        return obj instanceof RQCouponEntity &&
                ((RQCouponEntity) obj).$proxy.equals(this.$proxy);
    }

    @Override
    public int hashCode() {
        // Taken from the same proxy that equals compares, so hashing stays consistent with
        // equality.
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        // Text comes from the proxy rather than from the fields.
        return $proxy.toString();
    }
}
