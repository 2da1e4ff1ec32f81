/*
 * Maps the persisted columns of a tools screen (extensionId, tool, screenBaseId, title) onto the
 * fields it inherits from ToolsScreen, for the requery persistence library. The static block
 * builds one attribute per column. Each attribute gets a Property that reads and writes the
 * inherited field directly, and a second Property for that column's PropertyState slot. The
 * attributes are then combined into $TYPE. Every instance owns an EntityProxy bound to $TYPE, and
 * the public getters and setters go through that proxy so requery can track loading and changes.
 * screenBase sits outside this path, and equality and hashing defer to the proxy.
 */
package com.ixberia.android.lawine.persistence.model;

import com.ixberia.android.lawine.enums.Tool;
import com.ixberia.android.lawine.persistence.converter.ToolEnumConverter;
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
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

/**
 * Requery entity for the properties defined in the parent class {@link ToolsScreen}.
 */
public class ToolsScreenEntity extends ToolsScreen implements Persistable {
    /**
     * Primary key attribute. It is read-only and generated, so no setter is overridden for it and
     * its value is expected to come back from the database after an insert.
     */
    public static final NumericAttribute<ToolsScreenEntity, java.lang.Long> EXTENSION_ID;
    /**
     * Declared as a plain QueryAttribute, not a Numeric or String one, because the enum value
     * passes through ToolEnumConverter instead of mapping straight to a column type.
     */
    public static final QueryAttribute<ToolsScreenEntity, com.ixberia.android.lawine.enums.Tool>
            TOOL;
    public static final NumericAttribute<ToolsScreenEntity, java.lang.Long> SCREEN_BASE_ID;
    public static final StringAttribute<ToolsScreenEntity, java.lang.String> TITLE;
    /**
     * Entity metadata used by requery and by each instance's proxy. The static block must assign
     * it before any instance is built, which Java class initialisation guarantees because $proxy
     * is an instance field.
     */
    public static final Type <ToolsScreenEntity> $TYPE;

