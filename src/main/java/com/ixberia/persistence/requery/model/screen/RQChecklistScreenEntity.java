/*
 * Maps a checklist screen onto a requery table in the same way: static attributes pair each column
 * with direct field accessors and a PropertyState slot, $TYPE registers them, and each instance's
 * EntityProxy carries all getter and setter traffic. The check-list items are kept in one column
 * through CheckListItemListConverter. Before any insert or update, the proxy calls beforeUpsert,
 * which first saves the items through the persistence service. Before a delete it calls
 * beforeDelete, which runs the parent cleanup and then deletes those items. A PersistenceException
 * in either step is logged and does not stop the write.
 */
package com.ixberia.persistence.requery.model.screen;

import com.ixberia.parser.android.model.item.CheckListItem;
import com.ixberia.persistence.requery.converter.CheckListItemListConverter;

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

/**
 * Requery Base Implementation for ChecklistScreen
 */
public class RQChecklistScreenEntity extends RQChecklistScreen implements Persistable {
    /** The <code>extensionId</code> property. */
    public static final NumericAttribute<RQChecklistScreenEntity, Long> EXTENSION_ID = new AttributeBuilder<RQChecklistScreenEntity, Long>("extensionId", Long.class)
        .setProperty(new Property<RQChecklistScreenEntity, Long>() {
             // A generated, read-only key: the database assigns it on insert, and only requery and
             // the proxy write this field.
             @Override
             public Long get(RQChecklistScreenEntity entity) {
                 return entity.extensionId;
             }
             @Override
             public void set(RQChecklistScreenEntity entity, Long value) {
                 entity.extensionId = value;
             }
        })
        .setPropertyName("extensionId")
        .setPropertyState(new Property<RQChecklistScreenEntity, PropertyState>() {
             @Override
             public PropertyState get(RQChecklistScreenEntity entity) {
                 return entity.$extensionId_state;
             }
             @Override
             public void set(RQChecklistScreenEntity entity, PropertyState value) {
                 entity.$extensionId_state = value;
             }
        })
        .setKey(true)
        .setGenerated(true)
        .setReadOnly(true)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .buildNumeric();

