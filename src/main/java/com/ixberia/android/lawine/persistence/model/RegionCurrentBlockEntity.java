/*
 * Implements RegionCurrentBlock for requery. Each column gets a static attribute that gives the
 * library its column name, type and nullability, plus Property objects that read or write both the
 * field and its PropertyState slot. $TYPE gathers these attributes into the entity type, together
 * with a factory and a proxy lookup. The public getters and setters never touch fields directly;
 * they pass the matching attribute to the per-instance EntityProxy, which reaches the inherited
 * fields through those Property objects. The parent link is described twice: as the object PARENT
 * and as the raw foreign-key column PARENT_ID.
 */
package com.ixberia.android.lawine.persistence.model;

import com.ixberia.android.lawine.enums.Region;
import com.ixberia.android.lawine.persistence.converter.RegionEnumConverter;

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
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

/**
 * The concrete class the library instantiates through the factory in $TYPE; Persistable marks it
 * as an entity the requery stores accept.
 */
public class RegionCurrentBlockEntity extends RegionCurrentBlock implements Persistable{
    public static final StringAttribute<RegionCurrentBlockEntity, String> DATE = new AttributeBuilder<RegionCurrentBlockEntity, String>("stringDate", String.class).setProperty(new Property<RegionCurrentBlockEntity, String>(){



        // Reads the field directly. The proxy calls this when it needs the raw value, so it must
        // not call getDate(), which would call back into the proxy and recurse.
        @Override public String get(RegionCurrentBlockEntity object) {
            return object.date;
        }



        @Override public void set(RegionCurrentBlockEntity object, String value) {
            object.date = value;
        }

    }).setPropertyName("date").setPropertyState(new Property<RegionCurrentBlockEntity, PropertyState>(){



        // Gives the proxy a slot, $date_state, in which to record this field's state. Every
        // attribute below pairs its value Property with a state Property of this kind.
        @Override public PropertyState get(RegionCurrentBlockEntity object) {
            return object.$date_state;
        }



        @Override public void set(RegionCurrentBlockEntity object, PropertyState value) {
            object.$date_state = value;
        }

    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();

    /**
     * The remaining Hoehe strings follow the same pattern; their column name equals their property
     * name, and buildString yields a StringAttribute, so queries get string operators.
     */
    public static final StringAttribute<RegionCurrentBlockEntity, String> PM_OBEN_HOEHE = new AttributeBuilder<RegionCurrentBlockEntity, String>("pmObenHoehe", String.class).setProperty(new Property<RegionCurrentBlockEntity, String>(){



        @Override public String get(RegionCurrentBlockEntity object) {
            return object.pmObenHoehe;
        }



        @Override public void set(RegionCurrentBlockEntity object, String value) {
            object.pmObenHoehe = value;
        }

    }).setPropertyName("pmObenHoehe").setPropertyState(new Property<RegionCurrentBlockEntity, PropertyState>(){



        @Override public PropertyState get(RegionCurrentBlockEntity object) {
            return object.$pmObenHoehe_state;
        }



        @Override public void set(RegionCurrentBlockEntity object, PropertyState value) {
            object.$pmObenHoehe_state = value;
        }

    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();

    public static final StringAttribute<RegionCurrentBlockEntity, String> AM_UNTEN_HOEHE = new AttributeBuilder<RegionCurrentBlockEntity, String>("amUntenHoehe", String.class).setProperty(new Property<RegionCurrentBlockEntity, String>(){



        @Override public String get(RegionCurrentBlockEntity object) {
            return object.amUntenHoehe;
        }



        @Override public void set(RegionCurrentBlockEntity object, String value) {
            object.amUntenHoehe = value;
        }

    }).setPropertyName("amUntenHoehe").setPropertyState(new Property<RegionCurrentBlockEntity, PropertyState>(){



        @Override public PropertyState get(RegionCurrentBlockEntity object) {
            return object.$amUntenHoehe_state;
        }



        @Override public void set(RegionCurrentBlockEntity object, PropertyState value) {
            object.$amUntenHoehe_state = value;
        }

    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();

    /**
     * Level values are Integer and built with buildNumeric, which yields a NumericAttribute usable
     * in numeric comparisons. Null is allowed, so a missing level stays null rather than becoming
     * 0.
     */
    public static final NumericAttribute<RegionCurrentBlockEntity, Integer> AM_OBEN_LEVEL = new AttributeBuilder<RegionCurrentBlockEntity, Integer>("amObenLevel", Integer.class).setProperty(new Property<RegionCurrentBlockEntity, Integer>(){



        @Override public Integer get(RegionCurrentBlockEntity object) {
            return object.amObenLevel;
        }



        @Override public void set(RegionCurrentBlockEntity object, Integer value) {
            object.amObenLevel = value;
        }

    }).setPropertyName("amObenLevel").setPropertyState(new Property<RegionCurrentBlockEntity, PropertyState>(){



        @Override public PropertyState get(RegionCurrentBlockEntity object) {
            return object.$amObenLevel_state;
        }



        @Override public void set(RegionCurrentBlockEntity object, PropertyState value) {
            object.$amObenLevel_state = value;
        }

    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();

    public static final NumericAttribute<RegionCurrentBlockEntity, Integer> AM_UNTEN_LEVEL = new AttributeBuilder<RegionCurrentBlockEntity, Integer>("amUntenLevel", Integer.class).setProperty(new Property<RegionCurrentBlockEntity, Integer>(){



        @Override public Integer get(RegionCurrentBlockEntity object) {
            return object.amUntenLevel;
        }



        @Override public void set(RegionCurrentBlockEntity object, Integer value) {
            object.amUntenLevel = value;
        }

    }).setPropertyName("amUntenLevel").setPropertyState(new Property<RegionCurrentBlockEntity, PropertyState>(){



        @Override public PropertyState get(RegionCurrentBlockEntity object) {
            return object.$amUntenLevel_state;
        }



        @Override public void set(RegionCurrentBlockEntity object, PropertyState value) {
            object.$amUntenLevel_state = value;
        }

    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();

    public static final NumericAttribute<RegionCurrentBlockEntity, Integer> PM_UNTEN_LEVEL = new AttributeBuilder<RegionCurrentBlockEntity, Integer>("pmUntenLevel", Integer.class).setProperty(new Property<RegionCurrentBlockEntity, Integer>(){



        @Override public Integer get(RegionCurrentBlockEntity object) {
            return object.pmUntenLevel;
        }



        @Override public void set(RegionCurrentBlockEntity object, Integer value) {
            object.pmUntenLevel = value;
        }

    }).setPropertyName("pmUntenLevel").setPropertyState(new Property<RegionCurrentBlockEntity, PropertyState>(){



        @Override public PropertyState get(RegionCurrentBlockEntity object) {
            return object.$pmUntenLevel_state;
        }



        @Override public void set(RegionCurrentBlockEntity object, PropertyState value) {
            object.$pmUntenLevel_state = value;
        }

    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();

    public static final StringAttribute<RegionCurrentBlockEntity, String> AM_OBEN_HOEHE = new AttributeBuilder<RegionCurrentBlockEntity, String>("amObenHoehe", String.class).setProperty(new Property<RegionCurrentBlockEntity, String>(){



        @Override public String get(RegionCurrentBlockEntity object) {
            return object.amObenHoehe;
        }



        @Override public void set(RegionCurrentBlockEntity object, String value) {
            object.amObenHoehe = value;
        }

    }).setPropertyName("amObenHoehe").setPropertyState(new Property<RegionCurrentBlockEntity, PropertyState>(){



        @Override public PropertyState get(RegionCurrentBlockEntity object) {
            return object.$amObenHoehe_state;
        }



        @Override public void set(RegionCurrentBlockEntity object, PropertyState value) {
            object.$amObenHoehe_state = value;
        }

    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();

    public static final NumericAttribute<RegionCurrentBlockEntity, Integer> PM_OBEN_LEVEL = new AttributeBuilder<RegionCurrentBlockEntity, Integer>("pmObenLevel", Integer.class).setProperty(new Property<RegionCurrentBlockEntity, Integer>(){



        @Override public Integer get(RegionCurrentBlockEntity object) {
            return object.pmObenLevel;
        }



        @Override public void set(RegionCurrentBlockEntity object, Integer value) {
            object.pmObenLevel = value;
        }

    }).setPropertyName("pmObenLevel").setPropertyState(new Property<RegionCurrentBlockEntity, PropertyState>(){



        @Override public PropertyState get(RegionCurrentBlockEntity object) {
            return object.$pmObenLevel_state;
        }



        @Override public void set(RegionCurrentBlockEntity object, PropertyState value) {
            object.$pmObenLevel_state = value;
        }

    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();

    public static final StringAttribute<RegionCurrentBlockEntity, String> PM_UNTEN_HOEHE = new AttributeBuilder<RegionCurrentBlockEntity, String>("pmUntenHoehe", String.class).setProperty(new Property<RegionCurrentBlockEntity, String>(){



        @Override public String get(RegionCurrentBlockEntity object) {
            return object.pmUntenHoehe;
        }



        @Override public void set(RegionCurrentBlockEntity object, String value) {
            object.pmUntenHoehe = value;
        }

    }).setPropertyName("pmUntenHoehe").setPropertyState(new Property<RegionCurrentBlockEntity, PropertyState>(){



        @Override public PropertyState get(RegionCurrentBlockEntity object) {
            return object.$pmUntenHoehe_state;
        }



        @Override public void set(RegionCurrentBlockEntity object, PropertyState value) {
            object.$pmUntenHoehe_state = value;
        }

    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();

    public static final QueryAttribute<RegionCurrentBlockEntity, Region> REGION = new AttributeBuilder<RegionCurrentBlockEntity, Region>("region", Region.class).setProperty(new Property<RegionCurrentBlockEntity, Region>(){



        @Override public Region get(RegionCurrentBlockEntity object) {
            return object.region;
        }



        @Override public void set(RegionCurrentBlockEntity object, Region value) {
            object.region = value;
        }

    }).setPropertyName("region").setPropertyState(new Property<RegionCurrentBlockEntity, PropertyState>(){



        @Override public PropertyState get(RegionCurrentBlockEntity object) {
            return object.$region_state;
        }



        @Override public void set(RegionCurrentBlockEntity object, PropertyState value) {
            object.$region_state = value;
        }

    }).setKey(true).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setConverter(new RegionEnumConverter()).build();

    /**
     * Describes the parent column as a Long foreign key, so queries can filter by parent id
     * without loading the report. Deleting or updating the referenced report's key cascades to
     * these rows, and saving cascades as well.
     */
    public static final QueryExpression<Long> PARENT_ID = new AttributeBuilder<RegionCurrentBlockEntity, Long>("parent", Long.class).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(RegionsShortReportEntity.class).setReferencedAttribute(new Supplier<Attribute>(){



        // The value is read through a Supplier, so RegionsShortReportEntity.EXTENSION_ID is
        // fetched when the library asks for it, not while this class's static fields are being
        // set.
        @Override public Attribute get() {
            return RegionsShortReportEntity.EXTENSION_ID;
        }

    }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setMappedAttribute(new Supplier<Attribute>(){



        // Names the report's REGIONS collection as the other side of this link.
        @Override public Attribute get() {
            return RegionsShortReportEntity.REGIONS;
        }

    }).build();

    /**
     * An object-valued view of the same parent column, with MANY_TO_ONE cardinality. getParent and
     * setParent go through this attribute, while PARENT_ID appears in $TYPE only as an expression.
     */
    public static final QueryAttribute<RegionCurrentBlockEntity, RegionsShortReport> PARENT = new AttributeBuilder<RegionCurrentBlockEntity, RegionsShortReport>("parent", RegionsShortReport.class).setProperty(new Property<RegionCurrentBlockEntity, RegionsShortReport>(){



        @Override public RegionsShortReport get(RegionCurrentBlockEntity object) {
            return object.parent;
        }



        @Override public void set(RegionCurrentBlockEntity object, RegionsShortReport value) {
            object.parent = value;
        }

    }).setPropertyName("parent").setPropertyState(new Property<RegionCurrentBlockEntity, PropertyState>(){



        @Override public PropertyState get(RegionCurrentBlockEntity object) {
            return object.$parent_state;
        }



        @Override public void set(RegionCurrentBlockEntity object, PropertyState value) {
            object.$parent_state = value;
        }

    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(RegionsShortReportEntity.class).setReferencedAttribute(new Supplier<Attribute>(){



        @Override public Attribute get() {
            return RegionsShortReportEntity.EXTENSION_ID;
        }

    }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE).setMappedAttribute(new Supplier<Attribute>(){



        @Override public Attribute get() {
            return RegionsShortReportEntity.REGIONS;
        }

    }).build();

    /**
     * Must stay below every attribute declaration: static fields initialize in textual order, so
     * moving it up would pass null to addAttribute. The type is named RegionCurrentBlock with the
     * abstract class as base type; it is cacheable and not immutable, so loaded instances may be
     * reused and changed.
     */
    public static final Type<RegionCurrentBlockEntity> $TYPE = new TypeBuilder<RegionCurrentBlockEntity>(RegionCurrentBlockEntity.class, "RegionCurrentBlock").setBaseType(RegionCurrentBlock.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false).setFactory(new Supplier<RegionCurrentBlockEntity>(){



        // The factory the library calls to create instances when it loads rows; construction also
        // builds the new instance's $proxy.
        @Override public RegionCurrentBlockEntity get() {
            return new RegionCurrentBlockEntity();
        }

    }).setProxyProvider(new Function<RegionCurrentBlockEntity, EntityProxy<RegionCurrentBlockEntity>>(){



        // Returns the instance's own proxy, so the library works on the same state that the
        // accessors use.
        @Override public EntityProxy<RegionCurrentBlockEntity> apply(RegionCurrentBlockEntity entity) {
            return entity.$proxy;
        }

    }).addAttribute(DATE).addAttribute(PM_OBEN_LEVEL).addAttribute(AM_OBEN_HOEHE).addAttribute(AM_UNTEN_HOEHE).addAttribute(PM_OBEN_HOEHE).addAttribute(PARENT).addAttribute(AM_OBEN_LEVEL).addAttribute(PM_UNTEN_HOEHE).addAttribute(AM_UNTEN_LEVEL).addAttribute(PM_UNTEN_LEVEL).addAttribute(REGION).addExpression(PARENT_ID).build();



    /**
     * Reads through the proxy with REGION; the base compareTo calls this getter, so a null key
     * makes sorting throw.
     */
    @Override public Region getRegion() {
        return $proxy.get(REGION);
    }



    /**
     * Writes through the proxy, which stores the value via REGION's Property and updates
     * $region_state. Assigning the field directly would leave that state unchanged.
     */
    @Override public void setRegion(Region value) {
        $proxy.set(REGION, value);
    }



    /**
     * Returns the related report object through PARENT, not the raw id.
     */
    @Override public RegionsShortReport getParent() {
        return $proxy.get(PARENT);
    }



    /**
     * Sets the link that is used when the block is saved; RegionsShortReport.afterInsert calls
     * this on each block before saving them.
     */
    @Override public void setParent(RegionsShortReport value) {
        $proxy.set(PARENT, value);
    }



    /**
     * The remaining accessors follow the same rule: they read and write only through $proxy with
     * the matching attribute, never through the protected field.
     */
    @Override public String getDate() {
        return $proxy.get(DATE);
    }



    @Override public void setDate(String value) {
        $proxy.set(DATE, value);
    }



    @Override public String getPmObenHoehe() {
        return $proxy.get(PM_OBEN_HOEHE);
    }



    @Override public void setPmObenHoehe(String value) {
        $proxy.set(PM_OBEN_HOEHE, value);
    }



    @Override public String getAmUntenHoehe() {
        return $proxy.get(AM_UNTEN_HOEHE);
    }



    @Override public void setAmUntenHoehe(String value) {
        $proxy.set(AM_UNTEN_HOEHE, value);
    }



    @Override public Integer getAmObenLevel() {
        return $proxy.get(AM_OBEN_LEVEL);
    }



    @Override public void setAmObenLevel(Integer value) {
        $proxy.set(AM_OBEN_LEVEL, value);
    }



    @Override public Integer getAmUntenLevel() {
        return $proxy.get(AM_UNTEN_LEVEL);
    }



    @Override public void setAmUntenLevel(Integer value) {
        $proxy.set(AM_UNTEN_LEVEL, value);
    }



    @Override public Integer getPmUntenLevel() {
        return $proxy.get(PM_UNTEN_LEVEL);
    }



    @Override public void setPmUntenLevel(Integer value) {
        $proxy.set(PM_UNTEN_LEVEL, value);
    }



    @Override public String getAmObenHoehe() {
        return $proxy.get(AM_OBEN_HOEHE);
    }



    @Override public void setAmObenHoehe(String value) {
        $proxy.set(AM_OBEN_HOEHE, value);
    }



    @Override public Integer getPmObenLevel() {
        return $proxy.get(PM_OBEN_LEVEL);
    }



    @Override public void setPmObenLevel(Integer value) {
        $proxy.set(PM_OBEN_LEVEL, value);
    }



    @Override public String getPmUntenHoehe() {
        return $proxy.get(PM_UNTEN_HOEHE);
    }



    @Override public void setPmUntenHoehe(String value) {
        $proxy.set(PM_UNTEN_HOEHE, value);
    }

    /**
     * Created for each instance from this object and $TYPE. It is transient, so Java serialization
     * skips it, and final, so an instance keeps one proxy for its whole life.
     */
    private transient final EntityProxy<RegionCurrentBlockEntity> $proxy = new EntityProxy<RegionCurrentBlockEntity>(this, $TYPE);
    /**
     * One state slot per attribute, reached only through the state Properties above; on a new
     * instance every slot starts as null.
     */
    private PropertyState $date_state;
    private PropertyState $pmObenHoehe_state;
    private PropertyState $amUntenHoehe_state;
    private PropertyState $amObenLevel_state;
    private PropertyState $amUntenLevel_state;
    private PropertyState $pmUntenLevel_state;
    private PropertyState $amObenHoehe_state;
    private PropertyState $pmObenLevel_state;
    private PropertyState $pmUntenHoehe_state;
    private PropertyState $region_state;
    private PropertyState $parent_state;

    /**
     * Two entities are equal only when their proxies are equal. Any object that is not a
     * RegionCurrentBlockEntity, null included, gives false.
     */
    @Override public boolean equals(Object obj) {
        return obj instanceof RegionCurrentBlockEntity && ((RegionCurrentBlockEntity) obj).$proxy.equals(this.$proxy);
    }



    /**
     * Stays consistent with equals by using the same proxy.
     */
    @Override public int hashCode() {
        return $proxy.hashCode();
    }



    /**
     * The text comes from the proxy, so it reflects the values the proxy holds.
     */
    @Override public String toString() {
        return $proxy.toString();
    }
}
