/*
 * Binds the menu item model to requery. Each static attribute tells the library how to read and
 * write one inherited field, track that field's change state and, for some fields, convert the
 * value for storage. $TYPE gathers all of them together with a factory and a proxy lookup. Each
 * instance owns an EntityProxy built from $TYPE, and the public getters and setters go through
 * that proxy rather than the fields. The constructor hooks the inherited beforeDelete,
 * beforeUpsert and setupProperties methods onto the proxy's delete, insert, update and load
 * events, and equality, hashing and text form all come from the proxy.
 */
package com.ixberia.persistence.requery.model.item;

import com.ixberia.parser.android.model.item.MenuItem;
import com.ixberia.persistence.requery.converter.CalendarConverter;
import com.ixberia.persistence.requery.converter.LazyActionLoaderConverter;
import com.ixberia.persistence.requery.converter.LazyScreenLoaderConverter;
import com.ixberia.persistence.requery.converter.PropertySetConverter;
import com.ixberia.persistence.requery.converter.StringListConverter;
import com.ixberia.persistence.requery.loader.LazyActionLoader;
import com.ixberia.persistence.requery.loader.LazyScreenLoader;

import io.requery.Persistable;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.NumericAttribute;
import io.requery.meta.QueryAttribute;
import io.requery.meta.StringAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.PostLoadListener;
import io.requery.proxy.PreDeleteListener;
import io.requery.proxy.PreInsertListener;
import io.requery.proxy.PreUpdateListener;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import java.util.Calendar;
import java.util.List;
import java.util.Set;

/**
 * The data fields are inherited; this subclass adds only a state slot per field, the proxy, and
 * accessors routed through it. Code that reads or writes an inherited field directly bypasses the
 * proxy and its state tracking.
 */
