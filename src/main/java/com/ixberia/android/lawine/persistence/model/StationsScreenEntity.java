/*
 * Binds the StationsScreen model to requery. Static attribute descriptors expose each persisted
 * field and its state slot through Property accessors, and $TYPE groups them with a factory and a
 * proxy provider. Each instance owns an EntityProxy built from $TYPE, and the overridden getters
 * and setters read and write through it so requery can track loaded and modified state. The
 * constructor hooks the proxy's delete and insert events to the lifecycle methods inherited from
 * StationsScreen. temp and screenBase are plain field accessors kept outside the proxy.
 */
package com.ixberia.android.lawine.persistence.model;

import com.ixberia.persistence.requery.model.screen.RQScreenBase;

import io.requery.CascadeAction;
import io.requery.Persistable;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.Cardinality;
import io.requery.meta.ListAttributeBuilder;
import io.requery.meta.NumericAttribute;
import io.requery.meta.StringAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.PostInsertListener;
import io.requery.proxy.PreDeleteListener;
import io.requery.proxy.PreInsertListener;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import java.util.List;

public class StationsScreenEntity extends StationsScreen implements Persistable {

    /**
     * Primary key, marked generated and read-only, so the class offers no setter. The Property
     * pair writes straight into the inherited extensionId field and its $extensionId_state slot,
     * which is how the proxy fills the key after a load or insert.
     */
    public static final NumericAttribute<StationsScreenEntity, Long> EXTENSION_ID = new AttributeBuilder<StationsScreenEntity, Long>("extensionId", Long.class)
        .setProperty(new Property<StationsScreenEntity, Long>() {
            public Long get(StationsScreenEntity instance) {
                return instance.extensionId;
            }

            public void set(StationsScreenEntity instance, Long value) {
                instance.extensionId = value;
            }
        })
        .setPropertyName("extensionId")
        .setPropertyState(new Property<StationsScreenEntity, PropertyState>() {
            public PropertyState get(StationsScreenEntity instance) {
                return instance.$extensionId_state;
            }

            public void set(StationsScreenEntity instance, PropertyState value) {
                instance.$extensionId_state = value;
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
     * One-to-many link whose foreign side is StationRegionEntity.BELONGS_TO. The Supplier defers
     * reading that field until requery asks for it, so this initializer does not need
     * StationRegionEntity to be initialized first. Cascades SAVE and DELETE mean that saving or
     * deleting this screen also saves or deletes its regions. The attribute is read-only, so only
     * a getter is exposed.
     */
    public static final Attribute<StationsScreenEntity, List<StationRegion>> STATION_REGION_LIST = new ListAttributeBuilder<StationsScreenEntity, List<StationRegion>, StationRegion>("stationRegionList", List.class, StationRegion.class)
        .setProperty(new Property<StationsScreenEntity, List<StationRegion>>() {
            public List<StationRegion> get(StationsScreenEntity instance) {
                return instance.stationRegionList;
            }

            public void set(StationsScreenEntity instance, List<StationRegion> value) {
                instance.stationRegionList = value;
            }
        })
        .setPropertyName("stationRegionList")
        .setPropertyState(new Property<StationsScreenEntity, PropertyState>() {
            public PropertyState get(StationsScreenEntity instance) {
                return instance.$stationRegionList_state;
            }

            public void set(StationsScreenEntity instance, PropertyState value) {
                instance.$stationRegionList_state = value;
            }
        })
        .setGenerated(false)
        .setReadOnly(true)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
        .setCardinality(Cardinality.ONE_TO_MANY)
        .setMappedAttribute(new Supplier<Attribute>() {
            public Attribute get() {
                return StationRegionEntity.BELONGS_TO;
            }
        })
        .build();

    /**
     * Plain nullable numeric column, writable through setScreenBaseId. Unlike the screenBase
     * object accessors, it is registered in $TYPE and so is persisted.
     */
    public static final NumericAttribute<StationsScreenEntity, Long> SCREEN_BASE_ID = new AttributeBuilder<StationsScreenEntity, Long>("screenBaseId", Long.class)
        .setProperty(new Property<StationsScreenEntity, Long>() {
            public Long get(StationsScreenEntity instance) {
                return instance.screenBaseId;
            }

            public void set(StationsScreenEntity instance, Long value) {
                instance.screenBaseId = value;
            }
        })
        .setPropertyName("screenBaseId")
        .setPropertyState(new Property<StationsScreenEntity, PropertyState>() {
            public PropertyState get(StationsScreenEntity instance) {
                return instance.$screenBaseId_state;
            }

            public void set(StationsScreenEntity instance, PropertyState value) {
                instance.$screenBaseId_state = value;
            }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .buildNumeric();

    /**
     * Nullable, non-unique string column. For example, setTitle("Alps") makes the proxy call this
     * Property's set to fill title and mark $title_state as modified.
     */
    public static final StringAttribute<StationsScreenEntity, String> TITLE = new AttributeBuilder<StationsScreenEntity, String>("title", String.class)
        .setProperty(new Property<StationsScreenEntity, String>() {
            public String get(StationsScreenEntity instance) {
                return instance.title;
            }

            public void set(StationsScreenEntity instance, String value) {
                instance.title = value;
            }
        })
        .setPropertyName("title")
        .setPropertyState(new Property<StationsScreenEntity, PropertyState>() {
            public PropertyState get(StationsScreenEntity instance) {
                return instance.$title_state;
            }

            public void set(StationsScreenEntity instance, PropertyState value) {
                instance.$title_state = value;
            }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .buildString();

    /**
     * Entity metadata stored under the name StationsScreen. The factory lets requery create blank
     * instances when mapping rows, and the proxy provider hands back each instance's own $proxy.
     * Only the four attributes added here are persisted; temp and screenBase are not among them.
     */
    public static final Type<StationsScreenEntity> $TYPE = new TypeBuilder<StationsScreenEntity>(StationsScreenEntity.class, "StationsScreen")
        .setBaseType(StationsScreen.class)
        .setCacheable(true)
        .setImmutable(false)
        .setReadOnly(false)
        .setStateless(false)
        .setView(false)
        .setFactory(new Supplier<StationsScreenEntity>() {
            public StationsScreenEntity get() {
                return new StationsScreenEntity();
            }
        })
        .setProxyProvider(new Function<StationsScreenEntity, EntityProxy<StationsScreenEntity>>() {
            public EntityProxy<StationsScreenEntity> apply(StationsScreenEntity entity) {
                return entity.$proxy;
            }
        })
        .addAttribute(EXTENSION_ID)
        .addAttribute(STATION_REGION_LIST)
        .addAttribute(TITLE)
        .addAttribute(SCREEN_BASE_ID)
        .build();

    /**
     * State slots written by the PropertyState accessors above; the proxy uses them to know
     * whether each field has been loaded or modified.
     */
    private PropertyState $extensionId_state;
    private PropertyState $screenBaseId_state;
    private PropertyState $stationRegionList_state;
    private PropertyState $title_state;
    /**
     * One proxy per instance, built from the static $TYPE, which already exists before any
     * instance does. It is transient, so Java serialization skips it. As a field initializer it
     * runs after super() returns and before the constructor body registers listeners on it.
     */
    private final transient EntityProxy<StationsScreenEntity> $proxy = new EntityProxy<StationsScreenEntity>(this, $TYPE);

    public StationsScreenEntity() {
        super();
        // Forwards requery's pre-delete event to the inherited beforeDelete hook. The two
        // listeners below do the same for beforeInsert and afterInsert, so persisting through
        // requery fires these hooks without the model referring to the proxy.
        $proxy.modifyListeners().addPreDeleteListener(new PreDeleteListener<StationsScreenEntity>() {
            @Override
            public void preDelete(StationsScreenEntity entity) {
                StationsScreenEntity.this.beforeDelete();
            }
        });
        $proxy.modifyListeners().addPreInsertListener(new PreInsertListener<StationsScreenEntity>() {
            @Override
            public void preInsert(StationsScreenEntity entity) {
                StationsScreenEntity.this.beforeInsert();
            }
        });
        $proxy.modifyListeners().addPostInsertListener(new PostInsertListener<StationsScreenEntity>() {
            @Override
            public void postInsert(StationsScreenEntity entity) {
                StationsScreenEntity.this.afterInsert();
            }
        });
    }

    @Override
    public Long getExtensionId() {
        return $proxy.get(EXTENSION_ID);
    }

    /**
     * temp is read and written directly, not through the proxy, so changes to it are neither
     * tracked nor saved by requery.
     */
    public List<StationRegion> getTemp() {
        return temp;
    }

    public void setTemp(List<StationRegion> temp) {
        this.temp = temp;
    }

    @Override
    public List<StationRegion> getStationRegionList() {
        // Read through the proxy like the column getters. There is no matching setter because
        // STATION_REGION_LIST is read-only.
        return $proxy.get(STATION_REGION_LIST);
    }

    @Override
    public Long getScreenBaseId() {
        return $proxy.get(SCREEN_BASE_ID);
    }

    @Override
    public void setScreenBaseId(Long screenBaseId) {
        $proxy.set(SCREEN_BASE_ID, screenBaseId);
    }

    @Override
    public RQScreenBase getScreenBase() {
        // screenBase bypasses the proxy and is not an attribute of $TYPE. Only the id in
        // SCREEN_BASE_ID is persisted, and setting this object does not change screenBaseId.
        return screenBase;
    }

    @Override
    public void setScreenBase(RQScreenBase screenBase) {
        this.screenBase = screenBase;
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
    public boolean equals(Object obj) {
        // Equality and hashCode both delegate to the proxy so they stay consistent. An object that
        // is not a StationsScreenEntity is never equal.
        return obj instanceof StationsScreenEntity && ((StationsScreenEntity) obj).$proxy.equals($proxy);
    }

    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }
}
