/*
 * Maps the Station model onto a requery table named "Station". Each static attribute describes one
 * column and carries two Property objects: one reads and writes the matching inherited field, and
 * one holds that field's PropertyState. $TYPE gathers these attributes and tells requery how to
 * create an empty StationEntity and how to reach its per-instance EntityProxy. Each overridden
 * getter and setter goes through that proxy rather than the field, so requery sees every read and
 * write and keeps the state fields current. A station refers to one StationRegionEntity by id
 * through the belongsTo column, and equals, hashCode and toString all delegate to the proxy.
 */
package com.ixberia.android.lawine.persistence.model;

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
 * Models the Station class for the data store using requery library
 */
public class StationEntity extends Station implements Persistable {
    /**
     * Nullable Float column schneeHoehe24h. It is not generated, not read-only and not lazy, so it
     * is written on insert and update and read with the rest of the row. buildNumeric returns a
     * NumericAttribute, which lets queries compare it with numeric operators such as greater-than.
     * Every other column below is declared with the same builder chain and differs only in name,
     * field, type and the build method used.
     */
    public static final NumericAttribute<StationEntity, Float> SCHNEE_HOEHE24H =
            new AttributeBuilder<StationEntity, Float>("schneeHoehe24h", Float.class)
                    .setProperty(new Property<StationEntity, Float>() {
                        // Reads the inherited field directly. It must not call getSchneeHoehe24h,
                        // because that getter goes through $proxy, which calls back into this
                        // Property, and the two would recurse without end.
                        @Override
                        public Float get(StationEntity entity) {
                            return entity.schneeHoehe24h;
                        }

                        // Writes the raw field only. Whether the value counts as modified is
                        // recorded separately, through the state Property that follows.
                        @Override
                        public void set(StationEntity entity, Float value) {
                            entity.schneeHoehe24h = value;
                        }
                    }).setPropertyName("schneeHoehe24h").setPropertyState(new Property<StationEntity, PropertyState>() {
                        // Exposes $schneeHoehe24h_state so the proxy can record whether this value
                        // is loaded, modified or still to be fetched, and read that back later.
                        @Override
                        public PropertyState get(StationEntity entity) {
                            return entity.$schneeHoehe24h_state;
                        }

                        // Only requery's proxy should call this. Setting the state by hand can
                        // make requery skip a changed value on update or reload a value that is
                        // already set.
                        @Override
                        public void set(StationEntity entity, PropertyState value) {
                            entity.$schneeHoehe24h_state = value;
                        }
                    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();
    /**
     * Nullable Float column luftTempMin, built like SCHNEE_HOEHE24H. Because the field is boxed, a
     * row with no value yields null rather than 0.
     */
    public static final NumericAttribute<StationEntity, Float> LUFT_TEMP_MIN =
            new AttributeBuilder<StationEntity, Float>("luftTempMin", Float.class)
                    .setProperty(new Property<StationEntity, Float>() {
                        @Override
                        public Float get(StationEntity entity) {
                            return entity.luftTempMin;
                        }

                        @Override
                        public void set(StationEntity entity, Float value) {
                            entity.luftTempMin = value;
                        }
                    }).setPropertyName("luftTempMin").setPropertyState(new Property<StationEntity, PropertyState>() {
                        @Override
                        public PropertyState get(StationEntity entity) {
                            return entity.$luftTempMin_state;
                        }

                        @Override
                        public void set(StationEntity entity, PropertyState value) {
                            entity.$luftTempMin_state = value;
                        }
                    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();
    /**
     * buildString makes this a StringAttribute rather than a numeric one, so queries on messOrt
     * get string operators such as like in place of numeric comparisons.
     */
    public static final StringAttribute<StationEntity, String> MESS_ORT =
            new AttributeBuilder<StationEntity, String>("messOrt", String.class)
                    .setProperty(new Property<StationEntity, String>() {
                        // Returns the raw field, which may be null, since the attribute is
                        // declared nullable.
                        @Override
                        public String get(StationEntity entity) {
                            return entity.messOrt;
                        }

                        @Override
                        public void set(StationEntity entity, String value) {
                            entity.messOrt = value;
                        }
                    }).setPropertyName("messOrt").setPropertyState(new Property<StationEntity, PropertyState>() {
                        @Override
                        public PropertyState get(StationEntity entity) {
                            return entity.$messOrt_state;
                        }

                        @Override
                        public void set(StationEntity entity, PropertyState value) {
                            entity.$messOrt_state = value;
                        }
                    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
    /**
     * Nullable Float column luftTempMax, paired with luftTempMin. Nothing here checks that the
     * maximum is at least the minimum, so the stored values are taken as given.
     */
    public static final NumericAttribute<StationEntity, Float> LUFT_TEMP_MAX =
            new AttributeBuilder<StationEntity, Float>("luftTempMax", Float.class)
                    .setProperty(new Property<StationEntity, Float>() {
                        @Override
                        public Float get(StationEntity entity) {
                            return entity.luftTempMax;
                        }

                        @Override
                        public void set(StationEntity entity, Float value) {
                            entity.luftTempMax = value;
                        }
                    }).setPropertyName("luftTempMax").setPropertyState(new Property<StationEntity, PropertyState>() {
                        @Override
                        public PropertyState get(StationEntity entity) {
                            return entity.$luftTempMax_state;
                        }

                        @Override
                        public void set(StationEntity entity, PropertyState value) {
                            entity.$luftTempMax_state = value;
                        }
                    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();
    /**
     * Nullable Float column luftTempAbs, declared and accessed in the same way as the other
     * temperature columns.
     */
    public static final NumericAttribute<StationEntity, Float> LUFT_TEMP_ABS =
            new AttributeBuilder<StationEntity, Float>("luftTempAbs", Float.class)
                    .setProperty(new Property<StationEntity, Float>() {
                        @Override
                        public Float get(StationEntity entity) {
                            return entity.luftTempAbs;
                        }

                        @Override
                        public void set(StationEntity entity, Float value) {
                            entity.luftTempAbs = value;
                        }
                    }).setPropertyName("luftTempAbs").setPropertyState(new Property<StationEntity, PropertyState>() {
                        @Override
                        public PropertyState get(StationEntity entity) {
                            return entity.$luftTempAbs_state;
                        }

                        @Override
                        public void set(StationEntity entity, PropertyState value) {
                            entity.$luftTempAbs_state = value;
                        }
                    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();
    /**
     * Nullable Float column schneeHoeheAbsolut. It is independent of the 24h, 48h and 72h columns,
     * and no value is derived from another here.
     */
    public static final NumericAttribute<StationEntity, Float> SCHNEE_HOEHE_ABSOLUT =
            new AttributeBuilder<StationEntity, Float>("schneeHoeheAbsolut", Float.class)
                    .setProperty(new Property<StationEntity, Float>() {
                        @Override
                        public Float get(StationEntity entity) {
                            return entity.schneeHoeheAbsolut;
                        }

                        @Override
                        public void set(StationEntity entity, Float value) {
                            entity.schneeHoeheAbsolut = value;
                        }
                    }).setPropertyName("schneeHoeheAbsolut").setPropertyState(new Property<StationEntity, PropertyState>() {
                        @Override
                        public PropertyState get(StationEntity entity) {
                            return entity.$schneeHoeheAbsolut_state;
                        }

                        @Override
                        public void set(StationEntity entity, PropertyState value) {
                            entity.$schneeHoeheAbsolut_state = value;
                        }
                    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();
    /**
     * Double rather than Float, as for LATITUDE, so coordinates keep double precision. A Float
     * carries about seven significant digits, so a value such as 11.4041235 would lose its final
     * digits if stored as Float.
     */
    public static final NumericAttribute<StationEntity, Double> LONGITUDE =
            new AttributeBuilder<StationEntity, Double>("longitude", Double.class)
                    .setProperty(new Property<StationEntity, Double>() {
                        @Override
                        public Double get(StationEntity entity) {
                            return entity.longitude;
                        }

                        @Override
                        public void set(StationEntity entity, Double value) {
                            entity.longitude = value;
                        }
                    }).setPropertyName("longitude").setPropertyState(new Property<StationEntity, PropertyState>() {
                        @Override
                        public PropertyState get(StationEntity entity) {
                            return entity.$longitude_state;
                        }

                        @Override
                        public void set(StationEntity entity, PropertyState value) {
                            entity.$longitude_state = value;
                        }
                    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();
    /**
     * Nullable String column title. As with every String attribute in this class, no length limit
     * or uniqueness is set, since setUnique is false.
     */
    public static final StringAttribute<StationEntity, String> TITLE =
            new AttributeBuilder<StationEntity, String>("title", String.class)
                    .setProperty(new Property<StationEntity, String>() {
                        @Override
                        public String get(StationEntity entity) {
                            return entity.title;
                        }

                        @Override
                        public void set(StationEntity entity, String value) {
                            entity.title = value;
                        }
                    }).setPropertyName("title").setPropertyState(new Property<StationEntity, PropertyState>() {
                        @Override
                        public PropertyState get(StationEntity entity) {
                            return entity.$title_state;
                        }

                        @Override
                        public void set(StationEntity entity, PropertyState value) {
                            entity.$title_state = value;
                        }
                    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
    /**
     * Nullable Float column seeHoehe, mapped to the inherited field of the same name.
     */
    public static final NumericAttribute<StationEntity, Float> SEE_HOEHE =
            new AttributeBuilder<StationEntity, Float>("seeHoehe", Float.class)
                    .setProperty(new Property<StationEntity, Float>() {
                        @Override
                        public Float get(StationEntity entity) {
                            return entity.seeHoehe;
                        }

                        @Override
                        public void set(StationEntity entity, Float value) {
                            entity.seeHoehe = value;
                        }
                    }).setPropertyName("seeHoehe").setPropertyState(new Property<StationEntity, PropertyState>() {
                        @Override
                        public PropertyState get(StationEntity entity) {
                            return entity.$seeHoehe_state;
                        }

                        @Override
                        public void set(StationEntity entity, PropertyState value) {
                            entity.$seeHoehe_state = value;
                        }
                    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();
    /**
     * Integer column cat. Because the field is a boxed, nullable Integer, a row without a value
     * returns null, and a caller that unboxes getCat() into an int would then get a
     * NullPointerException.
     */
    public static final NumericAttribute<StationEntity, Integer> CAT =
            new AttributeBuilder<StationEntity, Integer>("cat", Integer.class)
                    .setProperty(new Property<StationEntity, Integer>() {
                        @Override
                        public Integer get(StationEntity entity) {
                            return entity.cat;
                        }

                        @Override
                        public void set(StationEntity entity, Integer value) {
                            entity.cat = value;
                        }
                    }).setPropertyName("cat").setPropertyState(new Property<StationEntity, PropertyState>() {
                        @Override
                        public PropertyState get(StationEntity entity) {
                            return entity.$cat_state;
                        }

                        @Override
                        public void set(StationEntity entity, PropertyState value) {
                            entity.$cat_state = value;
                        }
                    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();
    /**
     * Nullable Float column schneeHoehe48h, kept separately from the 24h and 72h values. None of
     * the three is computed from the others here.
     */
    public static final NumericAttribute<StationEntity, Float> SCHNEE_HOEHE48H =
            new AttributeBuilder<StationEntity, Float>("schneeHoehe48h", Float.class)
                    .setProperty(new Property<StationEntity, Float>() {
                        @Override
                        public Float get(StationEntity entity) {
                            return entity.schneeHoehe48h;
                        }

                        @Override
                        public void set(StationEntity entity, Float value) {
                            entity.schneeHoehe48h = value;
                        }
                    }).setPropertyName("schneeHoehe48h").setPropertyState(new Property<StationEntity, PropertyState>() {
                        @Override
                        public PropertyState get(StationEntity entity) {
                            return entity.$schneeHoehe48h_state;
                        }

                        @Override
                        public void set(StationEntity entity, PropertyState value) {
                            entity.$schneeHoehe48h_state = value;
                        }
                    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();
    /**
     * Nullable Float column schneeHoehe72h, declared the same way as the 24h and 48h columns.
     */
    public static final NumericAttribute<StationEntity, Float> SCHNEE_HOEHE72H =
            new AttributeBuilder<StationEntity, Float>("schneeHoehe72h", Float.class)
                    .setProperty(new Property<StationEntity, Float>() {
                        @Override
                        public Float get(StationEntity entity) {
                            return entity.schneeHoehe72h;
                        }

                        @Override
                        public void set(StationEntity entity, Float value) {
                            entity.schneeHoehe72h = value;
                        }
                    }).setPropertyName("schneeHoehe72h").setPropertyState(new Property<StationEntity, PropertyState>() {
                        @Override
                        public PropertyState get(StationEntity entity) {
                            return entity.$schneeHoehe72h_state;
                        }

                        @Override
                        public void set(StationEntity entity, PropertyState value) {
                            entity.$schneeHoehe72h_state = value;
                        }
                    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();
    /**
     * Nullable Float column windRichtung. No range is enforced here, so any float, including a
     * negative one, is stored as given.
     */
    public static final NumericAttribute<StationEntity, Float> WIND_RICHTUNG =
            new AttributeBuilder<StationEntity, Float>("windRichtung", Float.class)
                    .setProperty(new Property<StationEntity, Float>() {
                        @Override
                        public Float get(StationEntity entity) {
                            return entity.windRichtung;
                        }

                        @Override
                        public void set(StationEntity entity, Float value) {
                            entity.windRichtung = value;
                        }
                    }).setPropertyName("windRichtung").setPropertyState(new Property<StationEntity, PropertyState>() {
                        @Override
                        public PropertyState get(StationEntity entity) {
                            return entity.$windRichtung_state;
                        }

                        @Override
                        public void set(StationEntity entity, PropertyState value) {
                            entity.$windRichtung_state = value;
                        }
                    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();
    /**
     * Nullable Float column windBoe, mapped like the other wind values.
     */
    public static final NumericAttribute<StationEntity, Float> WIND_BOE =
            new AttributeBuilder<StationEntity, Float>("windBoe", Float.class)
                    .setProperty(new Property<StationEntity, Float>() {
                        @Override
                        public Float get(StationEntity entity) {
                            return entity.windBoe;
                        }

                        @Override
                        public void set(StationEntity entity, Float value) {
                            entity.windBoe = value;
                        }
                    }).setPropertyName("windBoe").setPropertyState(new Property<StationEntity, PropertyState>() {
                        @Override
                        public PropertyState get(StationEntity entity) {
                            return entity.$windBoe_state;
                        }

                        @Override
                        public void set(StationEntity entity, PropertyState value) {
                            entity.$windBoe_state = value;
                        }
                    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();
    /**
     * Double column latitude, the partner of LONGITUDE, also kept in double precision.
     */
    public static final NumericAttribute<StationEntity, Double> LATITUDE =
            new AttributeBuilder<StationEntity, Double>("latitude", Double.class)
                    .setProperty(new Property<StationEntity, Double>() {
                        @Override
                        public Double get(StationEntity entity) {
                            return entity.latitude;
                        }

                        @Override
                        public void set(StationEntity entity, Double value) {
                            entity.latitude = value;
                        }
                    }).setPropertyName("latitude").setPropertyState(new Property<StationEntity, PropertyState>() {
                        @Override
                        public PropertyState get(StationEntity entity) {
                            return entity.$latitude_state;
                        }

                        @Override
                        public void set(StationEntity entity, PropertyState value) {
                            entity.$latitude_state = value;
                        }
                    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();
    /**
     * Nullable Float column windGeschwindigkeit, declared the same way as the other wind columns.
     */
    public static final NumericAttribute<StationEntity, Float> WIND_GESCHWINDIGKEIT =
            new AttributeBuilder<StationEntity, Float>("windGeschwindigkeit", Float.class)
                    .setProperty(new Property<StationEntity, Float>() {
                        @Override
                        public Float get(StationEntity entity) {
                            return entity.windGeschwindigkeit;
                        }

                        @Override
                        public void set(StationEntity entity, Float value) {
                            entity.windGeschwindigkeit = value;
                        }
                    }).setPropertyName("windGeschwindigkeit").setPropertyState(new Property<StationEntity, PropertyState>() {
                        @Override
                        public PropertyState get(StationEntity entity) {
                            return entity.$windGeschwindigkeit_state;
                        }

                        @Override
                        public void set(StationEntity entity, PropertyState value) {
                            entity.$windGeschwindigkeit_state = value;
                        }
                    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();
    /**
     * The only attribute marked setKey(true), so requery treats stationsId as the primary key and
     * as the identity for its cache of Station instances. setGenerated(false) means the database
     * does not assign this value, so it comes from whoever calls setStationsId.
     */
    public static final NumericAttribute<StationEntity, Long> STATIONS_ID =
            new AttributeBuilder<StationEntity, Long>("stationsId", Long.class)
                    .setProperty(new Property<StationEntity, Long>() {
                        @Override
                        public Long get(StationEntity entity) {
                            return entity.stationsId;
                        }

                        @Override
                        public void set(StationEntity entity, Long value) {
                            entity.stationsId = value;
                        }
                    }).setPropertyName("stationsId").setPropertyState(new Property<StationEntity, PropertyState>() {
                        @Override
                        public PropertyState get(StationEntity entity) {
                            return entity.$stationsId_state;
                        }

                        @Override
                        public void set(StationEntity entity, PropertyState value) {
                            entity.$stationsId_state = value;
                        }
                    }).setKey(true).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();
    /**
     * A second view of the belongsTo column, typed as the Long region id. Queries can filter
     * stations by region with it, for example BELONGS_TO_ID equal to 3, without loading any
     * StationRegion objects. It has no Property or state, so it is never read into a field. It is
     * registered on $TYPE with addExpression, not addAttribute.
     */
    public static final QueryExpression<Long> BELONGS_TO_ID =
            new AttributeBuilder<StationEntity, Long>("belongsTo", Long.class)
                    .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(StationRegionEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
                        // The Supplier delays reading StationRegionEntity.ID until requery asks
                        // for it. This keeps static initialisation of this class from depending on
                        // that class's static fields already being set.
                        @Override
                        public Attribute get() {
                            return StationRegionEntity.ID;
                        }
                    }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setMappedAttribute(new Supplier<Attribute>() {
                        // Names StationRegionEntity.STATIONS as the other side of this relation,
                        // so requery can pair the belongsTo column with the collection held by the
                        // region. This is also deferred through a Supplier.
                        @Override
                        public Attribute get() {
                            return StationRegionEntity.STATIONS;
                        }
                    }).build();
    /**
     * Many-to-one link to a StationRegion, stored in the belongsTo column and pointing at
     * StationRegionEntity.ID. With ReferentialAction.CASCADE on delete and update, deleting a
     * region row removes its stations in the database, and a changed region id is carried into
     * them. CascadeAction.SAVE makes saving a station also save the region it holds.
     */
    public static final QueryAttribute<StationEntity, StationRegion> BELONGS_TO =
            new AttributeBuilder<StationEntity, StationRegion>("belongsTo", StationRegion.class)
                    .setProperty(new Property<StationEntity, StationRegion>() {
                        // Returns whatever region object the field holds. This may be null,
                        // because the relation is declared nullable.
                        @Override
                        public StationRegion get(StationEntity entity) {
                            return entity.belongsTo;
                        }

                        // Stores the region object only. The id written to the belongsTo column is
                        // taken from this object when requery saves the station.
                        @Override
                        public void set(StationEntity entity, StationRegion value) {
                            entity.belongsTo = value;
                        }
                    }).setPropertyName("belongsTo").setPropertyState(new Property<StationEntity, PropertyState>() {
                        @Override
                        public PropertyState get(StationEntity entity) {
                            return entity.$belongsTo_state;
                        }

                        @Override
                        public void set(StationEntity entity, PropertyState value) {
                            entity.$belongsTo_state = value;
                        }
                    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(StationRegionEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
                        @Override
                        public Attribute get() {
                            // Same target column as BELONGS_TO_ID declares, so the object view and
                            // the id view of belongsTo always point at StationRegionEntity.ID.
                            return StationRegionEntity.ID;
                        }
                    }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE).setMappedAttribute(new Supplier<Attribute>() {
                        @Override
                        public Attribute get() {
                            // Must name the same mapped attribute as BELONGS_TO_ID so both views
                            // of belongsTo describe one relation.
                            return StationRegionEntity.STATIONS;
                        }
                    }).build();
    /**
     * The attribute name is fromDate while the property name and field are timeStamp. The column
     * and query name is therefore fromDate, so renaming one side without the other changes the
     * schema or breaks the field mapping. The value is kept as a String, so sorting on it is
     * textual, and it is only chronological when the stored format happens to sort that way.
     */
    public static final StringAttribute<StationEntity, String> TIME_STAMP =
            new AttributeBuilder<StationEntity, String>("fromDate", String.class)
                    .setProperty(new Property<StationEntity, String>() {
                        @Override
                        public String get(StationEntity entity) {
                            return entity.timeStamp;
                        }

                        @Override
                        public void set(StationEntity entity, String value) {
                            entity.timeStamp = value;
                        }
                    }).setPropertyName("timeStamp").setPropertyState(new Property<StationEntity, PropertyState>() {
                        @Override
                        public PropertyState get(StationEntity entity) {
                            return entity.$timeStamp_state;
                        }

                        @Override
                        public void set(StationEntity entity, PropertyState value) {
                            entity.$timeStamp_state = value;
                        }
                    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
    /**
     * Nullable String column imageUrl. The text is stored as given, and nothing here checks its
     * format.
     */
    public static final StringAttribute<StationEntity, String> IMAGE_URL =
            new AttributeBuilder<StationEntity, String>("imageUrl", String.class)
                    .setProperty(new Property<StationEntity, String>() {
                        @Override
                        public String get(StationEntity entity) {
                            return entity.imageUrl;
                        }

                        @Override
                        public void set(StationEntity entity, String value) {
                            entity.imageUrl = value;
                        }
                    }).setPropertyName("imageUrl").setPropertyState(new Property<StationEntity, PropertyState>() {
                        @Override
                        public PropertyState get(StationEntity entity) {
                            return entity.$imageUrl_state;
                        }

                        @Override
                        public void set(StationEntity entity, PropertyState value) {
                            entity.$imageUrl_state = value;
                        }
                    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
    /**
     * Declared after every attribute because static fields initialise in textual order. Placing it
     * above any attribute would pass null for that attribute to addAttribute. It names the table
     * Station, records Station as the base type, and marks instances as cacheable and mutable.
     * addAttribute order need not match declaration order.
     */
    public static final Type<StationEntity> $TYPE =
            new TypeBuilder<StationEntity>(StationEntity.class, "Station").setBaseType(Station.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false).setFactory(new Supplier<StationEntity>() {
                // Used when requery reads a row: it creates an empty StationEntity, whose fields
                // are then filled through each attribute's Property.
                @Override
                public StationEntity get() {
                    return new StationEntity();
                }
            }).setProxyProvider(new Function<StationEntity, EntityProxy<StationEntity>>() {
                // Gives requery the proxy belonging to a given instance, so it can read and write
                // state on any StationEntity it is handed without calling the getters.
                @Override
                public EntityProxy<StationEntity> apply(StationEntity entity) {
                    return entity.$proxy;
                }
            }).addAttribute(SCHNEE_HOEHE24H)
            .addAttribute(SCHNEE_HOEHE_ABSOLUT)
            .addAttribute(MESS_ORT)
            .addAttribute(SCHNEE_HOEHE48H)
            .addAttribute(LONGITUDE)
            .addAttribute(SEE_HOEHE)
            .addAttribute(TIME_STAMP)
            .addAttribute(SCHNEE_HOEHE72H)
            .addAttribute(WIND_BOE)
            .addAttribute(STATIONS_ID)
            .addAttribute(WIND_RICHTUNG)
            .addAttribute(LUFT_TEMP_MAX)
            .addAttribute(BELONGS_TO)
            .addAttribute(CAT)
            .addAttribute(TITLE)
            .addAttribute(LUFT_TEMP_MIN)
            .addAttribute(LUFT_TEMP_ABS)
            .addAttribute(LATITUDE)
            .addAttribute(WIND_GESCHWINDIGKEIT)
            .addAttribute(IMAGE_URL)
            .addExpression(BELONGS_TO_ID).build();
    /**
     * One proxy per instance, built with $TYPE, which is already set because static fields
     * initialise before any instance exists. It is final, so it is never replaced, and transient,
     * so Java serialization skips it.
     */
    private final transient EntityProxy<StationEntity> $proxy = new EntityProxy<StationEntity>(this, $TYPE);
    /**
     * State fields start as null and are touched only through the state Properties above, one for
     * each stored attribute. BELONGS_TO_ID has none because it is not backed by a field.
     */
    private PropertyState $belongsTo_state;
    private PropertyState $cat_state;
    private PropertyState $imageUrl_state;
    private PropertyState $latitude_state;
    private PropertyState $longitude_state;
    private PropertyState $luftTempAbs_state;
    private PropertyState $luftTempMax_state;
    private PropertyState $luftTempMin_state;
    private PropertyState $messOrt_state;
    private PropertyState $schneeHoehe24h_state;
    private PropertyState $schneeHoehe48h_state;
    private PropertyState $schneeHoehe72h_state;
    private PropertyState $schneeHoeheAbsolut_state;
    private PropertyState $seeHoehe_state;
    private PropertyState $stationsId_state;
    private PropertyState $timeStamp_state;
    private PropertyState $title_state;
    private PropertyState $windBoe_state;
    private PropertyState $windGeschwindigkeit_state;
    private PropertyState $windRichtung_state;

    /**
     * Reads through the proxy instead of the inherited field, so requery can see the access and,
     * where the state asks for it, fetch the value before returning it.
     */
    @Override
    public Long getStationsId() {
        return $proxy.get(STATIONS_ID);
    }

    /**
     * Going through the proxy marks the key as modified, so the next save writes the new value.
     */
    @Override
    public void setStationsId(Long stationsId) {
        $proxy.set(STATIONS_ID, stationsId);
    }

    /**
     * Returns the linked region through the proxy, or null if none is set.
     */
    @Override
    public StationRegion getBelongsTo() {
        return $proxy.get(BELONGS_TO);
    }

    /**
     * Because of CascadeAction.SAVE, a region passed here that is not yet stored is saved together
     * with the station. Passing null clears the link, which the nullable BELONGS_TO allows.
     */
    @Override
    public void setBelongsTo(StationRegion region) {
        $proxy.set(BELONGS_TO, region);
    }

    /**
     * Returns the value mapped to the fromDate column, not a column named timeStamp.
     */
    @Override
    public String getTimeStamp() {
        return $proxy.get(TIME_STAMP);
    }

    /**
     * Stores the string as given. No date parsing or format check happens here.
     */
    @Override
    public void setTimeStamp(String timeStamp) {
        $proxy.set(TIME_STAMP, timeStamp);
    }

    /**
     * Returns imageUrl through the proxy. The value can be null.
     */
    @Override
    public String getImageUrl() {
        return $proxy.get(IMAGE_URL);
    }

    @Override
    public void setImageUrl(String imageUrl) {
        $proxy.set(IMAGE_URL, imageUrl);
    }

    /**
     * Each getter from here down follows the same pattern: the proxy reads the inherited field
     * through the attribute's Property and returns the boxed value, which is null when nothing was
     * stored.
     */
    @Override
    public Float getSchneeHoehe24h() {
        return $proxy.get(SCHNEE_HOEHE24H);
    }

    /**
     * Each setter from here down records the new value through the proxy, so requery knows to
     * write that column on the next update.
     */
    @Override
    public void setSchneeHoehe24h(Float schneeHoehe) {
        $proxy.set(SCHNEE_HOEHE24H, schneeHoehe);
    }

    @Override
    public Float getLuftTempMin() {
        return $proxy.get(LUFT_TEMP_MIN);
    }

    @Override
    public void setLuftTempMin(Float luftTempMin) {
        $proxy.set(LUFT_TEMP_MIN, luftTempMin);
    }

    @Override
    public String getMessOrt() {
        return $proxy.get(MESS_ORT);
    }

    @Override
    public void setMessOrt(String messOrt) {
        $proxy.set(MESS_ORT, messOrt);
    }

    @Override
    public Float getLuftTempMax() {
        return $proxy.get(LUFT_TEMP_MAX);
    }

    @Override
    public void setLuftTempMax(Float luftTempMax) {
        $proxy.set(LUFT_TEMP_MAX, luftTempMax);
    }

    @Override
    public Float getLuftTempAbs() {
        return $proxy.get(LUFT_TEMP_ABS);
    }

    @Override
    public void setLuftTempAbs(Float luftTempAbs) {
        $proxy.set(LUFT_TEMP_ABS, luftTempAbs);
    }

    @Override
    public Float getSchneeHoeheAbsolut() {
        return $proxy.get(SCHNEE_HOEHE_ABSOLUT);
    }

    @Override
    public void setSchneeHoeheAbsolut(Float schneeHoeheAbsolut) {
        $proxy.set(SCHNEE_HOEHE_ABSOLUT, schneeHoeheAbsolut);
    }

    /**
     * Returns the Double longitude, or null when no coordinate is stored.
     */
    @Override
    public Double getLongitude() {
        return $proxy.get(LONGITUDE);
    }

    @Override
    public void setLongitude(Double longitude) {
        $proxy.set(LONGITUDE, longitude);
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
    public Float getSeeHoehe() {
        return $proxy.get(SEE_HOEHE);
    }

    @Override
    public void setSeeHoehe(Float seeHoehe) {
        $proxy.set(SEE_HOEHE, seeHoehe);
    }

    /**
     * Returns a boxed Integer. A caller that needs an int must first handle null.
     */
    @Override
    public Integer getCat() {
        return $proxy.get(CAT);
    }

    @Override
    public void setCat(Integer cat) {
        $proxy.set(CAT, cat);
    }

    @Override
    public Float getSchneeHoehe48h() {
        return $proxy.get(SCHNEE_HOEHE48H);
    }

    @Override
    public void setSchneeHoehe48h(Float schneeHoehe48h) {
        $proxy.set(SCHNEE_HOEHE48H, schneeHoehe48h);
    }

    @Override
    public Float getSchneeHoehe72h() {
        return $proxy.get(SCHNEE_HOEHE72H);
    }

    @Override
    public void setSchneeHoehe72h(Float schneeHoehe72h) {
        $proxy.set(SCHNEE_HOEHE72H, schneeHoehe72h);
    }

    @Override
    public Float getWindRichtung() {
        return $proxy.get(WIND_RICHTUNG);
    }

    @Override
    public void setWindRichtung(Float windRichtung) {
        $proxy.set(WIND_RICHTUNG, windRichtung);
    }

    @Override
    public Float getWindBoe() {
        return $proxy.get(WIND_BOE);
    }

    @Override
    public void setWindBoe(Float windBoe) {
        $proxy.set(WIND_BOE, windBoe);
    }

    /**
     * Returns the Double latitude through the proxy, the counterpart of getLongitude.
     */
    @Override
    public Double getLatitude() {
        return $proxy.get(LATITUDE);
    }

    @Override
    public void setLatitude(Double latitude) {
        $proxy.set(LATITUDE, latitude);
    }

    @Override
    public Float getWindGeschwindigkeit() {
        return $proxy.get(WIND_GESCHWINDIGKEIT);
    }

    @Override
    public void setWindGeschwindigkeit(Float windGeschwindigkeit) {
        $proxy.set(WIND_GESCHWINDIGKEIT, windGeschwindigkeit);
    }

    /**
     * Two objects are equal only when both are StationEntity instances and their proxies compare
     * equal. A plain Station is never equal to a StationEntity, even with the same values.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof StationEntity && ((StationEntity) obj).$proxy.equals($proxy);
    }

    /**
     * Delegates to the same proxy as equals, so two entities that are equal also produce the same
     * hash.
     */
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * Delegates the text form to the proxy, so the output reflects requery's view of the entity
     * rather than a format defined in this class.
     */
    @Override
    public String toString() {
        return $proxy.toString();
    }
}
