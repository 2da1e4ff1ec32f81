/*
 * Persists a point of interest: a generated extension id, a screen-base id, text fields, three
 * coordinates and a lazily loaded amend menu held in a converted column. Static attribute
 * descriptors each pair raw field access with a per-field PropertyState slot, and $TYPE gathers
 * all eleven with a factory and a proxy hook. Each instance owns an EntityProxy through which most
 * getters and setters pass. The constructor hooks the proxy's pre-delete, pre-insert and
 * pre-update events to RQPoi's callbacks, so the screen loader hears of each write before it runs.
 * Distance and the screen-base object stay outside the proxy and are not attributes of this type.
 */
package com.ixberia.persistence.requery.model.misc;

import com.ixberia.persistence.requery.converter.LazyScreenLoaderConverter;
import com.ixberia.persistence.requery.loader.LazyScreenLoader;
import com.ixberia.persistence.requery.model.screen.RQScreenBase;

import io.requery.meta.NumericAttribute;
import io.requery.meta.QueryAttribute;
import io.requery.meta.StringAttribute;

public class RQPoiEntity extends RQPoi implements io.requery.Persistable {
    /**
     * Primary key, named extensionId. It is generated and read-only, so requery assigns it through
     * this raw setter, and the class exposes only getExtensionId.
     */
    public static final NumericAttribute<RQPoiEntity, Long> EXTENSION_ID =
            new io.requery.meta.AttributeBuilder<RQPoiEntity, Long>("extensionId", Long.class)
                    .setProperty(new io.requery.proxy.Property<RQPoiEntity, Long>() {
                        @Override
                        public Long get(RQPoiEntity entity) {
                            return entity.extensionId;
                        }

                        @Override
                        public void set(RQPoiEntity entity, Long value) {
                            entity.extensionId = value;
                        }
                    }).setPropertyName("extensionId")
                    .setPropertyState(new io.requery.proxy.Property<RQPoiEntity, io.requery.proxy.PropertyState>() {
                        @Override
                        public io.requery.proxy.PropertyState get(RQPoiEntity entity) {
                            return entity.$extensionId_state;
                        }

                        @Override
                        public void set(RQPoiEntity entity, io.requery.proxy.PropertyState value) {
                            entity.$extensionId_state = value;
                        }
                    })
                    .setKey(true).setGenerated(true).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false)
                    .buildNumeric();
    /**
     * Built with build() rather than buildNumeric or buildString, which gives a plain
     * QueryAttribute. LazyScreenLoaderConverter turns the loader object into its stored column
     * form and back. RQPoi's getAmendMenu and setAmendMenu reach the amend MenuScreen through this
     * loader, and its onUpsert and onDelete hooks run from the listeners wired in the constructor.
     */
    public static final QueryAttribute<RQPoiEntity, LazyScreenLoader> LAZY_SCREEN_LOADER =
            new io.requery.meta.AttributeBuilder<RQPoiEntity, LazyScreenLoader>("lazyScreenLoader", LazyScreenLoader.class)
                    .setProperty(new io.requery.proxy.Property<RQPoiEntity, LazyScreenLoader>() {
                        @Override
                        public LazyScreenLoader get(RQPoiEntity entity) {
                            return entity.lazyScreenLoader;
                        }

                        @Override
                        public void set(RQPoiEntity entity, LazyScreenLoader value) {
                            entity.lazyScreenLoader = value;
                        }
                    }).setPropertyName("lazyScreenLoader")
                    .setPropertyState(new io.requery.proxy.Property<RQPoiEntity, io.requery.proxy.PropertyState>() {
                        @Override
                        public io.requery.proxy.PropertyState get(RQPoiEntity entity) {
                            return entity.$lazyScreenLoader_state;
                        }

                        @Override
                        public void set(RQPoiEntity entity, io.requery.proxy.PropertyState value) {
                            entity.$lazyScreenLoader_state = value;
                        }
                    })
                    .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false)
                    .setConverter(new LazyScreenLoaderConverter()).build();
    /**
     * Holds only the id of the related screen base. setScreenBase below assigns the object field
     * alone and leaves this id unchanged, so changing the stored link goes through
     * setScreenBaseId.
     */
    public static final NumericAttribute<RQPoiEntity, Long> SCREEN_BASE_ID =
            new io.requery.meta.AttributeBuilder<RQPoiEntity, Long>("screenBaseId", Long.class)
                    .setProperty(new io.requery.proxy.Property<RQPoiEntity, Long>() {
                        @Override
                        public Long get(RQPoiEntity entity) {
                            return entity.screenBaseId;
                        }

                        @Override
                        public void set(RQPoiEntity entity, Long value) {
                            entity.screenBaseId = value;
                        }
                    }).setPropertyName("screenBaseId")
                    .setPropertyState(new io.requery.proxy.Property<RQPoiEntity, io.requery.proxy.PropertyState>() {
                        @Override
                        public io.requery.proxy.PropertyState get(RQPoiEntity entity) {
                            return entity.$screenBaseId_state;
                        }

                        @Override
                        public void set(RQPoiEntity entity, io.requery.proxy.PropertyState value) {
                            entity.$screenBaseId_state = value;
                        }
                    })
                    .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false)
                    .buildNumeric();
    /**
     * buildString yields a StringAttribute, which adds string query operations such as like.
     * Nullable, not unique, and loaded eagerly.
     */
    public static final StringAttribute<RQPoiEntity, String> SUBTITLE =
            new io.requery.meta.AttributeBuilder<RQPoiEntity, String>("subtitle", String.class)
                    .setProperty(new io.requery.proxy.Property<RQPoiEntity, String>() {
                        @Override
                        public String get(RQPoiEntity entity) {
                            return entity.subtitle;
                        }

                        @Override
                        public void set(RQPoiEntity entity, String value) {
                            entity.subtitle = value;
                        }
                    }).setPropertyName("subtitle")
                    .setPropertyState(new io.requery.proxy.Property<RQPoiEntity, io.requery.proxy.PropertyState>() {
                        @Override
                        public io.requery.proxy.PropertyState get(RQPoiEntity entity) {
                            return entity.$subtitle_state;
                        }

                        @Override
                        public void set(RQPoiEntity entity, io.requery.proxy.PropertyState value) {
                            entity.$subtitle_state = value;
                        }
                    })
                    .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false)
                    .buildString();
    /**
     * Same pattern as SUBTITLE: an eagerly loaded, nullable, non-unique string column.
     */
    public static final StringAttribute<RQPoiEntity, String> TITLE =
            new io.requery.meta.AttributeBuilder<RQPoiEntity, String>("title", String.class)
                    .setProperty(new io.requery.proxy.Property<RQPoiEntity, String>() {
                        @Override
                        public String get(RQPoiEntity entity) {
                            return entity.title;
                        }

                        @Override
                        public void set(RQPoiEntity entity, String value) {
                            entity.title = value;
                        }
                    }).setPropertyName("title")
                    .setPropertyState(new io.requery.proxy.Property<RQPoiEntity, io.requery.proxy.PropertyState>() {
                        @Override
                        public io.requery.proxy.PropertyState get(RQPoiEntity entity) {
                            return entity.$title_state;
                        }

                        @Override
                        public void set(RQPoiEntity entity, io.requery.proxy.PropertyState value) {
                            entity.$title_state = value;
                        }
                    })
                    .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false)
                    .buildString();
    /**
     * RQPoi.isCoordinateSet reads this through getLat, and there a null or zero value counts as
     * unset.
     */
    public static final NumericAttribute<RQPoiEntity, Double> LAT =
            new io.requery.meta.AttributeBuilder<RQPoiEntity, Double>("lat", Double.class)
                    .setProperty(new io.requery.proxy.Property<RQPoiEntity, Double>() {
                        @Override
                        public Double get(RQPoiEntity entity) {
                            return entity.lat;
                        }

                        @Override
                        public void set(RQPoiEntity entity, Double value) {
                            entity.lat = value;
                        }
                    }).setPropertyName("lat")
                    .setPropertyState(new io.requery.proxy.Property<RQPoiEntity, io.requery.proxy.PropertyState>() {
                        @Override
                        public io.requery.proxy.PropertyState get(RQPoiEntity entity) {
                            return entity.$lat_state;
                        }

                        @Override
                        public void set(RQPoiEntity entity, io.requery.proxy.PropertyState value) {
                            entity.$lat_state = value;
                        }
                    })
                    .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false)
                    .buildNumeric();
    /**
     * Stored with lat and lon but never consulted by isCoordinateSet, so a point that has only an
     * altitude still reports no coordinate.
     */
    public static final NumericAttribute<RQPoiEntity, Double> ALTITUDE =
            new io.requery.meta.AttributeBuilder<RQPoiEntity, Double>("altitude", Double.class)
                    .setProperty(new io.requery.proxy.Property<RQPoiEntity, Double>() {
                        @Override
                        public Double get(RQPoiEntity entity) {
                            return entity.altitude;
                        }

                        @Override
                        public void set(RQPoiEntity entity, Double value) {
                            entity.altitude = value;
                        }
                    }).setPropertyName("altitude")
                    .setPropertyState(new io.requery.proxy.Property<RQPoiEntity, io.requery.proxy.PropertyState>() {
                        @Override
                        public io.requery.proxy.PropertyState get(RQPoiEntity entity) {
                            return entity.$altitude_state;
                        }

                        @Override
                        public void set(RQPoiEntity entity, io.requery.proxy.PropertyState value) {
                            entity.$altitude_state = value;
                        }
                    })
                    .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false)
                    .buildNumeric();
    /**
     * THUMB, DESCRIPTION and LOGO follow the same string pattern as TITLE.
     */
    public static final StringAttribute<RQPoiEntity, String> THUMB =
            new io.requery.meta.AttributeBuilder<RQPoiEntity, String>("thumb", String.class)
                    .setProperty(new io.requery.proxy.Property<RQPoiEntity, String>() {
                        @Override
                        public String get(RQPoiEntity entity) {
                            return entity.thumb;
                        }

                        @Override
                        public void set(RQPoiEntity entity, String value) {
                            entity.thumb = value;
                        }
                    }).setPropertyName("thumb")
                    .setPropertyState(new io.requery.proxy.Property<RQPoiEntity, io.requery.proxy.PropertyState>() {
                        @Override
                        public io.requery.proxy.PropertyState get(RQPoiEntity entity) {
                            return entity.$thumb_state;
                        }

                        @Override
                        public void set(RQPoiEntity entity, io.requery.proxy.PropertyState value) {
                            entity.$thumb_state = value;
                        }
                    })
                    .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false)
                    .buildString();
    public static final StringAttribute<RQPoiEntity, String> DESCRIPTION =
            new io.requery.meta.AttributeBuilder<RQPoiEntity, String>("description", String.class)
                    .setProperty(new io.requery.proxy.Property<RQPoiEntity, String>() {
                        @Override
                        public String get(RQPoiEntity entity) {
                            return entity.description;
                        }

                        @Override
                        public void set(RQPoiEntity entity, String value) {
                            entity.description = value;
                        }
                    }).setPropertyName("description")
                    .setPropertyState(new io.requery.proxy.Property<RQPoiEntity, io.requery.proxy.PropertyState>() {
                        @Override
                        public io.requery.proxy.PropertyState get(RQPoiEntity entity) {
                            return entity.$description_state;
                        }

                        @Override
                        public void set(RQPoiEntity entity, io.requery.proxy.PropertyState value) {
                            entity.$description_state = value;
                        }
                    })
                    .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false)
                    .buildString();
    public static final StringAttribute<RQPoiEntity, String> LOGO =
            new io.requery.meta.AttributeBuilder<RQPoiEntity, String>("logo", String.class)
                    .setProperty(new io.requery.proxy.Property<RQPoiEntity, String>() {
                        @Override
                        public String get(RQPoiEntity entity) {
                            return entity.logo;
                        }

                        @Override
                        public void set(RQPoiEntity entity, String value) {
                            entity.logo = value;
                        }
                    }).setPropertyName("logo")
                    .setPropertyState(new io.requery.proxy.Property<RQPoiEntity, io.requery.proxy.PropertyState>() {
                        @Override
                        public io.requery.proxy.PropertyState get(RQPoiEntity entity) {
                            return entity.$logo_state;
                        }

                        @Override
                        public void set(RQPoiEntity entity, io.requery.proxy.PropertyState value) {
                            entity.$logo_state = value;
                        }
                    })
                    .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false)
                    .buildString();
    /**
     * The order of declarations and the order of addAttribute calls in $TYPE differ. What matters
     * is that every descriptor precedes $TYPE, whose initializer reads them during static
     * initialization.
     */
    public static final NumericAttribute<RQPoiEntity, Double> LON =
            new io.requery.meta.AttributeBuilder<RQPoiEntity, Double>("lon", Double.class)
                    .setProperty(new io.requery.proxy.Property<RQPoiEntity, Double>() {
                        @Override
                        public Double get(RQPoiEntity entity) {
                            return entity.lon;
                        }

                        @Override
                        public void set(RQPoiEntity entity, Double value) {
                            entity.lon = value;
                        }
                    }).setPropertyName("lon")
                    .setPropertyState(new io.requery.proxy.Property<RQPoiEntity, io.requery.proxy.PropertyState>() {
                        @Override
                        public io.requery.proxy.PropertyState get(RQPoiEntity entity) {
                            return entity.$lon_state;
                        }

                        @Override
                        public void set(RQPoiEntity entity, io.requery.proxy.PropertyState value) {
                            entity.$lon_state = value;
                        }
                    })
                    .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false)
                    .buildNumeric();
    /**
     * Must come after all eleven descriptors, since static fields initialize in textual order. It
     * is named RQPoi with base type RQPoi.class, cacheable and mutable. Instances built by the
     * factory when requery reads rows still pass through the constructor, so they get the
     * lifecycle listeners too.
     */
    public static final io.requery.meta.Type<RQPoiEntity> $TYPE =
            new io.requery.meta.TypeBuilder<RQPoiEntity>(RQPoiEntity.class, "RQPoi")
                    .setBaseType(RQPoi.class).setCacheable(true).setImmutable(false)
                    .setReadOnly(false).setStateless(false).setView(false).setFactory(new io.requery.util.function.Supplier<RQPoiEntity>() {
                @Override
                public RQPoiEntity get() {
                    return new RQPoiEntity();
                }
            }).setProxyProvider(new io.requery.util.function.Function<RQPoiEntity, io.requery.proxy.EntityProxy<RQPoiEntity>>() {
                @Override
                public io.requery.proxy.EntityProxy<RQPoiEntity> apply(RQPoiEntity entity) {
                    return entity.$proxy;
                }
            }).addAttribute(EXTENSION_ID).addAttribute(LAZY_SCREEN_LOADER).addAttribute(DESCRIPTION).addAttribute(THUMB).addAttribute(LOGO).addAttribute(TITLE).addAttribute(LON).addAttribute(ALTITUDE).addAttribute(SCREEN_BASE_ID).addAttribute(SUBTITLE).addAttribute(LAT).build();

    /**
     * Initialized after super() returns and before the constructor body runs, so the listener
     * registration below can use it. Being transient keeps it out of Java serialization.
     */
    private final transient io.requery.proxy.EntityProxy<RQPoiEntity> $proxy = new io.requery.proxy.EntityProxy<>(this, $TYPE);
    /**
     * One PropertyState slot per persisted attribute, eleven in all. distance and screenBase have
     * none because they are not attributes of $TYPE.
     */
    private io.requery.proxy.PropertyState $extensionId_state;
    private io.requery.proxy.PropertyState $lazyScreenLoader_state;
    private io.requery.proxy.PropertyState $screenBaseId_state;
    private io.requery.proxy.PropertyState $subtitle_state;
    private io.requery.proxy.PropertyState $title_state;
    private io.requery.proxy.PropertyState $lat_state;
    private io.requery.proxy.PropertyState $altitude_state;
    private io.requery.proxy.PropertyState $thumb_state;
    private io.requery.proxy.PropertyState $description_state;
    private io.requery.proxy.PropertyState $logo_state;
    private io.requery.proxy.PropertyState $lon_state;

    /**
     * Every instance registers the three listeners, whether a caller built it or the $TYPE factory
     * did, so the lifecycle callbacks fire however the entity was created. The callbacks call
     * methods on getLazyScreenLoader() directly, so a null loader throws NullPointerException on
     * delete, insert or update.
     */
    public RQPoiEntity() {
        super();
        // Before a delete, runs RQPoi.beforeDelete, which calls the superclass hook first and then
        // the loader's onDelete.
        $proxy.modifyListeners().addPreDeleteListener(new io.requery.proxy.PreDeleteListener<RQPoiEntity>() {
            @Override
            public void preDelete(RQPoiEntity entity) {
                RQPoiEntity.this.beforeDelete();
            }
        });
        // Insert and update share beforeUpsert, which calls the loader's onUpsert before the row
        // is written.
        $proxy.modifyListeners().addPreInsertListener(new io.requery.proxy.PreInsertListener<RQPoiEntity>() {
            @Override
            public void preInsert(RQPoiEntity entity) {
                RQPoiEntity.this.beforeUpsert();
            }
        });
        // Same callback as insert, so an update notifies the loader the same way an insert does.
        $proxy.modifyListeners().addPreUpdateListener(new io.requery.proxy.PreUpdateListener<RQPoiEntity>() {
            @Override
            public void preUpdate(RQPoiEntity entity) {
                RQPoiEntity.this.beforeUpsert();
            }
        });
    }

    @Override
    public Long getExtensionId() {
        // No setter exists, because EXTENSION_ID is read-only and the database assigns it.
        return $proxy.get(EXTENSION_ID);
    }

    @Override
    public Float getDistance() {
        // A plain field read that skips the proxy. distance is @Transient in RQPoi, so a value set
        // here never reaches the database, and an entity freshly loaded by the factory has null
        // here.
        return distance;
    }

    @Override
    public void setDistance(Float distance) {
        this.distance = distance;
    }

    @Override
    public LazyScreenLoader getLazyScreenLoader() {
        // Public override of RQPoi's protected abstract hook. It returns whatever the proxy holds,
        // and both the pre-write callbacks and the amend-menu methods act on that object.
        return $proxy.get(LAZY_SCREEN_LOADER);
    }

    public void setLazyScreenLoader(LazyScreenLoader value) {
        // Setting through the proxy records the change so the next update writes it. There is no
        // @Override because RQPoi declares only the getter.
        $proxy.set(LAZY_SCREEN_LOADER, value);
    }

    @Override
    public RQScreenBase getScreenBase() {
        // screenBase is an inherited field with no attribute in $TYPE. This getter and
        // setScreenBase skip the proxy, so the proxy neither tracks nor loads that object.
        return screenBase;
    }

    @Override
    public void setScreenBase(RQScreenBase value) {
        // Assigns only the object and leaves SCREEN_BASE_ID as it was.
        this.screenBase = value;
    }

    @Override
    public Long getScreenBaseId() {
        return $proxy.get(SCREEN_BASE_ID);
    }

    @Override
    public void setScreenBaseId(Long value) {
        $proxy.set(SCREEN_BASE_ID, value);
    }

    @Override
    public String getSubtitle() {
        return $proxy.get(SUBTITLE);
    }

    @Override
    public void setSubtitle(String value) {
        $proxy.set(SUBTITLE, value);
    }

    @Override
    public String getTitle() {
        return $proxy.get(TITLE);
    }

    @Override
    public void setTitle(String value) {
        $proxy.set(TITLE, value);
    }

    @Override
    public Double getLat() {
        // isCoordinateSet pairs this with getLon. For example, lat 41.39 with lon 2.17 counts as
        // set, but lat 41.39 with lon 0.0, or a null on either side, counts as unset.
        return $proxy.get(LAT);
    }

    @Override
    public void setLat(Double value) {
        $proxy.set(LAT, value);
    }

    @Override
    public Double getAltitude() {
        return $proxy.get(ALTITUDE);
    }

    @Override
    public void setAltitude(Double value) {
        $proxy.set(ALTITUDE, value);
    }

    @Override
    public String getThumb() {
        return $proxy.get(THUMB);
    }

    @Override
    public void setThumb(String value) {
        $proxy.set(THUMB, value);
    }

    @Override
    public String getDescription() {
        return $proxy.get(DESCRIPTION);
    }

    @Override
    public void setDescription(String value) {
        $proxy.set(DESCRIPTION, value);
    }

    @Override
    public String getLogo() {
        return $proxy.get(LOGO);
    }

    @Override
    public void setLogo(String value) {
        $proxy.set(LOGO, value);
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
        // Equality and hash both delegate to the proxy, which keeps them consistent. A null or
        // other-class argument fails instanceof and yields false.
        return obj instanceof RQPoiEntity && ((RQPoiEntity) obj).$proxy.equals($proxy);
    }

    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }
}
