/*
 * Maps a coupon period row for the requery ORM: an id, seven per-weekday validity flags and
 * nullable start and end time strings. Each accessor reads or writes through the instance's
 * EntityProxy, which reaches the real fields by way of the static attribute objects below. Each
 * attribute pairs a field accessor with a PropertyState accessor, so the proxy can track every
 * column's load and change state in the matching $..._state field. The $TYPE metadata gathers the
 * attributes, builds new instances and hands the proxy back to requery. Static attributes must
 * exist before $TYPE, and $TYPE before any instance, because each instance's proxy is built from
 * $TYPE.
 */
package com.ixberia.persistence.requery.model.misc;

import io.requery.Persistable;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.NumericAttribute;
import io.requery.meta.QueryAttribute;
import io.requery.meta.StringAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

/**
 * Concrete persistable form of RQCouponPeriod; the data fields are inherited, and this class adds
 * only the proxy, the metadata and the per-column state fields.
 */
public class RQCouponPeriodEntity extends RQCouponPeriod implements Persistable {

    /**
     * Only a getter is exposed because ID is marked generated and read-only; requery fills it
     * through the attribute's setter once the row is stored.
     */
    @Override
    public Long getId() {
        return $proxy.get(ID);
    }

    /**
     * The proxy returns a boxed Boolean, unwrapped here to match the primitive return type; the
     * same pattern repeats for every weekday flag below.
     */
    @Override
    public boolean isValidOnSun() {
        return $proxy.get(VALID_ON_SUN).booleanValue();
    }

    /**
     * Writing through the proxy rather than the field lets requery mark this column as modified,
     * so a later update includes it; a direct field write would skip that tracking.
     */
    @Override
    public void setValidOnSun(boolean value) {
        $proxy.set(VALID_ON_SUN, value);
    }

    /**
     * Reads the nullable start time exactly as stored, with no parsing or checks here.
     */
    @Override
    public String getStartTimeStr() {
        return $proxy.get(START_TIME_STR);
    }

    /**
     * Any string, including null, is accepted, since START_TIME_STR is built as nullable; format
     * rules, if any, are not enforced in this class.
     */
    @Override
    public void setStartTimeStr(String value) {
        $proxy.set(START_TIME_STR, value);
    }

    @Override
    public boolean isValidOnMon() {
        return $proxy.get(VALID_ON_MON).booleanValue();
    }

    @Override
    public void setValidOnMon(boolean value) {
        $proxy.set(VALID_ON_MON, value);
    }

    @Override
    public boolean isValidOnTue() {
        return $proxy.get(VALID_ON_TUE).booleanValue();
    }

    @Override
    public void setValidOnTue(boolean value) {
        $proxy.set(VALID_ON_TUE, value);
    }

    @Override
    public boolean isValidOnWed() {
        return $proxy.get(VALID_ON_WED).booleanValue();
    }

    @Override
    public void setValidOnWed(boolean value) {
        $proxy.set(VALID_ON_WED, value);
    }

    /**
     * Read back unchanged, like the start time; nothing here checks that it falls after the start
     * time.
     */
    @Override
    public String getEndTimeStr() {
        return $proxy.get(END_TIME_STR);
    }

    /**
     * Null is allowed, matching the nullable END_TIME_STR attribute.
     */
    @Override
    public void setEndTimeStr(String value) {
        $proxy.set(END_TIME_STR, value);
    }

    @Override
    public boolean isValidOnThu() {
        return $proxy.get(VALID_ON_THU).booleanValue();
    }

    @Override
    public void setValidOnThu(boolean value) {
        $proxy.set(VALID_ON_THU, value);
    }

    @Override
    public boolean isValidOnSat() {
        return $proxy.get(VALID_ON_SAT).booleanValue();
    }

    @Override
    public void setValidOnSat(boolean value) {
        $proxy.set(VALID_ON_SAT, value);
    }

    @Override
    public boolean isValidOnFri() {
        return $proxy.get(VALID_ON_FRI).booleanValue();
    }

    @Override
    public void setValidOnFri(boolean value) {
        $proxy.set(VALID_ON_FRI, value);
    }