    static {
        EXTENSION_ID = new AttributeBuilder<ToolsScreenEntity, java.lang.Long>("extensionId"
                , java.lang.Long.class)
                .setProperty(new Property<ToolsScreenEntity, java.lang.Long>() {
                    @Override
                    public java.lang.Long get(ToolsScreenEntity instance) {
                        return instance.extensionId;
                    }

                    @Override
                    public void set(ToolsScreenEntity instance, java.lang.Long value) {
                        instance.extensionId = value;
                    }
                })
                .setPropertyName("extensionId")
                .setPropertyState(new Property<ToolsScreenEntity, PropertyState>() {
                    @Override
                    public PropertyState get(ToolsScreenEntity instance) {
                        return instance.$extensionId_state;
                    }

                    @Override
                    public void set(ToolsScreenEntity instance, PropertyState value) {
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

        TOOL = new AttributeBuilder<ToolsScreenEntity, com.ixberia.android.lawine.enums.Tool>
                ("tool", com.ixberia.android.lawine.enums.Tool.class)
                .setProperty(new Property<ToolsScreenEntity, com.ixberia.android.lawine.enums.Tool>() {
                    @Override
                    public com.ixberia.android.lawine.enums.Tool get(ToolsScreenEntity instance) {
                        return instance.tool;
                    }

                    @Override
                    public void set(ToolsScreenEntity instance, com.ixberia.android.lawine.enums.Tool value) {
                        instance.tool = value;
                    }
                })
                .setPropertyName("tool")
                .setPropertyState(new Property<ToolsScreenEntity, PropertyState>() {
                    @Override
                    public PropertyState get(ToolsScreenEntity instance) {
                        return instance.$tool_state;
                    }

                    @Override
                    public void set(ToolsScreenEntity instance, PropertyState value) {
                        instance.$tool_state = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .setConverter(new ToolEnumConverter())
                .build();

        SCREEN_BASE_ID = new AttributeBuilder<ToolsScreenEntity, java.lang.Long>("screenBaseId"
                , java.lang.Long.class)
                .setProperty(new Property<ToolsScreenEntity, java.lang.Long>() {
                    @Override
                    public java.lang.Long get(ToolsScreenEntity instance) {
                        return instance.screenBaseId;
                    }

                    @Override
                    public void set(ToolsScreenEntity instance, java.lang.Long value) {
                        instance.screenBaseId = value;
                    }
                })
                .setPropertyName("screenBaseId")
                .setPropertyState(new Property<ToolsScreenEntity, PropertyState>() {
                    @Override
                    public PropertyState get(ToolsScreenEntity instance) {
                        return instance.$screenBaseId_state;
                    }

                    @Override
                    public void set(ToolsScreenEntity instance, PropertyState value) {
                        instance.$screenBaseId_state = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .buildNumeric();

        TITLE = new AttributeBuilder<ToolsScreenEntity, java.lang.String>("title"
                , java.lang.String.class)
                .setProperty(new Property<ToolsScreenEntity, java.lang.String>() {
                    @Override
                    public java.lang.String get(ToolsScreenEntity instance) {
                        return instance.title;
                    }

                    @Override
                    public void set(ToolsScreenEntity instance, java.lang.String value) {
                        instance.title = value;
                    }
                })
                .setPropertyName("title")
                .setPropertyState(new Property<ToolsScreenEntity, PropertyState>() {
                    @Override
                    public PropertyState get(ToolsScreenEntity instance) {
                        return instance.$title_state;
                    }

                    @Override
                    public void set(ToolsScreenEntity instance, PropertyState value) {
                        instance.$title_state = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .buildString();

        // "ToolsScreen" is the type name requery uses for this entity. The factory gives requery a
        // fresh instance when it builds objects from rows, and the proxy provider hands back each
        // instance's own proxy instead of creating one.
        $TYPE = new TypeBuilder<ToolsScreenEntity>(ToolsScreenEntity.class, "ToolsScreen")
                .setBaseType(ToolsScreen.class)
                .setCacheable(true)
                .setImmutable(false)
                .setReadOnly(false)
                .setStateless(false)
                .setView(false)
                .setFactory(new Supplier<ToolsScreenEntity>() {
                    @Override
                    public ToolsScreenEntity get() {
                        return new ToolsScreenEntity();
                    }
                })
                .setProxyProvider(new Function<ToolsScreenEntity, EntityProxy<ToolsScreenEntity>>() {
                    @Override
                    public EntityProxy<ToolsScreenEntity> apply(ToolsScreenEntity entity) {
                        return entity.$proxy;
                    }
                })
                .addAttribute(EXTENSION_ID)
                .addAttribute(TITLE)
                .addAttribute(SCREEN_BASE_ID)
                .addAttribute(TOOL)
                .build();
    }

    /**
     * Each state field stays null until the proxy first stores a state for its column.
     */
    private PropertyState $extensionId_state;
    private PropertyState $screenBaseId_state;
    private PropertyState $title_state;
    private PropertyState $tool_state;
    /**
     * Built per instance against the already initialised $TYPE. It is transient, so Java
     * serialization skips it.
     */
    private final transient EntityProxy<ToolsScreenEntity> $proxy =
            new EntityProxy<>(this, $TYPE);

    public ToolsScreenEntity() {
        super();
        // Registered in the constructor so that every instance, whether created by the factory or
        // by application code, runs the inherited beforeDelete hook just before requery deletes
        // it.
        $proxy.modifyListeners().addPreDeleteListener(new PreDeleteListener<ToolsScreenEntity>() {
            @Override
            public void preDelete(ToolsScreenEntity entity) {
                ToolsScreenEntity.this.beforeDelete();
            }
        });
    }

    @Override
    public java.lang.Long getExtensionId() {
        // Read through the proxy, so a new instance that has never been inserted returns null.
        return $proxy.get(EXTENSION_ID);
    }

    @Override
    public Tool getTool() {
        return $proxy.get(TOOL);
    }

    @Override
    public void setTool(Tool value) {
        // Setting through the proxy, rather than the field, is what marks the column as modified
        // for the next update.
        $proxy.set(TOOL, value);
    }

    @Override
    public java.lang.Long getScreenBaseId() {
        return $proxy.get(SCREEN_BASE_ID);
    }

    @Override
    public void setScreenBaseId(java.lang.Long value) {
        $proxy.set(SCREEN_BASE_ID, value);
    }

    @Override
    public RQScreenBase getScreenBase() {
        // screenBase is a plain field, read and written directly. Only screenBaseId is among the
        // attributes of $TYPE, so keeping the two consistent is up to the caller.
        return screenBase;
    }

    @Override
    public void setScreenBase(RQScreenBase value) {
        this.screenBase = value;
    }

    @Override
    public java.lang.String getTitle() {
        return $proxy.get(TITLE);
    }

    @Override
    public void setTitle(java.lang.String value) {
        $proxy.set(TITLE, value);
    }

    @Override
    public boolean equals(Object obj) {
        // Two entities are equal only when both are ToolsScreenEntity instances with equal
        // proxies. hashCode uses the same proxy, so the equals and hashCode contract holds.
        return obj instanceof ToolsScreenEntity && ((ToolsScreenEntity)obj).$proxy.equals($proxy);
    }

    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }
}
