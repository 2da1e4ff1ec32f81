package com.ixberia.android.lawine.persistence.model;

import com.ixberia.parser.android.model.item.MenuItem;
import com.ixberia.persistence.requery.converter.MenuItemListConverter;
import com.ixberia.persistence.requery.model.screen.RQScreenBase;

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

import java.util.List;

@javax.annotation.Generated("io.requery.sql.EntityCodeGenerator")
public class AlbinaArchiveEntity extends AlbinaArchive implements Persistable {

    public static final NumericAttribute<AlbinaArchiveEntity, Long> EXTENSION_ID = new AttributeBuilder<AlbinaArchiveEntity, Long>("extensionId", Long.class)
            .setProperty(new Property<AlbinaArchiveEntity, Long>() {
                @Override
                public Long get(AlbinaArchiveEntity $this) {
                    return $this.extensionId;
                }
                @Override
                public void set(AlbinaArchiveEntity $this, Long value) {
                    $this.extensionId = value;
                }
            })
            .setPropertyName("extensionId")
            .setPropertyState(new Property<AlbinaArchiveEntity, PropertyState>() {
                @Override
                public PropertyState get(AlbinaArchiveEntity $this) {
                    return $this.$extensionId_state;
                }
                @Override
                public void set(AlbinaArchiveEntity $this, PropertyState value) {
                    $this.$extensionId_state = value;
                }
            })
            .setKey(true)
            .setGenerated(true)
            .setReadOnly(true)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .buildNumeric();

    public static final QueryAttribute<AlbinaArchiveEntity, List<MenuItem>> MENU_ITEMS = new AttributeBuilder<AlbinaArchiveEntity, List<MenuItem>>("menuItems", (Class) List.class)
            .setProperty(new Property<AlbinaArchiveEntity, List<MenuItem>>() {
                @Override
                public List<MenuItem> get(AlbinaArchiveEntity $this) {
                    return $this.menuItems;
                }
                @Override
                public void set(AlbinaArchiveEntity $this, List<MenuItem> value) {
                    $this.menuItems = value;
                }
            })
            .setPropertyName("menuItems")
            .setPropertyState(new Property<AlbinaArchiveEntity, PropertyState>() {
                @Override
                public PropertyState get(AlbinaArchiveEntity $this) {
                    return $this.$menuItems_state;
                }
                @Override
                public void set(AlbinaArchiveEntity $this, PropertyState value) {
                    $this.$menuItems_state = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setConverter(new MenuItemListConverter())
            .build();

    public static final NumericAttribute<AlbinaArchiveEntity, Long> SCREEN_BASE_ID = new AttributeBuilder<AlbinaArchiveEntity, Long>("screenBaseId", Long.class)
            .setProperty(new Property<AlbinaArchiveEntity, Long>() {
                @Override
                public Long get(AlbinaArchiveEntity $this) {
                    return $this.screenBaseId;
                }
                @Override
                public void set(AlbinaArchiveEntity $this, Long value) {
                    $this.screenBaseId = value;
                }
            })
            .setPropertyName("screenBaseId")
            .setPropertyState(new Property<AlbinaArchiveEntity, PropertyState>() {
                @Override
                public PropertyState get(AlbinaArchiveEntity $this) {
                    return $this.$screenBaseId_state;
                }
                @Override
                public void set(AlbinaArchiveEntity $this, PropertyState value) {
                    $this.$screenBaseId_state = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .buildNumeric();

    public static final StringAttribute<AlbinaArchiveEntity, String> TITLE = new AttributeBuilder<AlbinaArchiveEntity, String>("title", String.class)
            .setProperty(new Property<AlbinaArchiveEntity, String>() {
                @Override
                public String get(AlbinaArchiveEntity $this) {
                    return $this.title;
                }
                @Override
                public void set(AlbinaArchiveEntity $this, String value) {
                    $this.title = value;
                }
            })
            .setPropertyName("title")
            .setPropertyState(new Property<AlbinaArchiveEntity, PropertyState>() {
                @Override
                public PropertyState get(AlbinaArchiveEntity $this) {
                    return $this.$title_state;
                }
                @Override
                public void set(AlbinaArchiveEntity $this, PropertyState value) {
                    $this.$title_state = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .buildString();

    public static final Type<AlbinaArchiveEntity> $TYPE = new TypeBuilder<>(AlbinaArchiveEntity.class, "AlbinaArchive")
            .setBaseType(AlbinaArchive.class)
            .setCacheable(true).setImmutable(false).setReadOnly(false)
            .setStateless(false).setView(false)
            .setFactory(new Supplier<AlbinaArchiveEntity>() {
                @Override
                public AlbinaArchiveEntity get() {
                    return new AlbinaArchiveEntity();
                }
            }).setProxyProvider(new Function<AlbinaArchiveEntity, EntityProxy<AlbinaArchiveEntity>>() {
                @Override
                public EntityProxy<AlbinaArchiveEntity> apply(AlbinaArchiveEntity $this) {
                    return $this.$proxy;
                }
            })
            .addAttribute(EXTENSION_ID)
            .addAttribute(TITLE)
            .addAttribute(SCREEN_BASE_ID)
            .addAttribute(MENU_ITEMS)
            .build();

    private PropertyState $extensionId_state;
    private PropertyState $menuItems_state;
    private PropertyState $screenBaseId_state;
    private PropertyState $title_state;
    private final transient EntityProxy<AlbinaArchiveEntity> $proxy = new EntityProxy<>(this, $TYPE);

    public AlbinaArchiveEntity() {
        $proxy.modifyListeners().addPreDeleteListener(new PreDeleteListener<AlbinaArchiveEntity>() {
            @Override
            public void preDelete(AlbinaArchiveEntity e) {
                AlbinaArchiveEntity.this.beforeDelete();
            }
        });
        $proxy.modifyListeners().addPreInsertListener(new PreInsertListener<AlbinaArchiveEntity>() {
            @Override
            public void preInsert(AlbinaArchiveEntity e) {
                AlbinaArchiveEntity.this.beforeUpsert();
            }
        });
        $proxy.modifyListeners().addPreUpdateListener(new PreUpdateListener<AlbinaArchiveEntity>() {
            @Override
            public void preUpdate(AlbinaArchiveEntity e) {
                AlbinaArchiveEntity.this.beforeUpsert();
            }
        });
    }

    @Override
    public Long getExtensionId() {
        return $proxy.get(EXTENSION_ID);
    }

    @Override
    public List<MenuItem> getMenuItems() {
        return $proxy.get(MENU_ITEMS);
    }

    @Override
    public void setMenuItems(List<? extends MenuItem> value) {
        $proxy.set(MENU_ITEMS, (List<MenuItem>) value);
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
    public void setTitle(String value) {
        $proxy.set(TITLE, value);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof AlbinaArchiveEntity && ((AlbinaArchiveEntity) obj).$proxy.equals($proxy);
    }

    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }
}