public class RQMenuItemEntity extends RQMenuItem implements Persistable {
    /**
     * Pairs a direct field accessor with a state accessor, so the proxy can read or set startDate
     * and record its state without calling getStartDate. That getter calls back into the proxy, so
     * calling it from here would loop forever. The Calendar passes through CalendarConverter on
     * its way to and from the column, and nullable allows rows with no start date.
     */
    public static final QueryAttribute<RQMenuItemEntity, Calendar> START_DATE = new AttributeBuilder<RQMenuItemEntity, Calendar>("startDate", Calendar.class)
        .setProperty(new Property<RQMenuItemEntity, Calendar>() {
            @Override
            public Calendar get(RQMenuItemEntity entity) {
                return entity.startDate;
            }
            @Override
            public void set(RQMenuItemEntity entity, Calendar value) {
                entity.startDate = value;
            }
        })
        .setPropertyName("startDate")
        .setPropertyState(new Property<RQMenuItemEntity, PropertyState>() {
            @Override
            public PropertyState get(RQMenuItemEntity entity) {
                return entity.$startDate_state;
            }
            @Override
            public void set(RQMenuItemEntity entity, PropertyState value) {
                entity.$startDate_state = value;
            }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setConverter(new CalendarConverter()).build();

    /**
     * Same shape as START_DATE, including CalendarConverter, but for endDate with its own state
     * slot. The two dates are stored independently, and nothing here checks that the end date
     * follows the start date.
     */
    public static final QueryAttribute<RQMenuItemEntity, Calendar> END_DATE = new AttributeBuilder<RQMenuItemEntity, Calendar>("endDate", Calendar.class)
        .setProperty(new Property<RQMenuItemEntity, Calendar>() {
            @Override
            public Calendar get(RQMenuItemEntity entity) {
                return entity.endDate;
            }
            @Override
            public void set(RQMenuItemEntity entity, Calendar value) {
                entity.endDate = value;
            }
        })
        .setPropertyName("endDate")
        .setPropertyState(new Property<RQMenuItemEntity, PropertyState>() {
            @Override
            public PropertyState get(RQMenuItemEntity entity) {
                return entity.$endDate_state;
            }
            @Override
            public void set(RQMenuItemEntity entity, PropertyState value) {
                entity.$endDate_state = value;
            }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setConverter(new CalendarConverter()).build();

    /**
     * List<String>.class cannot be written in Java, so the raw List.class is cast to Class to
     * satisfy the builder's generic type. StringListConverter turns the list into a storable
     * column value and back.
     */
    public static final QueryAttribute<RQMenuItemEntity, List<String>> FILTER_TAGS = new AttributeBuilder<RQMenuItemEntity, List<String>>("filterTags", (Class) List.class)
        .setProperty(new Property<RQMenuItemEntity, List<String>>() {
            @Override
            public List<String> get(RQMenuItemEntity entity) {
                return entity.filterTags;
            }
            @Override
            public void set(RQMenuItemEntity entity, List<String> value) {
                entity.filterTags = value;
            }
        })
        .setPropertyName("filterTags")
        .setPropertyState(new Property<RQMenuItemEntity, PropertyState>() {
            @Override
            public PropertyState get(RQMenuItemEntity entity) {
                return entity.$filterTags_state;
            }
            @Override
            public void set(RQMenuItemEntity entity, PropertyState value) {
                entity.$filterTags_state = value;
            }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setConverter(new StringListConverter()).build();

    /**
     * Built exactly like FILTER_TAGS, with the same converter class, but it reads and writes the
     * separate categoryTags field and state slot, so the two tag lists never overwrite each other.
     */
    public static final QueryAttribute<RQMenuItemEntity, List<String>> CATEGORY_TAGS = new AttributeBuilder<RQMenuItemEntity, List<String>>("categoryTags", (Class) List.class)
        .setProperty(new Property<RQMenuItemEntity, List<String>>() {
            @Override
            public List<String> get(RQMenuItemEntity entity) {
                return entity.categoryTags;
            }
            @Override
            public void set(RQMenuItemEntity entity, List<String> value) {
                entity.categoryTags = value;
            }
        })
        .setPropertyName("categoryTags")
        .setPropertyState(new Property<RQMenuItemEntity, PropertyState>() {
            @Override
            public PropertyState get(RQMenuItemEntity entity) {
                return entity.$categoryTags_state;
            }
            @Override
            public void set(RQMenuItemEntity entity, PropertyState value) {
                entity.$categoryTags_state = value;
            }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setConverter(new StringListConverter()).build();

    /**
     * Stores the action loader object through LazyActionLoaderConverter. setLazy(false) means
     * requery fetches this column with the rest of the row rather than on first access.
     */
    public static final QueryAttribute<RQMenuItemEntity, LazyActionLoader> ACTION_LOADER = new AttributeBuilder<RQMenuItemEntity, LazyActionLoader>("actionLoader", LazyActionLoader.class)
        .setProperty(new Property<RQMenuItemEntity, LazyActionLoader>() {
            @Override
            public LazyActionLoader get(RQMenuItemEntity entity) {
                return entity.actionLoader;
            }
            @Override
            public void set(RQMenuItemEntity entity, LazyActionLoader value) {
                entity.actionLoader = value;
            }
        })
        .setPropertyName("actionLoader")
        .setPropertyState(new Property<RQMenuItemEntity, PropertyState>() {
            @Override
            public PropertyState get(RQMenuItemEntity entity) {
                return entity.$actionLoader_state;
            }
            @Override
            public void set(RQMenuItemEntity entity, PropertyState value) {
                entity.$actionLoader_state = value;
            }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setConverter(new LazyActionLoaderConverter()).build();

    /**
     * Mirrors ACTION_LOADER for the screen loader, converted through LazyScreenLoaderConverter,
     * with its own field and state slot.
     */
    public static final QueryAttribute<RQMenuItemEntity, LazyScreenLoader> SCREEN_LOADER = new AttributeBuilder<RQMenuItemEntity, LazyScreenLoader>("screenLoader", LazyScreenLoader.class)
        .setProperty(new Property<RQMenuItemEntity, LazyScreenLoader>() {
            @Override
            public LazyScreenLoader get(RQMenuItemEntity entity) {
                return entity.screenLoader;
            }
            @Override
            public void set(RQMenuItemEntity entity, LazyScreenLoader value) {
                entity.screenLoader = value;
            }
        })
        .setPropertyName("screenLoader")
        .setPropertyState(new Property<RQMenuItemEntity, PropertyState>() {
            @Override
            public PropertyState get(RQMenuItemEntity entity) {
                return entity.$screenLoader_state;
            }
            @Override
            public void set(RQMenuItemEntity entity, PropertyState value) {
                entity.$screenLoader_state = value;
            }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setConverter(new LazyScreenLoaderConverter()).build();

    /**
     * Primary key. setKey marks it as the identity column, setGenerated lets the database assign
     * the value on insert, and setReadOnly keeps requery from writing it. It is nullable, so an
     * unsaved entity can carry a null id. buildNumeric yields a NumericAttribute, so queries can
     * use numeric comparisons on it.
     */
    public static final NumericAttribute<RQMenuItemEntity, Long> ID = new AttributeBuilder<RQMenuItemEntity, Long>("id", Long.class)
        .setProperty(new Property<RQMenuItemEntity, Long>() {
            @Override
            public Long get(RQMenuItemEntity entity) {
                return entity.id;
            }
            @Override
            public void set(RQMenuItemEntity entity, Long value) {
                entity.id = value;
            }
        })
        .setPropertyName("id")
        .setPropertyState(new Property<RQMenuItemEntity, PropertyState>() {
            @Override
            public PropertyState get(RQMenuItemEntity entity) {
                return entity.$id_state;
            }
            @Override
            public void set(RQMenuItemEntity entity, PropertyState value) {
                entity.$id_state = value;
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
     * The fully qualified Property here is the parser's model class, not the
     * io.requery.proxy.Property used for the accessors. As with the tag lists, the raw Set.class
     * cast works around the missing generic class literal, and PropertySetConverter handles
     * storage.
     */
    public static final QueryAttribute<RQMenuItemEntity, Set<com.ixberia.parser.android.model.misc.Property>> PROPERTIES = new AttributeBuilder<RQMenuItemEntity, Set<com.ixberia.parser.android.model.misc.Property>>("properties", (Class) Set.class)
        .setProperty(new Property<RQMenuItemEntity, Set<com.ixberia.parser.android.model.misc.Property>>() {
            @Override
            public Set<com.ixberia.parser.android.model.misc.Property> get(RQMenuItemEntity entity) {
                return entity.properties;
            }
            @Override
            public void set(RQMenuItemEntity entity, Set<com.ixberia.parser.android.model.misc.Property> value) {
                entity.properties = value;
            }
        })
        .setPropertyName("properties")
        .setPropertyState(new Property<RQMenuItemEntity, PropertyState>() {
            @Override
            public PropertyState get(RQMenuItemEntity entity) {
                return entity.$properties_state;
            }
            @Override
            public void set(RQMenuItemEntity entity, PropertyState value) {
                entity.$properties_state = value;
            }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setConverter(new PropertySetConverter()).build();

    /**
     * Kept as a plain String, unlike the Calendar-typed dates, so no converter is set. buildString
     * produces a StringAttribute, which offers string operations in queries.
     */
    public static final StringAttribute<RQMenuItemEntity, String> VALID_TO = new AttributeBuilder<RQMenuItemEntity, String>("validTo", String.class)
        .setProperty(new Property<RQMenuItemEntity, String>() {
            @Override
            public String get(RQMenuItemEntity entity) {
                return entity.validTo;
            }
            @Override
            public void set(RQMenuItemEntity entity, String value) {
                entity.validTo = value;
            }
        })
        .setPropertyName("validTo")
        .setPropertyState(new Property<RQMenuItemEntity, PropertyState>() {
            @Override
            public PropertyState get(RQMenuItemEntity entity) {
                return entity.$validTo_state;
            }
            @Override
            public void set(RQMenuItemEntity entity, PropertyState value) {
                entity.$validTo_state = value;
            }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .buildString();

    /**
     * Enum attribute with no converter set, so the library's default handling decides how
     * MenuItem.VisibilityMode values are written and read.
     */
    public static final QueryAttribute<RQMenuItemEntity, MenuItem.VisibilityMode> VISIBILITY = new AttributeBuilder<RQMenuItemEntity, MenuItem.VisibilityMode>("visibility", MenuItem.VisibilityMode.class)
        .setProperty(new Property<RQMenuItemEntity, MenuItem.VisibilityMode>() {
            @Override
            public MenuItem.VisibilityMode get(RQMenuItemEntity entity) {
                return entity.visibility;
            }
            @Override
            public void set(RQMenuItemEntity entity, MenuItem.VisibilityMode value) {
                entity.visibility = value;
            }
        })
        .setPropertyName("visibility")
        .setPropertyState(new Property<RQMenuItemEntity, PropertyState>() {
            @Override
            public PropertyState get(RQMenuItemEntity entity) {
                return entity.$visibility_state;
            }
            @Override
            public void set(RQMenuItemEntity entity, PropertyState value) {
                entity.$visibility_state = value;
            }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false).build();

    /**
     * Built like VALID_TO: a nullable plain string with its own state slot.
     */
    public static final StringAttribute<RQMenuItemEntity, String> LABEL = new AttributeBuilder<RQMenuItemEntity, String>("label", String.class)
        .setProperty(new Property<RQMenuItemEntity, String>() {
            @Override
            public String get(RQMenuItemEntity entity) {
                return entity.label;
            }
            @Override
            public void set(RQMenuItemEntity entity, String value) {
                entity.label = value;
            }
        })
        .setPropertyName("label")
        .setPropertyState(new Property<RQMenuItemEntity, PropertyState>() {
            @Override
            public PropertyState get(RQMenuItemEntity entity) {
                return entity.$label_state;
            }
            @Override
            public void set(RQMenuItemEntity entity, PropertyState value) {
                entity.$label_state = value;
            }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .buildString();

    /**
     * A single string column, separate from the CATEGORY_TAGS list; setting one does not change
     * the other.
     */
    public static final StringAttribute<RQMenuItemEntity, String> CATEGORY = new AttributeBuilder<RQMenuItemEntity, String>("category", String.class)
        .setProperty(new Property<RQMenuItemEntity, String>() {
            @Override
            public String get(RQMenuItemEntity entity) {
                return entity.category;
            }
            @Override
            public void set(RQMenuItemEntity entity, String value) {
                entity.category = value;
            }
        })
        .setPropertyName("category")
        .setPropertyState(new Property<RQMenuItemEntity, PropertyState>() {
            @Override
            public PropertyState get(RQMenuItemEntity entity) {
                return entity.$category_state;
            }
            @Override
            public void set(RQMenuItemEntity entity, PropertyState value) {
                entity.$category_state = value;
            }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .buildString();

    /**
     * Another nullable plain string attribute, with no converter and its own state slot.
     */
    public static final StringAttribute<RQMenuItemEntity, String> IMG = new AttributeBuilder<RQMenuItemEntity, String>("img", String.class)
        .setProperty(new Property<RQMenuItemEntity, String>() {
            @Override
            public String get(RQMenuItemEntity entity) {
                return entity.img;
            }
            @Override
            public void set(RQMenuItemEntity entity, String value) {
                entity.img = value;
            }
        })
        .setPropertyName("img")
        .setPropertyState(new Property<RQMenuItemEntity, PropertyState>() {
            @Override
            public PropertyState get(RQMenuItemEntity entity) {
                return entity.$img_state;
            }
            @Override
            public void set(RQMenuItemEntity entity, PropertyState value) {
                entity.$img_state = value;
            }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .buildString();

    /**
     * Counterpart of VALID_TO, also a raw String, so any date text in it is neither checked nor
     * converted here.
     */
    public static final StringAttribute<RQMenuItemEntity, String> VALID_FROM = new AttributeBuilder<RQMenuItemEntity, String>("validFrom", String.class)
        .setProperty(new Property<RQMenuItemEntity, String>() {
            @Override
            public String get(RQMenuItemEntity entity) {
                return entity.validFrom;
            }
            @Override
            public void set(RQMenuItemEntity entity, String value) {
                entity.validFrom = value;
            }
        })
        .setPropertyName("validFrom")
        .setPropertyState(new Property<RQMenuItemEntity, PropertyState>() {
            @Override
            public PropertyState get(RQMenuItemEntity entity) {
                return entity.$validFrom_state;
            }
            @Override
            public void set(RQMenuItemEntity entity, PropertyState value) {
                entity.$validFrom_state = value;
            }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .buildString();

    /**
     * Declared after every attribute because Java runs static initializers in text order; placed
     * earlier, each addAttribute call would receive null. The type is registered under the name
     * RQMenuItem with RQMenuItem as base type. It is cacheable, so loaded instances can be reused
     * from the entity cache, and it lists all fourteen attributes.
     */
    public static final Type<RQMenuItemEntity> $TYPE = new TypeBuilder<>(RQMenuItemEntity.class, "RQMenuItem")
        .setBaseType(RQMenuItem.class)
        .setCacheable(true)
        .setImmutable(false)
        .setReadOnly(false)
        .setStateless(false)
        .setView(false)
        .setFactory(new Supplier<RQMenuItemEntity>() {
            // Returns a new entity on each call, so each row the library builds gets its own proxy
            // and its own set of listeners.
            @Override
            public RQMenuItemEntity get() {
                return new RQMenuItemEntity();
            }
        })
        .setProxyProvider(new Function<RQMenuItemEntity, EntityProxy<RQMenuItemEntity>>() {
            // Lets the library reach an entity's private proxy from outside the class. It hands
            // back the instance's own $proxy, not a new one, so the getters and the store share
            // one record of state.
            @Override
            public EntityProxy<RQMenuItemEntity> apply(RQMenuItemEntity $entity) {
                return $entity.$proxy;
            }
        })
        .addAttribute(IMG)
        .addAttribute(PROPERTIES)
        .addAttribute(END_DATE)
        .addAttribute(CATEGORY_TAGS)
        .addAttribute(START_DATE)
        .addAttribute(FILTER_TAGS)
        .addAttribute(ACTION_LOADER)
        .addAttribute(SCREEN_LOADER)
        .addAttribute(VALID_TO)
        .addAttribute(VISIBILITY)
        .addAttribute(CATEGORY)
        .addAttribute(LABEL)
        .addAttribute(ID)
        .addAttribute(VALID_FROM)
        .build();

    /**
     * One state slot per attribute, read and written only through the setPropertyState accessors
     * above. The slots start as null, and the proxy updates them as fields are loaded or changed.
     */
    private PropertyState $startDate_state;
    private PropertyState $endDate_state;
    private PropertyState $filterTags_state;
    private PropertyState $categoryTags_state;
    private PropertyState $actionLoader_state;
    private PropertyState $screenLoader_state;
    private PropertyState $id_state;
    private PropertyState $properties_state;
    private PropertyState $validTo_state;
    private PropertyState $visibility_state;
    private PropertyState $label_state;
    private PropertyState $category_state;
    private PropertyState $img_state;
    private PropertyState $validFrom_state;

    /**
     * Set during instance initialization, after RQMenuItem's constructor but before this
     * constructor's body, so the listener registration below can use it. An overridden getter
     * called from the superclass constructor would therefore see a null proxy. transient keeps the
     * proxy out of Java serialization.
     */
    private final transient EntityProxy<RQMenuItemEntity> $proxy = new EntityProxy<>(this, $TYPE);

    /**
     * Registers four lifecycle listeners on the proxy. Each listener ignores its entity argument
     * and calls the hook on the enclosing instance, which is the same object because the proxy is
     * bound to this.
     */
    public RQMenuItemEntity() {
        super();
        $proxy.modifyListeners().addPreDeleteListener(new PreDeleteListener<RQMenuItemEntity>() {
            @Override
            public void preDelete(RQMenuItemEntity entity) {
                RQMenuItemEntity.this.beforeDelete();
            }
        });
        // Insert and update both run beforeUpsert, so that hook runs before every write, whether
        // the row is new or existing.
        $proxy.modifyListeners().addPreInsertListener(new PreInsertListener<RQMenuItemEntity>() {
            @Override
            public void preInsert(RQMenuItemEntity entity) {
                RQMenuItemEntity.this.beforeUpsert();
            }
        });
        $proxy.modifyListeners().addPreUpdateListener(new PreUpdateListener<RQMenuItemEntity>() {
            @Override
            public void preUpdate(RQMenuItemEntity entity) {
                RQMenuItemEntity.this.beforeUpsert();
            }
        });
        // setupProperties runs after the library has loaded the row's values, so it sees populated
        // fields rather than defaults.
        $proxy.modifyListeners().addPostLoadListener(new PostLoadListener<RQMenuItemEntity>() {
            @Override
            public void postLoad(RQMenuItemEntity entity) {
                RQMenuItemEntity.this.setupProperties();
            }
        });
    }

    /**
     * Reads through the proxy rather than the field, so the proxy applies its own access handling;
     * every getter below works the same way.
     */
    @Override
    public Calendar getStartDate() {
        return $proxy.get(START_DATE);
    }

    /**
     * Writes through the proxy, so the attribute's state slot is marked as changed and the next
     * update includes it. Assigning the inherited field directly would skip that step; every
     * setter below follows the same pattern.
     */
    @Override
    public void setStartDate(Calendar startDate) {
        $proxy.set(START_DATE, startDate);
    }

    @Override
    public Calendar getEndDate() {
        return $proxy.get(END_DATE);
    }

    @Override
    public void setEndDate(Calendar endDate) {
        $proxy.set(END_DATE, endDate);
    }

    @Override
    public List<String> getFilterTags() {
        return $proxy.get(FILTER_TAGS);
    }

    public void setFilterTags(List<String> filterTags) {
        $proxy.set(FILTER_TAGS, filterTags);
    }

    @Override
    public List<String> getCategoryTags() {
        return $proxy.get(CATEGORY_TAGS);
    }

    public void setCategoryTags(List<String> categoryTags) {
        $proxy.set(CATEGORY_TAGS, categoryTags);
    }

    @Override
    public LazyActionLoader getActionLoader() {
        return $proxy.get(ACTION_LOADER);
    }

    @Override
    public void setActionLoader(LazyActionLoader actionLoader) {
        $proxy.set(ACTION_LOADER, actionLoader);
    }

    @Override
    public LazyScreenLoader getScreenLoader() {
        return $proxy.get(SCREEN_LOADER);
    }

    @Override
    public void setScreenLoader(LazyScreenLoader screenLoader) {
        $proxy.set(SCREEN_LOADER, screenLoader);
    }

    /**
     * There is no matching setter: ID is generated and read-only, so its value is assigned by the
     * store.
     */
    @Override
    public Long getId() {
        return $proxy.get(ID);
    }

    @Override
    public Set<com.ixberia.parser.android.model.misc.Property> getProperties() {
        return $proxy.get(PROPERTIES);
    }

    /**
     * Accepts a set of any Property subtype. The unchecked cast hands the same set object to the
     * attribute typed Set<Property>, without copying it.
     */
    @Override
    public void setProperties(Set<? extends com.ixberia.parser.android.model.misc.Property> properties) {
        $proxy.set(PROPERTIES, (Set<com.ixberia.parser.android.model.misc.Property>) properties);
    }

    @Override
    public String getValidTo() {
        return $proxy.get(VALID_TO);
    }

    @Override
    public void setValidTo(String validTo) {
        $proxy.set(VALID_TO, validTo);
    }

    @Override
    public MenuItem.VisibilityMode getVisibility() {
        return $proxy.get(VISIBILITY);
    }

    @Override
    public void setVisibility(MenuItem.VisibilityMode visibility) {
        $proxy.set(VISIBILITY, visibility);
    }

    @Override
    public String getLabel() {
        return $proxy.get(LABEL);
    }

    @Override
    public void setLabel(String label) {
        $proxy.set(LABEL, label);
    }

    @Override
    public String getCategory() {
        return $proxy.get(CATEGORY);
    }

    @Override
    public void setCategory(String category) {
        $proxy.set(CATEGORY, category);
    }

    @Override
    public String getImg() {
        return $proxy.get(IMG);
    }

    @Override
    public void setImg(String img) {
        $proxy.set(IMG, img);
    }

    @Override
    public String getValidFrom() {
        return $proxy.get(VALID_FROM);
    }

    @Override
    public void setValidFrom(String validFrom) {
        $proxy.set(VALID_FROM, validFrom);
    }

    /**
     * Returns true only when the other object is also an RQMenuItemEntity and the two proxies
     * compare equal; null or any other type gives false. hashCode below uses the same proxy, which
     * keeps the two methods consistent.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof RQMenuItemEntity && ((RQMenuItemEntity) o).$proxy.equals($proxy);
    }

    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * Delegates to the proxy, as equals and hashCode do.
     */
    @Override
    public String toString() {
        return $proxy.toString();
    }
}
