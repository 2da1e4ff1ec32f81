/*
 * Maps a key/value property record to the database through requery metadata. The static KEY, VALUE
 * and ID attributes each name a column and reach the inherited field and a local state slot
 * through accessor objects. $TYPE gathers those attributes and tells requery how to create an
 * instance and find its proxy. Each instance sends its getters and setters through its own
 * EntityProxy, which also decides equality, hash code and text form.
 */
package com.ixberia.persistence.requery.model.misc;

import io.requery.Persistable;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.NumericAttribute;
import io.requery.meta.StringAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

public class RQPropertyEntity extends RQProperty implements Persistable {

	/**
	 * The RQProperty.key property.
	 */
	public static final StringAttribute<RQPropertyEntity, String> KEY = new AttributeBuilder<RQPropertyEntity, String>("property_key", String.class)
			.setProperty(new Property<RQPropertyEntity, String>() {
				@Override
				public String get(RQPropertyEntity instance) {
					// Reads the field directly rather than through getKey, so the proxy can use
					// the field as backing store without calling back into itself.
					return instance.key;
				}

				@Override
				public void set(RQPropertyEntity instance, String value) {
					instance.key = value;
				}
			}).setPropertyName("key").setPropertyState(new Property<RQPropertyEntity, PropertyState>() {
				@Override
				public PropertyState get(RQPropertyEntity instance) {
					// Each attribute keeps its state in a separate slot in this class, apart from
					// the value held in the inherited field.
					return instance.$key_state;
				}

				@Override
				public void set(RQPropertyEntity instance, PropertyState value) {
					instance.$key_state = value;
				}
			}).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setIndexed(true).setIndexNames("index_key")
			.buildString();

	/**
	 * The RQProperty.value property.
	 */
	public static final StringAttribute<RQPropertyEntity, String> VALUE = new AttributeBuilder<RQPropertyEntity, String>("property_value", String.class)
			.setProperty(new Property<RQPropertyEntity, String>() {
				@Override
				public String get(RQPropertyEntity instance) {
					return instance.value;
				}

				@Override
				public void set(RQPropertyEntity instance, String value) {
					instance.value = value;
				}
			}).setPropertyName("value").setPropertyState(new Property<RQPropertyEntity, PropertyState>() {
				@Override
				public PropertyState get(RQPropertyEntity instance) {
					return instance.$value_state;
				}

				@Override
				public void set(RQPropertyEntity instance, PropertyState value) {
					instance.$value_state = value;
				}
			}).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();

	/**
	 * The RQProperty.id property.
	 */
	public static final NumericAttribute<RQPropertyEntity, Long> ID = new AttributeBuilder<RQPropertyEntity, Long>("id", Long.class).setProperty(new Property<RQPropertyEntity, Long>() {
		@Override
		public Long get(RQPropertyEntity instance) {
			return instance.id;
		}

		// Only requery writes the id through this accessor: ID is a generated, read-only key, and
		// the entity has no setId.
		@Override
		public void set(RQPropertyEntity instance, Long value) {
			instance.id = value;
		}
	}).setPropertyName("id").setPropertyState(new Property<RQPropertyEntity, PropertyState>() {
		@Override
		public PropertyState get(RQPropertyEntity instance) {
			return instance.$id_state;
		}

		@Override
		public void set(RQPropertyEntity instance, PropertyState value) {
			instance.$id_state = value;
		}
	}).setKey(true).setGenerated(true).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false).buildNumeric();

	/**
	 * Must stay below KEY, VALUE and ID. Static fields initialise in textual order, so placed
	 * higher it would pass null attributes to addAttribute.
	 */
	public static final Type<RQPropertyEntity> $TYPE = new TypeBuilder<RQPropertyEntity>(RQPropertyEntity.class, "RQProperty").setBaseType(RQProperty.class).setCacheable(true)
			.setImmutable(false).setReadOnly(false).setStateless(false).setView(false).setFactory(new Supplier<RQPropertyEntity>() {
				@Override
				public RQPropertyEntity get() {
					// Used by requery to create instances of this type; the constructor path also
					// builds the per-instance proxy.
					return new RQPropertyEntity();
				}
			}).setProxyProvider(new Function<RQPropertyEntity, EntityProxy<RQPropertyEntity>>() {
				@Override
				public EntityProxy<RQPropertyEntity> apply(RQPropertyEntity instance) {
					return instance.$proxy;
				}
			}).addAttribute(VALUE).addAttribute(ID).addAttribute(KEY).build();

	/**
	 * Goes through the proxy, not the field, so the read follows the proxy's recorded state for
	 * KEY.
	 */
	@Override
	public String getKey() {
		return $proxy.get(KEY);
	}

	public void setKey(String key) {
		// Writing through the proxy lets it record the change against KEY's state slot.
		$proxy.set(KEY, key);
	}

	@Override
	public String getValue() {
		return $proxy.get(VALUE);
	}

	public void setValue(String value) {
		$proxy.set(VALUE, value);
	}

	@Override
	public Long getId() {
		return $proxy.get(ID);
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof RQPropertyEntity && ((RQPropertyEntity) obj).$proxy.equals($proxy);
	}

	@Override
	public int hashCode() {
		return $proxy.hashCode();
	}

	@Override
	public String toString() {
		return $proxy.toString();
	}

	/**
	 * These state slots are read and written only through the setPropertyState accessors above.
	 * Each starts null.
	 */
	private PropertyState $id_state;

	private PropertyState $key_state;

	private PropertyState $value_state;

	/**
	 * Marked transient so it is left out of Java serialisation. $TYPE is already set here, because
	 * static fields initialise before any instance exists.
	 */
	private final transient EntityProxy<RQPropertyEntity> $proxy = new EntityProxy<RQPropertyEntity>(this, $TYPE);
}
