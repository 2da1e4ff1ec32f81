/*
 * Describes a feedback screen entity to the requery object mapper. Four static attributes map the
 * extensionId, screenBaseId, title and text fields, and a static type ties them to a factory and
 * to a proxy held by each instance. Property objects let requery read and write those fields and
 * their load states directly. The public getters and setters go through the proxy instead.
 * Deleting an instance fires a listener that runs the inherited beforeDelete cleanup.
 */
package com.ixberia.persistence.requery.model.screen;

import io.requery.Persistable;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.NumericAttribute;
import io.requery.meta.StringAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.PreDeleteListener;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

public class RQFeedbackScreenEntity extends RQFeedbackScreen implements Persistable {

    /**
     * Primary key generated by the store and marked read-only, which is why the class has a getter
     * for it but no setter.
     */
    public static final NumericAttribute<RQFeedbackScreenEntity, Long> EXTENSION_ID = new AttributeBuilder<RQFeedbackScreenEntity, Long>("extensionId", Long.class)
        .setProperty(new Property<RQFeedbackScreenEntity, Long>() {
            @Override
            public Long get(RQFeedbackScreenEntity instance) {
                return instance.extensionId;
            }
            @Override
            public void set(RQFeedbackScreenEntity instance, Long value) {
                instance.extensionId = value;
            }
        })
        .setPropertyName("extensionId")
        .setPropertyState(new Property<RQFeedbackScreenEntity, PropertyState>() {
            @Override
            public PropertyState get(RQFeedbackScreenEntity instance) {
                return instance.$extensionId_state;
            }
            @Override
            public void set(RQFeedbackScreenEntity instance, PropertyState value) {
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
     * Plain nullable column for the screen base id. Unlike EXTENSION_ID it is neither a key nor
     * generated, and setScreenBaseId writes it through the proxy.
     */
    public static final NumericAttribute<RQFeedbackScreenEntity, Long> SCREEN_BASE_ID = new AttributeBuilder<RQFeedbackScreenEntity, Long>("screenBaseId", Long.class)
        .setProperty(new Property<RQFeedbackScreenEntity, Long>() {
            @Override
            public Long get(RQFeedbackScreenEntity instance) {
                return instance.screenBaseId;
            }
            @Override
            public void set(RQFeedbackScreenEntity instance, Long value) {
                instance.screenBaseId = value;
            }
        })
        .setPropertyName("screenBaseId")
        .setPropertyState(new Property<RQFeedbackScreenEntity, PropertyState>() {
            @Override
            public PropertyState get(RQFeedbackScreenEntity instance) {
                return instance.$screenBaseId_state;
            }
            @Override
            public void set(RQFeedbackScreenEntity instance, PropertyState value) {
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
     * Title and text are built with buildString, so queries can use StringAttribute's string
     * operators on them.
     */
    public static final StringAttribute<RQFeedbackScreenEntity, String> TITLE = new AttributeBuilder<RQFeedbackScreenEntity, String>("title", String.class)
        .setProperty(new Property<RQFeedbackScreenEntity, String>() {
            @Override
            public String get(RQFeedbackScreenEntity instance) {
                return instance.title;
            }
            @Override
            public void set(RQFeedbackScreenEntity instance, String value) {
                instance.title = value;
            }
        })
        .setPropertyName("title")
        .setPropertyState(new Property<RQFeedbackScreenEntity, PropertyState>() {
            @Override
            public PropertyState get(RQFeedbackScreenEntity instance) {
                return instance.$title_state;
            }
            @Override
            public void set(RQFeedbackScreenEntity instance, PropertyState value) {
                instance.$title_state = value;
            }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .buildString();

    public static final StringAttribute<RQFeedbackScreenEntity, String> TEXT = new AttributeBuilder<RQFeedbackScreenEntity, String>("text", String.class)
        .setProperty(new Property<RQFeedbackScreenEntity, String>() {
            @Override
            public String get(RQFeedbackScreenEntity instance) {
                return instance.text;
            }
            @Override
            public void set(RQFeedbackScreenEntity instance, String value) {
                instance.text = value;
            }
        })
        .setPropertyName("text")
        .setPropertyState(new Property<RQFeedbackScreenEntity, PropertyState>() {
            @Override
            public PropertyState get(RQFeedbackScreenEntity instance) {
                return instance.$text_state;
            }
            @Override
            public void set(RQFeedbackScreenEntity instance, PropertyState value) {
                instance.$text_state = value;
            }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .buildString();

    /**
     * Registered under the name RQFeedbackScreen with RQFeedbackScreen as base type. The
     * attributes above must already exist when this initialiser runs. That holds because static
     * fields initialise in textual order, so moving this declaration above them would register
     * nulls.
     */
    public static final Type<RQFeedbackScreenEntity> $TYPE = new TypeBuilder<>(RQFeedbackScreenEntity.class, "RQFeedbackScreen")
        .setBaseType(RQFeedbackScreen.class)
        .setCacheable(true)
        .setImmutable(false)
        .setReadOnly(false)
        .setStateless(false)
        .setView(false)
        .setFactory(new Supplier<RQFeedbackScreenEntity>() {
            // Requery uses this factory when it materialises rows. Each instance it creates builds
            // its own proxy and delete listener in the constructor.
            @Override
            public RQFeedbackScreenEntity get() {
                return new RQFeedbackScreenEntity();
            }
        })
        .setProxyProvider(new Function<RQFeedbackScreenEntity, EntityProxy<RQFeedbackScreenEntity>>() {
            // Lets requery reach the proxy of any instance it is handed, since the field is
            // private.
            @Override
            public EntityProxy<RQFeedbackScreenEntity> apply(RQFeedbackScreenEntity instance) {
                return instance.$proxy;
            }
        })
        .addAttribute(EXTENSION_ID)
        .addAttribute(TITLE)
        .addAttribute(TEXT)
        .addAttribute(SCREEN_BASE_ID)
        .build();

    /**
     * Load state for each attribute. Within this class it is read and written only by the state
     * Property objects above.
     */
    private PropertyState $extensionId_state;
    private PropertyState $screenBaseId_state;
    private PropertyState $text_state;
    private PropertyState $title_state;
    /**
     * Transient, so the proxy is not serialised with the entity. It is created during field
     * initialisation, after super() returns and before the constructor body, so the listener
     * registration below can already use it.
     */
    private final transient EntityProxy<RQFeedbackScreenEntity> $proxy = new EntityProxy<>(this, $TYPE);
    public RQFeedbackScreenEntity() {
        super();
        // Hooks the proxy's pre-delete event so beforeDelete runs on this instance before requery
        // removes it.
        $proxy.modifyListeners().addPreDeleteListener(new PreDeleteListener<RQFeedbackScreenEntity>() {
            @Override
            public void preDelete(RQFeedbackScreenEntity instance) {
                RQFeedbackScreenEntity.this.beforeDelete();
            }
        });
    }

    @Override
    public Long getExtensionId() {
        return $proxy.get(EXTENSION_ID);
    }

    /**
     * The screen base reference is kept in a plain field, not read through the proxy, and no
     * attribute for it is added to $TYPE, so the proxy records no state for it.
     */
    @Override
    public RQScreenBase getScreenBase() {
        return screenBase;
    }

    @Override
    public void setScreenBase(RQScreenBase value) {
        screenBase = value;
    }

    @Override
    public Long getScreenBaseId() {
        return $proxy.get(SCREEN_BASE_ID);
    }

    /**
     * Writing through the proxy records the change against SCREEN_BASE_ID and its state slot,
     * unlike setScreenBase above.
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

    @Override
    public String getText() {
        return $proxy.get(TEXT);
    }

    @Override
    public void setText(String value) {
        $proxy.set(TEXT, value);
    }

    /**
     * Equality and hashCode both delegate to the proxy, which keeps the two consistent with each
     * other for every instance of this class.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof RQFeedbackScreenEntity && ((RQFeedbackScreenEntity) obj).$proxy.equals($proxy);
    }

    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }
}
