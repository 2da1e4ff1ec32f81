/*
 * Maps a report with a generated key, a title, a screen-base id and a one-to-many list of region
 * blocks onto requery's metadata model. Each static attribute pairs a field accessor with a
 * PropertyState accessor. $TYPE gathers them with a factory and a proxy provider, so the library
 * can create instances and reach each one's EntityProxy. Persisted getters and setters go through
 * that proxy, which tracks state per attribute, while temp and screenBase are read and written as
 * plain fields. The constructor connects the base class's insert and delete callbacks to the
 * proxy's listener lists.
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

public class RegionsShortReportEntity extends RegionsShortReport implements Persistable {
    /**
     * Primary key filled in by the database. Because it is generated and read-only there is no
     * public setter, and the library writes the inserted id back through the Property setter
     * below. It is nullable because a new, unsaved instance has no id yet.
     */
    public static final NumericAttribute<RegionsShortReportEntity, Long> EXTENSION_ID = new AttributeBuilder<RegionsShortReportEntity, Long>("extensionId", Long.class)
            .setProperty(new Property<RegionsShortReportEntity, Long>() {
                @Override
                public Long get(RegionsShortReportEntity instance) {
                    return instance.extensionId;
                }

                @Override
                public void set(RegionsShortReportEntity instance, Long value) {
                    instance.extensionId = value;
                }
            })
            .setPropertyName("extensionId")
            .setPropertyState(new Property<RegionsShortReportEntity, PropertyState>() {
                @Override
                public PropertyState get(RegionsShortReportEntity instance) {
                    return instance.$extensionId_state;
                }

                @Override
                public void set(RegionsShortReportEntity instance, PropertyState value) {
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
     * One-to-many link to region blocks, resolved from the other side through
     * RegionCurrentBlockEntity.PARENT rather than through a column here. Cascade SAVE and DELETE
     * mean that saving this report also saves its blocks, and deleting it also deletes them.
     */
    public static final Attribute<RegionsShortReportEntity, List<RegionCurrentBlock>> REGIONS = new ListAttributeBuilder<RegionsShortReportEntity, List<RegionCurrentBlock>, RegionCurrentBlock>("regions", List.class, RegionCurrentBlock.class)
        .setProperty(new Property<RegionsShortReportEntity, List<RegionCurrentBlock>>() {
            @Override
            public List<RegionCurrentBlock> get(RegionsShortReportEntity instance) {
                return instance.regions;
            }

            @Override
            public void set(RegionsShortReportEntity instance, List<RegionCurrentBlock> value) {
                instance.regions = value;
            }
        })
        .setPropertyName("regions")
        .setPropertyState(new Property<RegionsShortReportEntity, PropertyState>() {
            @Override
            public PropertyState get(RegionsShortReportEntity instance) {
                return instance.$regions_state;
            }

            @Override
            public void set(RegionsShortReportEntity instance, PropertyState value) {
                instance.$regions_state = value;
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
            @Override
            public Attribute get() {
                return RegionCurrentBlockEntity.PARENT;
            }
        })
        .build();

    /**
     * Writable, nullable id of the linked screen base. Only this number is stored, not the
     * RQScreenBase object held in screenBase.
     */
    public static final NumericAttribute<RegionsShortReportEntity, Long> SCREEN_BASE_ID = new AttributeBuilder<RegionsShortReportEntity, Long>("screenBaseId", Long.class)
            .setProperty(new Property<RegionsShortReportEntity, Long>() {
                @Override
                public Long get(RegionsShortReportEntity instance) {
                    return instance.screenBaseId;
                }

                @Override
                public void set(RegionsShortReportEntity instance, Long value) {
                    instance.screenBaseId = value;
                }
            })
            .setPropertyName("screenBaseId")
            .setPropertyState(new Property<RegionsShortReportEntity, PropertyState>() {
                @Override
                public PropertyState get(RegionsShortReportEntity instance) {
                    return instance.$screenBaseId_state;
                }

                @Override
                public void set(RegionsShortReportEntity instance, PropertyState value) {
                    instance.$screenBaseId_state = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .buildNumeric();

    public static final StringAttribute<RegionsShortReportEntity, String> TITLE = new AttributeBuilder<RegionsShortReportEntity, String>("title", String.class)
            .setProperty(new Property<RegionsShortReportEntity, String>() {
                @Override
                public String get(RegionsShortReportEntity instance) {
                    return instance.title;
                }

                @Override
                public void set(RegionsShortReportEntity instance, String value) {
                    instance.title = value;
                }
            })
            .setPropertyName("title")
            .setPropertyState(new Property<RegionsShortReportEntity, PropertyState>() {
                @Override
                public PropertyState get(RegionsShortReportEntity instance) {
                    return instance.$title_state;
                }

                @Override
                public void set(RegionsShortReportEntity instance, PropertyState value) {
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
     * Must stay below the attribute fields: static initializers run in source order, so declaring
     * it earlier would pass null attributes to addAttribute. The factory gives the library a
     * no-argument way to build instances when reading rows, and the proxy provider returns each
     * instance's own proxy.
     */
    public static final Type<RegionsShortReportEntity> $TYPE = new TypeBuilder<>(RegionsShortReportEntity.class, "RegionsShortReport")
            .setBaseType(RegionsShortReport.class)
            .setCacheable(true)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(false)
            .setView(false)
            .setFactory(new Supplier<RegionsShortReportEntity>() {
                @Override
                public RegionsShortReportEntity get() {
                    return new RegionsShortReportEntity();
                }
            })
            .setProxyProvider(new Function<RegionsShortReportEntity, EntityProxy<RegionsShortReportEntity>>() {
                @Override
                public EntityProxy<RegionsShortReportEntity> apply(RegionsShortReportEntity instance) {
                    return instance.$proxy;
                }
            })
            .addAttribute(EXTENSION_ID)
            .addAttribute(REGIONS)
            .addAttribute(TITLE)
            .addAttribute(SCREEN_BASE_ID)
            .build();

    /**
     * One state slot per persisted attribute, read and written only through the setPropertyState
     * accessors above.
     */
    private PropertyState $extensionId_state;
    private PropertyState $title_state;
    private PropertyState $screenBaseId_state;
    private PropertyState $regions_state;
    /**
     * Built from $TYPE, which static initialization has already completed before any instance can
     * exist. Marking it transient keeps it out of Java serialization.
     */
    private final transient EntityProxy<RegionsShortReportEntity> $proxy = new EntityProxy<>(this, $TYPE);

    /**
     * Each listener forwards to an inherited lifecycle method, so those hooks run whenever the
     * library fires insert or delete events for this instance. No update listener is registered
     * here.
     */
    public RegionsShortReportEntity() {
        $proxy.modifyListeners().addPreInsertListener(new PreInsertListener<RegionsShortReportEntity>() {
            @Override
            public void preInsert(RegionsShortReportEntity instance) {
                RegionsShortReportEntity.this.beforeInsert();
            }
        });
        $proxy.modifyListeners().addPostInsertListener(new PostInsertListener<RegionsShortReportEntity>() {
            @Override
            public void postInsert(RegionsShortReportEntity instance) {
                RegionsShortReportEntity.this.afterInsert();
            }
        });
        $proxy.modifyListeners().addPreDeleteListener(new PreDeleteListener<RegionsShortReportEntity>() {
            @Override
            public void preDelete(RegionsShortReportEntity instance) {
                RegionsShortReportEntity.this.beforeDelete();
            }
        });
    }

    @Override
    public Long getExtensionId() {
        return $proxy.get(EXTENSION_ID);
    }

    /**
     * temp is not a registered attribute, so this getter and setTemp bypass the proxy: the value
     * is neither persisted nor state-tracked.
     */
    public List<RegionCurrentBlock> getTemp() {
        return temp;
    }

    public void setTemp(List<RegionCurrentBlock> temp) {
        this.temp = temp;
    }

    /**
     * Read through the proxy so the library's loaded list is returned. There is no setter, which
     * matches the read-only attribute.
     */
    @Override
    public List<RegionCurrentBlock> getRegions() {
        return $proxy.get(REGIONS);
    }

    @Override
    public Long getScreenBaseId() {
        return $proxy.get(SCREEN_BASE_ID);
    }

    /**
     * Going through the proxy marks the attribute modified; assigning the field directly would
     * leave its state unchanged.
     */
    @Override
    public void setScreenBaseId(Long id) {
        $proxy.set(SCREEN_BASE_ID, id);
    }

    /**
     * screenBase is not among $TYPE's attributes, so this object lives only in memory. To persist
     * the link, set screenBaseId as well.
     */
    @Override
    public RQScreenBase getScreenBase() {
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

    /**
     * equals and hashCode both delegate to the proxy, which keeps them consistent for use in sets
     * and maps. Any object that is not a RegionsShortReportEntity is never equal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof RegionsShortReportEntity &&
            ((RegionsShortReportEntity) obj).$proxy.equals(this.$proxy);
    }

    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

}
