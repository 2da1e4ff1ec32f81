/*
 * Concrete requery entity for a checklist item. Each base-class field gets a static attribute that
 * pairs a Property reaching the field with a second Property reaching a matching state field.
 * $TYPE gathers the four attributes together with a factory and a proxy provider. Each public
 * accessor goes through the per-instance EntityProxy, which uses those Properties, so requery
 * tracks every field's PropertyState; equality, hashing and the string form also come from the
 * proxy. The attributes must be initialised before $TYPE, which adds them, and declaration order
 * guarantees this.
 */
package com.ixberia.persistence.requery.model.item;

import io.requery.Persistable;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.NumericAttribute;
import io.requery.meta.QueryAttribute;
import io.requery.meta.StringAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

public class RQCheckListItemEntity extends RQCheckListItem implements Persistable {

    /**
     * ID is the key but is not generated and is nullable, so its value comes from setId rather
     * than from the database. Until an id is set, reading it returns null.
     */
    public static final NumericAttribute<RQCheckListItemEntity, Long> ID = new AttributeBuilder<RQCheckListItemEntity, Long>("id", Long.class)
            .setProperty(new Property<RQCheckListItemEntity, Long>() {
        @Override
        public Long get(RQCheckListItemEntity entity) {
            return entity.id;
        }

        @Override
        public void set(RQCheckListItemEntity entity, Long id) {
            entity.id = id;
        }
    }).setPropertyName("id").setPropertyState(new Property<RQCheckListItemEntity, PropertyState>() {
        @Override
        public PropertyState get(RQCheckListItemEntity entity) {
            // Each attribute has a second Property bound to its own state field, which the proxy
            // uses to record that field's PropertyState.
            return entity.$id_state;
        }

        @Override
        public void set(RQCheckListItemEntity entity, PropertyState state) {
            entity.$id_state = state;
        }
    }).setKey(true).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false)
            .buildNumeric();

    /**
     * IMG and LABEL are nullable strings built with buildString, which gives string-specific query
     * operations.
     */
    public static final StringAttribute<RQCheckListItemEntity, String> IMG = new AttributeBuilder<RQCheckListItemEntity, String>("img", String.class)
            .setProperty(new Property<RQCheckListItemEntity, String>() {
        @Override
        public String get(RQCheckListItemEntity entity) {
            return entity.img;
        }

        @Override
        public void set(RQCheckListItemEntity entity, String img) {
            entity.img = img;
        }
    }).setPropertyName("img").setPropertyState(new Property<RQCheckListItemEntity, PropertyState>() {
        @Override
        public PropertyState get(RQCheckListItemEntity entity) {
            return entity.$img_state;
        }

        @Override
        public void set(RQCheckListItemEntity entity, PropertyState state) {
            entity.$img_state = state;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();

    /**
     * CHECKED maps a primitive boolean, so it uses BooleanProperty, which adds primitive
     * getBoolean and setBoolean beside the boxed accessors. It is the only attribute of the four
     * marked non-nullable.
     */
    public static final QueryAttribute<RQCheckListItemEntity, Boolean> CHECKED = new AttributeBuilder<RQCheckListItemEntity, Boolean>("checked",
            boolean.class).setProperty(new BooleanProperty<RQCheckListItemEntity>() {
        @Override
        public Boolean get(RQCheckListItemEntity entity) {
            return entity.checked;
        }

        @Override
        public void set(RQCheckListItemEntity entity, Boolean value) {
            // Assigning a Boolean to the primitive field unboxes it, so a null value throws
            // NullPointerException.
            entity.checked = value;
        }

        @Override
        public boolean getBoolean(RQCheckListItemEntity entity) {
            return entity.checked;
        }

        @Override
        public void setBoolean(RQCheckListItemEntity entity, boolean checked) {
            entity.checked = checked;
        }
    }).setPropertyName("checked").setPropertyState(new Property<RQCheckListItemEntity, PropertyState>() {
        @Override
        public PropertyState get(RQCheckListItemEntity entity) {
            return entity.$checked_state;
        }

        @Override
        public void set(RQCheckListItemEntity entity, PropertyState state) {
            entity.$checked_state = state;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();

    public static final StringAttribute<RQCheckListItemEntity, String> LABEL = new AttributeBuilder<RQCheckListItemEntity, String>("label",
            String.class).setProperty(new Property<RQCheckListItemEntity, String>() {
        @Override
        public String get(RQCheckListItemEntity entity) {
            return entity.label;
        }

        @Override
        public void set(RQCheckListItemEntity entity, String label) {
            entity.label = label;
        }
    }).setPropertyName("label").setPropertyState(new Property<RQCheckListItemEntity, PropertyState>() {
        @Override
        public PropertyState get(RQCheckListItemEntity entity) {
            return entity.$label_state;
        }

        @Override
        public void set(RQCheckListItemEntity entity, PropertyState state) {
            entity.$label_state = state;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();

    /**
     * Registers the entity under the name RQCheckListItem with that class as its base type. The
     * factory gives requery a fresh instance when it needs one, and the proxy provider hands it
     * each instance's own $proxy. It is cacheable and mutable.
     */
    public static final Type<RQCheckListItemEntity> $TYPE = new TypeBuilder<>(RQCheckListItemEntity.class,
            "RQCheckListItem").setBaseType(RQCheckListItem.class).setCacheable(true).setImmutable(false)
            .setReadOnly(false).setStateless(false).setView(false).setFactory(new Supplier<RQCheckListItemEntity>() {
        @Override
        public RQCheckListItemEntity get() {
            return new RQCheckListItemEntity();
        }
    }).setProxyProvider(new Function<RQCheckListItemEntity, EntityProxy<RQCheckListItemEntity>>() {
        @Override
        public EntityProxy<RQCheckListItemEntity> apply(RQCheckListItemEntity entity) {
            return entity.$proxy;
        }
    }).addAttribute(RQCheckListItemEntity.IMG).addAttribute(RQCheckListItemEntity.LABEL)
            .addAttribute(RQCheckListItemEntity.ID).addAttribute(RQCheckListItemEntity.CHECKED).build();

    /**
     * One state field per attribute, reached only through the state Properties above.
     */
    private PropertyState $checked_state;
    private PropertyState $id_state;
    private PropertyState $img_state;
    private PropertyState $label_state;
    /**
     * Built per instance from $TYPE, which is static and therefore already set before any
     * constructor runs. Marking it transient leaves it out of Java serialization.
     */
    private final transient EntityProxy<RQCheckListItemEntity> $proxy = new EntityProxy<>(this,
            RQCheckListItemEntity.$TYPE);

    @Override
    public Long getId() {
        // Every getter and setter goes through $proxy, which reaches the field via the attribute's
        // Property and keeps its state. Writing the fields directly would skip that state.
        return $proxy.get(ID);
    }

    @Override
    public void setId(Long id) {
        $proxy.set(ID, id);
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
    public boolean isChecked() {
        // The proxy returns a boxed Boolean, which is unboxed here to match the primitive
        // interface method.
        return $proxy.get(CHECKED).booleanValue();
    }

    @Override
    public void setChecked(boolean checked) {
        // Boxes the flag because the CHECKED attribute is typed Boolean.
        $proxy.set(CHECKED, Boolean.valueOf(checked));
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
    public boolean equals(Object o) {
        // Equality is delegated to the proxies rather than to field values. Instances of any
        // subclass also pass the instanceof test.
        return o instanceof RQCheckListItemEntity && ((RQCheckListItemEntity) o).$proxy.equals($proxy);
    }

    @Override
    public int hashCode() {
        // Hashes the same proxy that equals compares, which keeps the two consistent.
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        // The text comes from the proxy, not from the fields directly.
        return $proxy.toString();
    }
}
