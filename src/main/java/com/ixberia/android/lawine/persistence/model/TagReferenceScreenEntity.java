/*
 * Maps the TagReferenceScreen model onto requery. Static descriptors give read and write access to
 * each persisted field and its state slot, and $TYPE collects five of them with a factory and a
 * proxy provider. Each instance routes its overridden getters and setters through its own
 * EntityProxy so changes are tracked. The constructor ties the proxy's pre-delete, pre-insert and
 * pre-update events to the model's hooks, which pass each delete or upsert on to the
 * LazyScreenLoader before the row is written. screenBase is kept as a plain field outside the
 * proxy.
 */
package com.ixberia.android.lawine.persistence.model;

import com.ixberia.persistence.requery.converter.LazyScreenLoaderConverter;
import com.ixberia.persistence.requery.loader.LazyScreenLoader;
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

public class TagReferenceScreenEntity extends TagReferenceScreen implements Persistable {

    /**
     * Generated, read-only primary key with no setter. Requery fills extensionId through this
     * Property after insert, and getExtensionId reads it back through the proxy.
     */
    public static final NumericAttribute<TagReferenceScreenEntity, Long> EXTENSION_ID = new AttributeBuilder<TagReferenceScreenEntity, Long>("extensionId", Long.class)
        .setProperty(new Property<TagReferenceScreenEntity, Long>() {
            public Long get(TagReferenceScreenEntity instance) {
                return instance.extensionId;
            }

            public void set(TagReferenceScreenEntity instance, Long value) {
                instance.extensionId = value;
            }
        })
        .setPropertyName("extensionId")
        .setPropertyState(new Property<TagReferenceScreenEntity, PropertyState>() {
            public PropertyState get(TagReferenceScreenEntity instance) {
                return instance.$extensionId_state;
            }

            public void set(TagReferenceScreenEntity instance, PropertyState value) {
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

    public static final QueryAttribute<TagReferenceScreenEntity, LazyScreenLoader> LAZY_SCREEN_LOADER = new AttributeBuilder<TagReferenceScreenEntity, LazyScreenLoader>("lazyScreenLoader", LazyScreenLoader.class)
        .setProperty(new Property<TagReferenceScreenEntity, LazyScreenLoader>() {
            public LazyScreenLoader get(TagReferenceScreenEntity instance) {
                return instance.lazyScreenLoader;
            }

            public void set(TagReferenceScreenEntity instance, LazyScreenLoader value) {
                instance.lazyScreenLoader = value;
            }
        })
        .setPropertyName("lazyScreenLoader")
        .setPropertyState(new Property<TagReferenceScreenEntity, PropertyState>() {
            public PropertyState get(TagReferenceScreenEntity instance) {
                return instance.$lazyScreenLoader_state;
            }

            public void set(TagReferenceScreenEntity instance, PropertyState value) {
                instance.$lazyScreenLoader_state = value;
            }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setConverter(new LazyScreenLoaderConverter())
        .build();

    public static final StringAttribute<TagReferenceScreenEntity, String> MATCHING_TAG = new AttributeBuilder<TagReferenceScreenEntity, String>("matchingTag", String.class)
        .setProperty(new Property<TagReferenceScreenEntity, String>() {
            public String get(TagReferenceScreenEntity instance) {
                return instance.matchingTag;
            }

            public void set(TagReferenceScreenEntity instance, String value) {
                instance.matchingTag = value;
            }
        })
        .setPropertyName("matchingTag")
        .setPropertyState(new Property<TagReferenceScreenEntity, PropertyState>() {
            public PropertyState get(TagReferenceScreenEntity instance) {
                return instance.$matchingTag_state;
            }

            public void set(TagReferenceScreenEntity instance, PropertyState value) {
                instance.$matchingTag_state = value;
            }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setIndexed(true)
        .setIndexNames("")
        .buildString();

    /**
     * Writable, nullable id column. It is the only persisted link to the base screen, because the
     * screenBase object accessors below bypass the proxy.
     */
    public static final NumericAttribute<TagReferenceScreenEntity, Long> SCREEN_BASE_ID = new AttributeBuilder<TagReferenceScreenEntity, Long>("screenBaseId", Long.class)
        .setProperty(new Property<TagReferenceScreenEntity, Long>() {
            public Long get(TagReferenceScreenEntity instance) {
                return instance.screenBaseId;
            }

            public void set(TagReferenceScreenEntity instance, Long value) {
                instance.screenBaseId = value;
            }
        })
        .setPropertyName("screenBaseId")
        .setPropertyState(new Property<TagReferenceScreenEntity, PropertyState>() {
            public PropertyState get(TagReferenceScreenEntity instance) {
                return instance.$screenBaseId_state;
            }

            public void set(TagReferenceScreenEntity instance, PropertyState value) {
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
     * Nullable string column backing getTitle and setTitle. A call such as setTitle("North") goes
     * through the proxy, which invokes this Property's set to store title and updates
     * $title_state.
     */
    public static final StringAttribute<TagReferenceScreenEntity, String> TITLE = new AttributeBuilder<TagReferenceScreenEntity, String>("title", String.class)
        .setProperty(new Property<TagReferenceScreenEntity, String>() {
            public String get(TagReferenceScreenEntity instance) {
                return instance.title;
            }

            public void set(TagReferenceScreenEntity instance, String value) {
                instance.title = value;
            }
        })
        .setPropertyName("title")
        .setPropertyState(new Property<TagReferenceScreenEntity, PropertyState>() {
            public PropertyState get(TagReferenceScreenEntity instance) {
                return instance.$title_state;
            }

            public void set(TagReferenceScreenEntity instance, PropertyState value) {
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
     * Registered under the name TagReferenceScreen with TagReferenceScreen as its base type; it is
     * cacheable, mutable and not a view. The factory lets requery build empty instances when
     * reading rows, and the proxy provider returns each instance's $proxy so requery can reach the
     * tracked state.
     */
    public static final Type<TagReferenceScreenEntity> $TYPE = new TypeBuilder<TagReferenceScreenEntity>(TagReferenceScreenEntity.class, "TagReferenceScreen")
        .setBaseType(TagReferenceScreen.class)
        .setCacheable(true)
        .setImmutable(false)
        .setReadOnly(false)
        .setStateless(false)
        .setView(false)
        .setFactory(new Supplier<TagReferenceScreenEntity>() {
            public TagReferenceScreenEntity get() {
                return new TagReferenceScreenEntity();
            }
        })
        .setProxyProvider(new Function<TagReferenceScreenEntity, EntityProxy<TagReferenceScreenEntity>>() {
            public EntityProxy<TagReferenceScreenEntity> apply(TagReferenceScreenEntity entity) {
                return entity.$proxy;
            }
        })
        .addAttribute(EXTENSION_ID)
        .addAttribute(LAZY_SCREEN_LOADER)
        .addAttribute(MATCHING_TAG)
        .addAttribute(TITLE)
        .addAttribute(SCREEN_BASE_ID)
        .build();

    /**
     * Per-field state slots, written only by the PropertyState accessors in the descriptors above.
     */
    private PropertyState $extensionId_state;
    private PropertyState $lazyScreenLoader_state;
    private PropertyState $matchingTag_state;
    private PropertyState $screenBaseId_state;
    private PropertyState $title_state;
    /**
     * Created per instance from the static $TYPE; transient, so serialization leaves it out. It is
     * initialized before the constructor body adds listeners to it.
     */
    private final transient EntityProxy<TagReferenceScreenEntity> $proxy = new EntityProxy<TagReferenceScreenEntity>(this, $TYPE);

    public TagReferenceScreenEntity() {
        super();
        // Runs the model's beforeDelete before requery removes the row. That hook calls onDelete
        // on the loader and then the superclass hook, so getLazyScreenLoader must return a loader
        // by this point, because the call is made without a null check.
        $proxy.modifyListeners().addPreDeleteListener(new PreDeleteListener<TagReferenceScreenEntity>() {
            @Override
            public void preDelete(TagReferenceScreenEntity entity) {
                TagReferenceScreenEntity.this.beforeDelete();
            }
        });
        // Insert and update both go to beforeUpsert, so the loader's onUpsert runs before each
        // write of a new or changed row. As with delete, a loader must be set first.
        $proxy.modifyListeners().addPreInsertListener(new PreInsertListener<TagReferenceScreenEntity>() {
            @Override
            public void preInsert(TagReferenceScreenEntity entity) {
                TagReferenceScreenEntity.this.beforeUpsert();
            }
        });
        // Mirrors the insert hook for updates. Without it, onUpsert would run only when the row is
        // first inserted.
        $proxy.modifyListeners().addPreUpdateListener(new PreUpdateListener<TagReferenceScreenEntity>() {
            @Override
            public void preUpdate(TagReferenceScreenEntity entity) {
                TagReferenceScreenEntity.this.beforeUpsert();
            }
        });
    }

    @Override
    public Long getExtensionId() {
        return $proxy.get(EXTENSION_ID);
    }

    @Override
    public LazyScreenLoader getLazyScreenLoader() {
        // Getter and setter go through the proxy, so replacing the loader marks the attribute
        // modified. The model's setTargetScreen and getTargetScreen work on whatever loader this
        // returns.
        return $proxy.get(LAZY_SCREEN_LOADER);
    }

    @Override
    public void setLazyScreenLoader(LazyScreenLoader lazyScreenLoader) {
        $proxy.set(LAZY_SCREEN_LOADER, lazyScreenLoader);
    }

    @Override
    public String getMatchingTag() {
        return $proxy.get(MATCHING_TAG);
    }

    @Override
    public void setMatchingTag(String matchingTag) {
        $proxy.set(MATCHING_TAG, matchingTag);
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
        // screenBase is read and written directly and is not one of $TYPE's attributes. Setting it
        // does not change screenBaseId and is not tracked by requery.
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
        // Equality and hash code both come from the proxy, which keeps them consistent. Any object
        // that is not a TagReferenceScreenEntity is unequal.
        return obj instanceof TagReferenceScreenEntity && ((TagReferenceScreenEntity) obj).$proxy.equals($proxy);
    }

    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }
}
