/*
 * Implements StationRegion as a concrete requery entity. Static attribute descriptors describe
 * each column and relation, and the $TYPE descriptor assembles them with a factory and a proxy
 * provider. Every getter and setter goes through a per-instance EntityProxy, which reads and
 * writes the raw fields via each attribute's Property and records load and modify status in the
 * matching $..._state field. The constructor links requery's pre-delete event to beforeDelete, and
 * equality, hashing and toString all defer to the proxy.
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
import io.requery.meta.ListAttributeBuilder;
import io.requery.meta.NumericAttribute;
import io.requery.meta.QueryAttribute;
import io.requery.meta.QueryExpression;
import io.requery.meta.StringAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.PreDeleteListener;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import java.util.List;

public class StationRegionEntity extends StationRegion implements Persistable {

    /**
     * Region column descriptor. The two Property objects give the proxy direct access to the raw
     * field and to its state field, bypassing the public accessors, and RegionEnumConverter
     * translates the enum on each read and write. It is nullable, so a region with no Region set
     * can still be stored.
     */
    public static final QueryAttribute<StationRegionEntity, Region> REGION = new AttributeBuilder<StationRegionEntity, Region>("region", Region.class)
    .setProperty(new Property<StationRegionEntity, Region>() {
        @Override
        public Region get(StationRegionEntity object) {
            return object.region;
        }

        @Override
        public void set(StationRegionEntity object, Region region) {
            object.region = region;
        }
    })
    .setPropertyName("region")
    .setPropertyState(new Property<StationRegionEntity, PropertyState>() {
        @Override
        public PropertyState get(StationRegionEntity object) {
            return object.$region_state;
        }

        @Override
        public void set(StationRegionEntity object, PropertyState state) {
            object.$region_state = state;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setConverter(new RegionEnumConverter()).build();


    /**
     * Query-only view of the same belongsTo column as a plain Long. It has no Property, so queries
     * can filter on the screen's key without loading the StationsScreen. Both Suppliers defer
     * reading StationsScreenEntity's static fields until requery asks for them, so the two entity
     * classes, which refer to each other, need not finish initializing in a set order. Deleting or
     * rekeying a screen cascades to this column.
     */
    public static final QueryExpression<Long> BELONGS_TO_ID = new AttributeBuilder<>("belongsTo", Long.class)
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(StationsScreenEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return StationsScreenEntity.EXTENSION_ID;
        }
    })
    .setDeleteAction(ReferentialAction.CASCADE)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE)
    .setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return StationsScreenEntity.STATION_REGION_LIST;
        }
    }).build();

    /**
     * Object form of the belongsTo foreign key, many-to-one towards StationsScreenEntity and the
     * inverse of its STATION_REGION_LIST. Its SAVE cascade means saving a region also saves the
     * screen it points to.
     */
    public static final QueryAttribute<StationRegionEntity, StationsScreen> BELONGS_TO = new AttributeBuilder<StationRegionEntity, StationsScreen>("belongsTo", StationsScreen.class)
    .setProperty(new Property<StationRegionEntity, StationsScreen>() {
        @Override
        public StationsScreen get(StationRegionEntity object) {
            return object.belongsTo;
        }

        @Override
        public void set(StationRegionEntity object, StationsScreen belongsTo) {
            object.belongsTo = belongsTo;
        }
    })
    .setPropertyName("belongsTo")
    .setPropertyState(new Property<StationRegionEntity, PropertyState>() {
        @Override
        public PropertyState get(StationRegionEntity object) {
            return object.$belongsTo_state;
        }

        @Override
        public void set(StationRegionEntity object, PropertyState state) {
            object.$belongsTo_state = state;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(StationsScreenEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return StationsScreenEntity.EXTENSION_ID;
        }
    })
    .setDeleteAction(ReferentialAction.CASCADE)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE)
    .setCardinality(Cardinality.MANY_TO_ONE)
    .setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return StationsScreenEntity.STATION_REGION_LIST;
        }
    }).build();

    /**
     * The raw (Class) cast is needed because List<Station>.class cannot be written. The attribute
     * is read-only, so there is no setter and the list comes from the Station side through
     * StationEntity.BELONGS_TO. SAVE and DELETE cascade to each member station.
     */
    public static final Attribute<StationRegionEntity, List<Station>> STATIONS = new ListAttributeBuilder<>("stations", (Class)List.class, Station.class)
    .setProperty(new Property<StationRegionEntity, List<Station>>() {
        @Override
        public List<Station> get(StationRegionEntity object) {
            return object.stations;
        }

        @Override
        public void set(StationRegionEntity object, List<Station> stations) {
            object.stations = stations;
        }
    })
    .setPropertyName("stations")
    .setPropertyState(new Property<StationRegionEntity, PropertyState>() {
        @Override
        public PropertyState get(StationRegionEntity object) {
            return object.$stations_state;
        }

        @Override
        public void set(StationRegionEntity object, PropertyState state) {
            object.$stations_state = state;
        }
    })
    .setGenerated(false)
    .setReadOnly(true)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setCascadeAction(CascadeAction.SAVE,CascadeAction.DELETE)
    .setCardinality(Cardinality.ONE_TO_MANY)
    .setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return StationEntity.BELONGS_TO;
        }
    }).build();

    /**
     * The key value is generated by the database and is read-only, so it is only exposed through
     * getId. It reads and writes the id field declared on a superclass. buildNumeric yields a
     * NumericAttribute for numeric comparisons in queries.
     */
    public static final NumericAttribute<StationRegionEntity, Long> ID = new AttributeBuilder<StationRegionEntity, Long>("id", Long.class)
    .setProperty(new Property<StationRegionEntity, Long>() {
        @Override
        public Long get(StationRegionEntity object) {
            return object.id;
        }

        @Override
        public void set(StationRegionEntity object, Long id) {
            object.id = id;
        }
    })
    .setPropertyName("id")
    .setPropertyState(new Property<StationRegionEntity, PropertyState>() {
        @Override
        public PropertyState get(StationRegionEntity object) {
            return object.$id_state;
        }

        @Override
        public void set(StationRegionEntity object, PropertyState state) {
            object.$id_state = state;
        }
    })
    .setKey(true)
    .setGenerated(true)
    .setReadOnly(true)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false).buildNumeric();

    /**
     * buildString yields a StringAttribute, so queries on the title can use string operators.
     */
    public static final StringAttribute<StationRegionEntity, String> TITLE = new AttributeBuilder<StationRegionEntity, String>("title", String.class)
    .setProperty(new Property<StationRegionEntity, String>() {
        @Override
        public String get(StationRegionEntity object) {
            return object.title;
        }

        @Override
        public void set(StationRegionEntity object, String title) {
            object.title = title;
        }
    })
    .setPropertyName("title")
    .setPropertyState(new Property<StationRegionEntity, PropertyState>() {
        @Override
        public PropertyState get(StationRegionEntity object) {
            return object.$title_state;
        }

        @Override
        public void set(StationRegionEntity object, PropertyState state) {
            object.$title_state = state;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false).buildString();

    /**
     * Declared with the primitive boolean.class and a BooleanProperty whose getBoolean and
     * setBoolean let the proxy read and write the field without boxing. It is non-nullable because
     * a primitive cannot hold null.
     */
    public static final QueryAttribute<StationRegionEntity, Boolean> COMMISSAR_ONLY = new AttributeBuilder<StationRegionEntity, Boolean>("commissarOnly", boolean.class)
    .setProperty(new BooleanProperty<StationRegionEntity>() {
        @Override
        public Boolean get(StationRegionEntity object) {
            return object.commissarOnly;
        }

        @Override
        public void set(StationRegionEntity object, Boolean commissarOnly) {
            object.commissarOnly = commissarOnly;
        }

        @Override
        public boolean getBoolean(StationRegionEntity object) {
            return object.commissarOnly;
        }

        @Override
        public void setBoolean(StationRegionEntity object, boolean commissarOnly) {
            object.commissarOnly = commissarOnly;
        }
    })
    .setPropertyName("commissarOnly")
    .setPropertyState(new Property<StationRegionEntity, PropertyState>() {
        @Override
        public PropertyState get(StationRegionEntity object) {
            return object.$commissarOnly_state;
        }

        @Override
        public void set(StationRegionEntity object, PropertyState state) {
            object.$commissarOnly_state = state;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(false)
    .setUnique(false).build();

    /**
     * Table metadata named StationRegion. The factory supplies blank instances for rows being
     * loaded, and the proxy provider hands requery each instance's own $proxy. BELONGS_TO_ID is
     * registered as an expression, not an attribute, so it gets no field of its own. This must
     * stay below the attribute fields, since static initializers run top to bottom and the
     * attributes would not be set yet if it came first.
     */
    public static final Type<StationRegionEntity> $TYPE = new TypeBuilder<>(StationRegionEntity.class, "StationRegion")
    .setBaseType(StationRegion.class)
    .setCacheable(true)
    .setImmutable(false)
    .setReadOnly(false)
    .setStateless(false)
    .setView(false)
    .setFactory(new Supplier<StationRegionEntity>() {
        @Override
        public StationRegionEntity get() {
            return new StationRegionEntity();
        }
    })
    .setProxyProvider(new Function<StationRegionEntity, EntityProxy<StationRegionEntity>>() {
        @Override
        public EntityProxy<StationRegionEntity> apply(StationRegionEntity entity) {
            return entity.$proxy;
        }
    })
    .addAttribute(STATIONS)
    .addAttribute(COMMISSAR_ONLY)
    .addAttribute(BELONGS_TO)
    .addAttribute(TITLE)
    .addAttribute(ID)
    .addAttribute(REGION)
    .addExpression(BELONGS_TO_ID).build();

    /**
     * Per-attribute load and modification status, set only through the PropertyState accessors
     * above.
     */
    private PropertyState $region_state;

    private PropertyState $belongsTo_state;

    private PropertyState $stations_state;

    private PropertyState $id_state;

    private PropertyState $title_state;

    private PropertyState $commissarOnly_state;

    /**
     * Built per instance from $TYPE; transient keeps it out of Java serialization.
     */
    private final transient EntityProxy<StationRegionEntity> $proxy = new EntityProxy<>(this, $TYPE);

    /**
     * Without this listener requery's delete would not reach beforeDelete, so the region's
     * stations would not be removed by that hook.
     */
    public StationRegionEntity() {
        $proxy.modifyListeners().addPreDeleteListener(new PreDeleteListener<StationRegionEntity>() {
            @Override
            public void preDelete(StationRegionEntity entity) {
                beforeDelete();
            }
        });
    }

    /**
     * Reads go through the proxy so requery can load a value not yet fetched, and writes through
     * it mark the attribute as modified.
     */
    public Region getRegion() {
        return $proxy.get(REGION);
    }

    public void setRegion(Region region) {
        $proxy.set(REGION, region);
    }

    public StationsScreen getBelongsTo() {
        return $proxy.get(BELONGS_TO);
    }

    public void setBelongsTo(StationsScreen belongsTo) {
        $proxy.set(BELONGS_TO, belongsTo);
    }

    /**
     * There is no setter because the STATIONS attribute is read-only, so the list is filled by the
     * proxy.
     */
    public List<Station> getStations() {
        return $proxy.get(STATIONS);
    }

    public Long getId() {
        return $proxy.get(ID);
    }

    public String getTitle() {
        return $proxy.get(TITLE);
    }

    public void setTitle(String title) {
        $proxy.set(TITLE, title);
    }

    /**
     * The proxy returns a Boolean, which is unboxed here.
     */
    public boolean isCommissarOnly() {
        return $proxy.get(COMMISSAR_ONLY);
    }

    public void setCommissarOnly(boolean commissarOnly) {
        $proxy.set(COMMISSAR_ONLY, commissarOnly);
    }

    /**
     * Equality and hashCode both delegate to $proxy, keeping them consistent for hashed
     * collections.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof StationRegionEntity && ((StationRegionEntity) obj).$proxy.equals($proxy);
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