    /**
     * Primary key metadata: key, generated and read-only, and built as numeric so queries can use
     * number comparisons on it. Nullable lets a new, unsaved entity hold a null id.
     */
    public static final NumericAttribute<RQCouponPeriodEntity, Long> ID = new AttributeBuilder<RQCouponPeriodEntity, Long>("id", Long.class).setProperty(new Property<RQCouponPeriodEntity, Long>() {

        // Field accessor the proxy uses in place of reflection; it reads the inherited id field
        // directly.
        @Override
        public Long get(RQCouponPeriodEntity instance) {
            return instance.id;
        }

        // Used by requery itself, for example when it writes the generated key back after an
        // insert; application code has no public setter for it.
        @Override
        public void set(RQCouponPeriodEntity instance, Long value) {
            instance.id = value;
        }

    }).setPropertyName("id").setPropertyState(new Property<RQCouponPeriodEntity, PropertyState>() {

        // Gives the proxy a slot to record whether id has been loaded or changed, kept in
        // $id_state on the same instance.
        @Override
        public PropertyState get(RQCouponPeriodEntity instance) {
            return instance.$id_state;
        }

        @Override
        public void set(RQCouponPeriodEntity instance, PropertyState value) {
            instance.$id_state = value;
        }

    }).setKey(true).setGenerated(true).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false).buildNumeric();

    /**
     * Weekday flag metadata declared with primitive boolean.class and not nullable; the Monday to
     * Saturday attributes below use the same settings, differing only in name and field.
     */
    public static final QueryAttribute<RQCouponPeriodEntity, Boolean> VALID_ON_SUN = new AttributeBuilder<RQCouponPeriodEntity, Boolean>("validOnSun", boolean.class).setProperty(new BooleanProperty<RQCouponPeriodEntity>() {

        @Override
        public Boolean get(RQCouponPeriodEntity instance) {
            return instance.validOnSun;
        }

        @Override
        public void set(RQCouponPeriodEntity instance, Boolean value) {
            instance.validOnSun = value;
        }

        // BooleanProperty adds primitive getBoolean and setBoolean, so requery can move the flag
        // without boxing it to Boolean.
        @Override
        public boolean getBoolean(RQCouponPeriodEntity instance) {
            return instance.validOnSun;
        }

        @Override
        public void setBoolean(RQCouponPeriodEntity instance, boolean value) {
            instance.validOnSun = value;
        }

    }).setPropertyName("validOnSun").setPropertyState(new Property<RQCouponPeriodEntity, PropertyState>() {

        @Override
        public PropertyState get(RQCouponPeriodEntity instance) {
            return instance.$validOnSun_state;
        }

        @Override
        public void set(RQCouponPeriodEntity instance, PropertyState value) {
            instance.$validOnSun_state = value;
        }

    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();

    /**
     * Built with buildString, so START_TIME_STR supports string query operations; nullable, unlike
     * the weekday flags.
     */
    public static final StringAttribute<RQCouponPeriodEntity, String> START_TIME_STR = new AttributeBuilder<RQCouponPeriodEntity, String>("startTimeStr", String.class).setProperty(new Property<RQCouponPeriodEntity, String>() {

        @Override
        public String get(RQCouponPeriodEntity instance) {
            return instance.startTimeStr;
        }

        @Override
        public void set(RQCouponPeriodEntity instance, String value) {
            instance.startTimeStr = value;
        }

    }).setPropertyName("startTimeStr").setPropertyState(new Property<RQCouponPeriodEntity, PropertyState>() {

        @Override
        public PropertyState get(RQCouponPeriodEntity instance) {
            return instance.$startTimeStr_state;
        }

        @Override
        public void set(RQCouponPeriodEntity instance, PropertyState value) {
            instance.$startTimeStr_state = value;
        }

    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();

    /**
     * Same configuration as VALID_ON_SUN, bound to the validOnMon field and its state slot.
     */
    public static final QueryAttribute<RQCouponPeriodEntity, Boolean> VALID_ON_MON = new AttributeBuilder<RQCouponPeriodEntity, Boolean>("validOnMon", boolean.class).setProperty(new BooleanProperty<RQCouponPeriodEntity>() {

        @Override
        public Boolean get(RQCouponPeriodEntity instance) {
            return instance.validOnMon;
        }

        @Override
        public void set(RQCouponPeriodEntity instance, Boolean value) {
            instance.validOnMon = value;
        }

        @Override
        public boolean getBoolean(RQCouponPeriodEntity instance) {
            return instance.validOnMon;
        }

        @Override
        public void setBoolean(RQCouponPeriodEntity instance, boolean value) {
            instance.validOnMon = value;
        }

    }).setPropertyName("validOnMon").setPropertyState(new Property<RQCouponPeriodEntity, PropertyState>() {

        @Override
        public PropertyState get(RQCouponPeriodEntity instance) {
            return instance.$validOnMon_state;
        }

        @Override
        public void set(RQCouponPeriodEntity instance, PropertyState value) {
            instance.$validOnMon_state = value;
        }

    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();

    public static final QueryAttribute<RQCouponPeriodEntity, Boolean> VALID_ON_TUE = new AttributeBuilder<RQCouponPeriodEntity, Boolean>("validOnTue", boolean.class).setProperty(new BooleanProperty<RQCouponPeriodEntity>() {

        @Override
        public Boolean get(RQCouponPeriodEntity instance) {
            return instance.validOnTue;
        }

        @Override
        public void set(RQCouponPeriodEntity instance, Boolean value) {
            instance.validOnTue = value;
        }

        @Override
        public boolean getBoolean(RQCouponPeriodEntity instance) {
            return instance.validOnTue;
        }

        @Override
        public void setBoolean(RQCouponPeriodEntity instance, boolean value) {
            instance.validOnTue = value;
        }

    }).setPropertyName("validOnTue").setPropertyState(new Property<RQCouponPeriodEntity, PropertyState>() {

        @Override
        public PropertyState get(RQCouponPeriodEntity instance) {
            return instance.$validOnTue_state;
        }

        @Override
        public void set(RQCouponPeriodEntity instance, PropertyState value) {
            instance.$validOnTue_state = value;
        }

    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();

    public static final QueryAttribute<RQCouponPeriodEntity, Boolean> VALID_ON_WED = new AttributeBuilder<RQCouponPeriodEntity, Boolean>("validOnWed", boolean.class).setProperty(new BooleanProperty<RQCouponPeriodEntity>() {

        @Override
        public Boolean get(RQCouponPeriodEntity instance) {
            return instance.validOnWed;
        }

        @Override
        public void set(RQCouponPeriodEntity instance, Boolean value) {
            instance.validOnWed = value;
        }

        @Override
        public boolean getBoolean(RQCouponPeriodEntity instance) {
            return instance.validOnWed;
        }

        @Override
        public void setBoolean(RQCouponPeriodEntity instance, boolean value) {
            instance.validOnWed = value;
        }

    }).setPropertyName("validOnWed").setPropertyState(new Property<RQCouponPeriodEntity, PropertyState>() {

        @Override
        public PropertyState get(RQCouponPeriodEntity instance) {
            return instance.$validOnWed_state;
        }

        @Override
        public void set(RQCouponPeriodEntity instance, PropertyState value) {
            instance.$validOnWed_state = value;
        }

    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();

    /**
     * Mirrors START_TIME_STR: a nullable string column bound to endTimeStr and $endTimeStr_state.
     */
    public static final StringAttribute<RQCouponPeriodEntity, String> END_TIME_STR = new AttributeBuilder<RQCouponPeriodEntity, String>("endTimeStr", String.class).setProperty(new Property<RQCouponPeriodEntity, String>() {

        @Override
        public String get(RQCouponPeriodEntity instance) {
            return instance.endTimeStr;
        }

        @Override
        public void set(RQCouponPeriodEntity instance, String value) {
            instance.endTimeStr = value;
        }

    }).setPropertyName("endTimeStr").setPropertyState(new Property<RQCouponPeriodEntity, PropertyState>() {

        @Override
        public PropertyState get(RQCouponPeriodEntity instance) {
            return instance.$endTimeStr_state;
        }

        @Override
        public void set(RQCouponPeriodEntity instance, PropertyState value) {
            instance.$endTimeStr_state = value;
        }

    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();

    public static final QueryAttribute<RQCouponPeriodEntity, Boolean> VALID_ON_THU = new AttributeBuilder<RQCouponPeriodEntity, Boolean>("validOnThu", boolean.class).setProperty(new BooleanProperty<RQCouponPeriodEntity>() {

        @Override
        public Boolean get(RQCouponPeriodEntity instance) {
            return instance.validOnThu;
        }

        @Override
        public void set(RQCouponPeriodEntity instance, Boolean value) {
            instance.validOnThu = value;
        }

        @Override
        public boolean getBoolean(RQCouponPeriodEntity instance) {
            return instance.validOnThu;
        }

        @Override
        public void setBoolean(RQCouponPeriodEntity instance, boolean value) {
            instance.validOnThu = value;
        }

    }).setPropertyName("validOnThu").setPropertyState(new Property<RQCouponPeriodEntity, PropertyState>() {

        @Override
        public PropertyState get(RQCouponPeriodEntity instance) {
            return instance.$validOnThu_state;
        }

        @Override
        public void set(RQCouponPeriodEntity instance, PropertyState value) {
            instance.$validOnThu_state = value;
        }

    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();

    public static final QueryAttribute<RQCouponPeriodEntity, Boolean> VALID_ON_SAT = new AttributeBuilder<RQCouponPeriodEntity, Boolean>("validOnSat", boolean.class).setProperty(new BooleanProperty<RQCouponPeriodEntity>() {

        @Override
        public Boolean get(RQCouponPeriodEntity instance) {
            return instance.validOnSat;
        }

        @Override
        public void set(RQCouponPeriodEntity instance, Boolean value) {
            instance.validOnSat = value;
        }

        @Override
        public boolean getBoolean(RQCouponPeriodEntity instance) {
            return instance.validOnSat;
        }

        @Override
        public void setBoolean(RQCouponPeriodEntity instance, boolean value) {
            instance.validOnSat = value;
        }

    }).setPropertyName("validOnSat").setPropertyState(new Property<RQCouponPeriodEntity, PropertyState>() {

        @Override
        public PropertyState get(RQCouponPeriodEntity instance) {
            return instance.$validOnSat_state;
        }

        @Override
        public void set(RQCouponPeriodEntity instance, PropertyState value) {
            instance.$validOnSat_state = value;
        }

    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();

    /**
     * The last weekday flag; all seven must appear in the addAttribute chain of $TYPE to be
     * mapped.
     */
    public static final QueryAttribute<RQCouponPeriodEntity, Boolean> VALID_ON_FRI = new AttributeBuilder<RQCouponPeriodEntity, Boolean>("validOnFri", boolean.class).setProperty(new BooleanProperty<RQCouponPeriodEntity>() {

        @Override
        public Boolean get(RQCouponPeriodEntity instance) {
            return instance.validOnFri;
        }

        @Override
        public void set(RQCouponPeriodEntity instance, Boolean value) {
            instance.validOnFri = value;
        }

        @Override
        public boolean getBoolean(RQCouponPeriodEntity instance) {
            return instance.validOnFri;
        }

        @Override
        public void setBoolean(RQCouponPeriodEntity instance, boolean value) {
            instance.validOnFri = value;
        }

    }).setPropertyName("validOnFri").setPropertyState(new Property<RQCouponPeriodEntity, PropertyState>() {

        @Override
        public PropertyState get(RQCouponPeriodEntity instance) {
            return instance.$validOnFri_state;
        }

        @Override
        public void set(RQCouponPeriodEntity instance, PropertyState value) {
            instance.$validOnFri_state = value;
        }

    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();

    /**
     * Entity metadata named RQCouponPeriod with RQCouponPeriod as base type, cacheable and
     * mutable. It must stay below the attribute fields: static initializers run in textual order,
     * so moving it above them would pass null into addAttribute.
     */
    public static final Type<RQCouponPeriodEntity> $TYPE = new TypeBuilder<RQCouponPeriodEntity>(RQCouponPeriodEntity.class, "RQCouponPeriod").setBaseType(RQCouponPeriod.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false).setFactory(new Supplier<RQCouponPeriodEntity>() {

        // Factory requery calls to create an empty instance, for example when turning a result row
        // into an object; each call yields a new proxy-backed entity.
        @Override
        public RQCouponPeriodEntity get() {
            return new RQCouponPeriodEntity();
        }

    }).setProxyProvider(new Function<RQCouponPeriodEntity, EntityProxy<RQCouponPeriodEntity>>() {

        // Lets requery reach an entity's proxy through the metadata alone, since $proxy is
        // private.
        @Override
        public EntityProxy<RQCouponPeriodEntity> apply(RQCouponPeriodEntity entity) {
            return entity.$proxy;
        }

    }).addAttribute(VALID_ON_TUE).addAttribute(VALID_ON_THU).addAttribute(START_TIME_STR).addAttribute(VALID_ON_FRI).addAttribute(VALID_ON_SUN).addAttribute(VALID_ON_MON).addAttribute(ID).addAttribute(END_TIME_STR).addAttribute(VALID_ON_WED).addAttribute(VALID_ON_SAT).build();

    /**
     * Equality is left to the proxies; an object of any other class is never equal, even if it
     * holds the same values.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof RQCouponPeriodEntity && ((RQCouponPeriodEntity) obj).$proxy.equals($proxy);
    }

    /**
     * Taken from the proxy as well, so it stays consistent with equals.
     */
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * Text comes from the proxy, not from the fields listed here.
     */
    @Override
    public String toString() {
        return $proxy.toString();
    }

    /**
     * One proxy per instance, built from $TYPE, which is already set because static fields
     * initialize before any constructor runs; transient keeps it out of Java serialization.
     */
    private transient final EntityProxy<RQCouponPeriodEntity> $proxy = new EntityProxy<RQCouponPeriodEntity>(this, $TYPE);

    /**
     * Per-column state slots, one per attribute, reached only through the PropertyState accessors
     * set up in the attribute builders.
     */
    private PropertyState $validOnTue_state;

    private PropertyState $endTimeStr_state;

    private PropertyState $validOnSun_state;

    private PropertyState $startTimeStr_state;

    /**
     * State for the generated key, reached through the ID attribute like the other slots.
     */
    private PropertyState $id_state;

    private PropertyState $validOnFri_state;

    private PropertyState $validOnSat_state;

    private PropertyState $validOnWed_state;

    private PropertyState $validOnMon_state;

    private PropertyState $validOnThu_state;
}
