/*
 * Binds a point with latitude, longitude and a database-assigned id to requery persistence. LON,
 * ID and LAT are static attribute descriptors, and each pairs raw access to an inherited field
 * with access to a per-field PropertyState slot. $TYPE gathers the three with a factory and a hook
 * to each instance's proxy. Every instance sends its public getters and setters through its own
 * EntityProxy, which reaches the fields via those descriptors, so the descriptors must exist
 * before any instance is built. Equality, hash and text form all come from the proxy.
 */
package com.ixberia.persistence.requery.model.misc;

import io.requery.meta.NumericAttribute;

public class RQGeoPoint2DEntity extends RQGeoPoint2D implements io.requery.Persistable {
    /**
     * Nullable, non-key longitude column. The first Property reads and writes the raw inherited
     * field and skips the proxy. The second gives requery a slot to record the value's state, such
     * as loaded or modified.
     */
    public static final NumericAttribute<RQGeoPoint2DEntity, Double> LON =
            new io.requery.meta.AttributeBuilder<RQGeoPoint2DEntity, Double>("lon", Double.class)
                    .setProperty(new io.requery.proxy.Property<RQGeoPoint2DEntity, Double>() {
                        @Override
                        public Double get(RQGeoPoint2DEntity entity) {
                            return entity.lon;
                        }

                        @Override
                        public void set(RQGeoPoint2DEntity entity, Double value) {
                            entity.lon = value;
                        }
                    }).setPropertyName("lon")
                    .setPropertyState(new io.requery.proxy.Property<RQGeoPoint2DEntity, io.requery.proxy.PropertyState>() {
                        @Override
                        public io.requery.proxy.PropertyState get(RQGeoPoint2DEntity entity) {
                            return entity.$lon_state;
                        }

                        @Override
                        public void set(RQGeoPoint2DEntity entity, io.requery.proxy.PropertyState value) {
                            entity.$lon_state = value;
                        }
                    })
                    .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false)
                    .buildNumeric();
    /**
     * Primary key, marked generated and read-only, so the database assigns it on insert and the
     * class offers getId with no setter. The raw field setter here is how requery stores the
     * assigned value.
     */
    public static final NumericAttribute<RQGeoPoint2DEntity, Long> ID =
            new io.requery.meta.AttributeBuilder<RQGeoPoint2DEntity, Long>("id", Long.class)
                    .setProperty(new io.requery.proxy.Property<RQGeoPoint2DEntity, Long>() {
                        @Override
                        public Long get(RQGeoPoint2DEntity entity) {
                            return entity.id;
                        }

                        @Override
                        public void set(RQGeoPoint2DEntity entity, Long value) {
                            entity.id = value;
                        }
                    }).setPropertyName("id")
                    .setPropertyState(new io.requery.proxy.Property<RQGeoPoint2DEntity, io.requery.proxy.PropertyState>() {
                        @Override
                        public io.requery.proxy.PropertyState get(RQGeoPoint2DEntity entity) {
                            return entity.$id_state;
                        }

                        @Override
                        public void set(RQGeoPoint2DEntity entity, io.requery.proxy.PropertyState value) {
                            entity.$id_state = value;
                        }
                    })
                    .setKey(true).setGenerated(true).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false)
                    .buildNumeric();
    public static final NumericAttribute<RQGeoPoint2DEntity, Double> LAT =
            new io.requery.meta.AttributeBuilder<RQGeoPoint2DEntity, Double>("lat", Double.class)
                    .setProperty(new io.requery.proxy.Property<RQGeoPoint2DEntity, Double>() {
                        @Override
                        public Double get(RQGeoPoint2DEntity entity) {
                            return entity.lat;
                        }

                        @Override
                        public void set(RQGeoPoint2DEntity entity, Double value) {
                            entity.lat = value;
                        }
                    }).setPropertyName("lat")
                    .setPropertyState(new io.requery.proxy.Property<RQGeoPoint2DEntity, io.requery.proxy.PropertyState>() {
                        @Override
                        public io.requery.proxy.PropertyState get(RQGeoPoint2DEntity entity) {
                            return entity.$lat_state;
                        }

                        @Override
                        public void set(RQGeoPoint2DEntity entity, io.requery.proxy.PropertyState value) {
                            entity.$lat_state = value;
                        }
                    })
                    .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false)
                    .buildNumeric();
    /**
     * Must follow LON, ID and LAT, because static fields initialize in textual order and this
     * initializer reads them. The factory is how requery builds blank instances when reading rows.
     * The proxy provider maps each instance to its own proxy.
     */
    public static final io.requery.meta.Type<RQGeoPoint2DEntity> $TYPE =
            new io.requery.meta.TypeBuilder<RQGeoPoint2DEntity>(RQGeoPoint2DEntity.class, "RQGeoPoint2D")
                    .setBaseType(RQGeoPoint2D.class).setCacheable(true).setImmutable(false)
                    .setReadOnly(false).setStateless(false).setView(false).setFactory(new io.requery.util.function.Supplier<RQGeoPoint2DEntity>() {
                @Override
                public RQGeoPoint2DEntity get() {
                    return new RQGeoPoint2DEntity();
                }
            }).setProxyProvider(new io.requery.util.function.Function<RQGeoPoint2DEntity, io.requery.proxy.EntityProxy<RQGeoPoint2DEntity>>() {
                @Override
                public io.requery.proxy.EntityProxy<RQGeoPoint2DEntity> apply(RQGeoPoint2DEntity entity) {
                    return entity.$proxy;
                }
            }).addAttribute(LON).addAttribute(ID).addAttribute(LAT).build();

    /**
     * Created per instance, once the static $TYPE is ready. Being transient keeps it out of Java
     * serialization, and being final ties each entity to one proxy for its whole life.
     */
    private final transient io.requery.proxy.EntityProxy<RQGeoPoint2DEntity> $proxy = new io.requery.proxy.EntityProxy<>(this, $TYPE);
    /**
     * One state slot per column, read and written only through the attribute descriptors above.
     */
    private io.requery.proxy.PropertyState $lon_state;
    private io.requery.proxy.PropertyState $id_state;
    private io.requery.proxy.PropertyState $lat_state;

    @Override
    public Long getId() {
        // Read through the proxy, not the field, so requery's state tracking applies. There is no
        // matching setter because ID is read-only.
        return $proxy.get(ID);
    }

    @Override
    public Double getLat() {
        return $proxy.get(LAT);
    }

    @Override
    public void setLat(Double value) {
        // Writing through the proxy rather than the field is what lets requery see the change at
        // the next update.
        $proxy.set(LAT, value);
    }

    @Override
    public Double getLon() {
        return $proxy.get(LON);
    }

    @Override
    public void setLon(Double value) {
        $proxy.set(LON, value);
    }

    @Override
    public boolean equals(Object obj) {
        // Two entities are equal only when their proxies are equal. A null or other-class argument
        // fails the instanceof test and yields false.
        return obj instanceof RQGeoPoint2DEntity && ((RQGeoPoint2DEntity) obj).$proxy.equals($proxy);
    }

    @Override
    public int hashCode() {
        // Delegates to the proxy so it stays consistent with equals.
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        return $proxy.toString();
    }
}