    /** The <code>checkListItems</code> property. */
    public static final QueryAttribute<RQChecklistScreenEntity, List<CheckListItem>> CHECK_LIST_ITEMS = new AttributeBuilder<RQChecklistScreenEntity, List<CheckListItem>>("checkListItems", (Class) List.class)
        .setProperty(new Property<RQChecklistScreenEntity, List<CheckListItem>>() {
             // List.class is cast to a raw Class because Java has no class literal for
             // List<CheckListItem>. The converter set on this attribute stores the whole list in
             // one column and rebuilds it on read.
             @Override
             public List<CheckListItem> get(RQChecklistScreenEntity entity) {
                 return entity.checkListItems;
             }
             @Override
             public void set(RQChecklistScreenEntity entity, List<CheckListItem> value) {
                 entity.checkListItems = value;
             }
        })
        .setPropertyName("checkListItems")
        .setPropertyState(new Property<RQChecklistScreenEntity, PropertyState>() {
             // Per-attribute state slot the proxy consults to tell whether the list has been
             // loaded or changed since the last write.
             @Override
             public PropertyState get(RQChecklistScreenEntity entity) {
                 return entity.$checkListItems_state;
             }
             @Override
             public void set(RQChecklistScreenEntity entity, PropertyState value) {
                 entity.$checkListItems_state = value;
             }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setConverter(new CheckListItemListConverter())
        .build();

    /** The <code>screenBaseId</code> property. */
    public static final NumericAttribute<RQChecklistScreenEntity, Long> SCREEN_BASE_ID = new AttributeBuilder<RQChecklistScreenEntity, Long>("screenBaseId", Long.class)
        .setProperty(new Property<RQChecklistScreenEntity, Long>() {
             // A plain numeric column, not a key. It is the only stored link to the screen base,
             // because screenBase has no attribute in $TYPE.
             @Override
             public Long get(RQChecklistScreenEntity entity) {
                 return entity.screenBaseId;
             }
             @Override
             public void set(RQChecklistScreenEntity entity, Long value) {
                 entity.screenBaseId = value;
             }
        })
        .setPropertyName("screenBaseId")
        .setPropertyState(new Property<RQChecklistScreenEntity, PropertyState>() {
             @Override
             public PropertyState get(RQChecklistScreenEntity entity) {
                 return entity.$screenBaseId_state;
             }
             @Override
             public void set(RQChecklistScreenEntity entity, PropertyState value) {
                 entity.$screenBaseId_state = value;
             }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .buildNumeric();

    /** The <code>title</code> property. */
    public static final StringAttribute<RQChecklistScreenEntity, String> TITLE = new AttributeBuilder<RQChecklistScreenEntity, String>("title", String.class)
        .setProperty(new Property<RQChecklistScreenEntity, String>() {
             @Override
             public String get(RQChecklistScreenEntity entity) {
                 return entity.title;
             }
             @Override
             public void set(RQChecklistScreenEntity entity, String value) {
                 entity.title = value;
             }
        })
        .setPropertyName("title")
        .setPropertyState(new Property<RQChecklistScreenEntity, PropertyState>() {
             @Override
             public PropertyState get(RQChecklistScreenEntity entity) {
                 return entity.$title_state;
             }
             @Override
             public void set(RQChecklistScreenEntity entity, PropertyState value) {
                 entity.$title_state = value;
             }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .buildString();

    /** The <code>$type</code> type declaration. */
    public static final Type<RQChecklistScreenEntity> $TYPE = new TypeBuilder<RQChecklistScreenEntity>(RQChecklistScreenEntity.class, "RQChecklistScreen")
        .setBaseType(RQChecklistScreen.class)
        .setCacheable(true)
        .setImmutable(false)
        .setReadOnly(false)
        .setStateless(false)
        .setView(false)
        .setFactory(new Supplier<RQChecklistScreenEntity>() {
             // Every attribute is declared above $TYPE, so it is already initialized when added; a
             // later declaration would be added as null. Each instance requery builds from a row
             // comes through this constructor and so gets the listeners.
             @Override
             public RQChecklistScreenEntity get() {
                 return new RQChecklistScreenEntity();
             }
        })
        .setProxyProvider(new Function<RQChecklistScreenEntity, EntityProxy<RQChecklistScreenEntity>>() {
             // Hands requery the private proxy of any instance it holds, so it can read values and
             // property states.
             @Override
             public EntityProxy<RQChecklistScreenEntity> apply(RQChecklistScreenEntity entity) {
                 return entity.$proxy;
             }
        })
        .addAttribute(EXTENSION_ID)
        .addAttribute(CHECK_LIST_ITEMS)
        .addAttribute(TITLE)
        .addAttribute(SCREEN_BASE_ID)
        .build();

    /** The <code>checkListItems</code> property's <code>PropertyState</code> value. */
    private PropertyState $checkListItems_state;
    /** The <code>extensionId</code> property's <code>PropertyState</code> value. */
    private PropertyState $extensionId_state;
    /** The <code>screenBaseId</code> property's <code>PropertyState</code> value. */
    private PropertyState $screenBaseId_state;
    /** The <code>title</code> property's <code>PropertyState</code> value. */
    private PropertyState $title_state;

    /** The <code>$proxy</code> entity proxy object. */
    private final transient EntityProxy<RQChecklistScreenEntity> $proxy = new EntityProxy<>(this, $TYPE);

    /** Default entity listener for ChecklistScreen. */
    public RQChecklistScreenEntity() {
        // $proxy is assigned only after this returns, so the superclass constructor must not reach
        // any proxied getter or setter.
        super();

        // beforeDelete calls the parent's beforeDelete, then deletes the items from
        // getCheckListItems; a PersistenceException is logged, and the row delete still goes
        // ahead.
        $proxy.modifyListeners().addPreDeleteListener(new PreDeleteListener<RQChecklistScreenEntity>() {
            @Override
            public void preDelete(RQChecklistScreenEntity entity) {
                RQChecklistScreenEntity.this.beforeDelete();
            }
        });
        // Before the row is inserted, beforeUpsert passes the current items to the persistence
        // service's saveCheckListItems.
        $proxy.modifyListeners().addPreInsertListener(new PreInsertListener<RQChecklistScreenEntity>() {
            @Override
            public void preInsert(RQChecklistScreenEntity entity) {
                RQChecklistScreenEntity.this.beforeUpsert();
            }
        });
        // This runs on every update, whatever attribute changed, so the full item list is saved
        // again each time.
        $proxy.modifyListeners().addPreUpdateListener(new PreUpdateListener<RQChecklistScreenEntity>() {
            @Override
            public void preUpdate(RQChecklistScreenEntity entity) {
                RQChecklistScreenEntity.this.beforeUpsert();
            }
        });
    }

    @Override
    public Long getExtensionId() {
        return $proxy.get(EXTENSION_ID);
    }

    /**
     * beforeUpsert and beforeDelete read the items through this getter, so they see what the proxy
     * holds: null if the list was never set, and null is then what the persistence service
     * receives.
     */
    @Override
    public List<CheckListItem> getCheckListItems() {
        return $proxy.get(CHECK_LIST_ITEMS);
    }

    /**
     * The raw cast lets a list of any CheckListItem subtype fit the attribute's
     * List<CheckListItem> type; the proxy marks it modified.
     */
    @Override
    public void setCheckListItems(List<? extends CheckListItem> value) {
        $proxy.set(CHECK_LIST_ITEMS, (List) value);
    }

    /**
     * Plain field access that bypasses the proxy, so requery neither tracks nor stores this
     * object; only screenBaseId is persisted.
     */
    @Override
    public RQScreenBase getScreenBase() {
        return screenBase;
    }

    @Override
    public void setScreenBase(RQScreenBase value) {
        this.screenBase = value;
    }

    @Override
    public Long getScreenBaseId() {
        return $proxy.get(SCREEN_BASE_ID);
    }

    /**
     * A tracked write, so a changed screen base link is saved on the next update.
     */
    @Override
    public void setScreenBaseId(Long value) {
        $proxy.set(SCREEN_BASE_ID, value);
    }

    @Override
    public String getTitle() {
        return $proxy.get(TITLE);
    }

    @Override
    public void setTitle(String value) {
        $proxy.set(TITLE, value);
    }

    /**
     * Delegates to the proxy, as hashCode does, so equal instances always share a hash; only
     * RQChecklistScreenEntity instances or their subclasses can compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof RQChecklistScreenEntity && ((RQChecklistScreenEntity) obj).$proxy.equals($proxy);
    }

    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }
}
