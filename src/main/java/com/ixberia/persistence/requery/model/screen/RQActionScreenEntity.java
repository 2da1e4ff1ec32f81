/*
 * Maps an action-screen extension to the database through requery metadata. It defines attributes
 * for the generated extension id, the screen base id and the title, and gathers them into $TYPE.
 * Getters and setters for those attributes go through a per-instance EntityProxy. The screen base
 * object is the exception: it is read and written as a plain field outside the proxy. The
 * constructor registers a pre-delete listener so that deleting through requery first runs
 * beforeDelete.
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

public class RQActionScreenEntity extends RQActionScreen implements Persistable {

	/**
	 * The RQActionScreen.extensionId property.
	 */
	public static final NumericAttribute<RQActionScreenEntity, Long> EXTENSION_ID = new AttributeBuilder<RQActionScreenEntity, Long>("extensionId", Long.class)
			.setProperty(new Property<RQActionScreenEntity, Long>() {
				@Override
				public Long get(RQActionScreenEntity instance) {
					// Reads the inherited field directly so the proxy can treat it as backing
					// store without recursing through getExtensionId.
					return instance.extensionId;
				}

				@Override
				public void set(RQActionScreenEntity instance, Long value) {
					// Only requery sets the key here. EXTENSION_ID is generated and read-only, and
					// the class has no public setter for it.
					instance.extensionId = value;
				}
			}).setPropertyName("extensionId").setPropertyState(new Property<RQActionScreenEntity, PropertyState>() {
				@Override
				public PropertyState get(RQActionScreenEntity instance) {
					return instance.$extensionId_state;
				}

				@Override
				public void set(RQActionScreenEntity instance, PropertyState value) {
					instance.$extensionId_state = value;
				}
			}).setKey(true).setGenerated(true).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false).buildNumeric();

	/**
	 * The RQActionScreen.screenBaseId property.
	 */
	public static final NumericAttribute<RQActionScreenEntity, Long> SCREEN_BASE_ID = new AttributeBuilder<RQActionScreenEntity, Long>("screenBaseId", Long.class)
			.setProperty(new Property<RQActionScreenEntity, Long>() {
				@Override
				public Long get(RQActionScreenEntity instance) {
					return instance.screenBaseId;
				}

				@Override
				public void set(RQActionScreenEntity instance, Long value) {
					// Writes only the id column. The screenBase object returned by getScreenBase
					// is untouched, so the two are kept in step separately.
					instance.screenBaseId = value;
				}
			}).setPropertyName("screenBaseId").setPropertyState(new Property<RQActionScreenEntity, PropertyState>() {
				@Override
				public PropertyState get(RQActionScreenEntity instance) {
					return instance.$screenBaseId_state;
				}

				@Override
				public void set(RQActionScreenEntity instance, PropertyState value) {
					instance.$screenBaseId_state = value;
				}
			}).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();

	/**
	 * The RQActionScreen.title property.
	 */
	public static final StringAttribute<RQActionScreenEntity, String> TITLE = new AttributeBuilder<RQActionScreenEntity, String>("title", String.class)
			.setProperty(new Property<RQActionScreenEntity, String>() {
				@Override
				public String get(RQActionScreenEntity instance) {
					return instance.title;
				}

				@Override
				public void set(RQActionScreenEntity instance, String value) {
					instance.title = value;
				}
			}).setPropertyName("title").setPropertyState(new Property<RQActionScreenEntity, PropertyState>() {
				@Override
				public PropertyState get(RQActionScreenEntity instance) {
					return instance.$title_state;
				}

				@Override
				public void set(RQActionScreenEntity instance, PropertyState value) {
					instance.$title_state = value;
				}
			}).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();

	/**
	 * Must stay below the three attributes. Static fields initialise in textual order, so placed
	 * higher it would pass nulls to addAttribute.
	 */
	public static final Type<RQActionScreenEntity> $TYPE = new TypeBuilder<RQActionScreenEntity>(RQActionScreenEntity.class, "RQActionScreen").setBaseType(RQActionScreen.class)
			.setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false).setFactory(new Supplier<RQActionScreenEntity>() {
				@Override
				public RQActionScreenEntity get() {
					// Used by requery to create instances. The constructor also attaches the
					// pre-delete listener.
					return new RQActionScreenEntity();
				}
			}).setProxyProvider(new Function<RQActionScreenEntity, EntityProxy<RQActionScreenEntity>>() {
				@Override
				public EntityProxy<RQActionScreenEntity> apply(RQActionScreenEntity instance) {
					// Gives requery the proxy that holds this instance's attribute states and
					// listeners.
					return instance.$proxy;
				}
			}).addAttribute(EXTENSION_ID).addAttribute(TITLE).addAttribute(SCREEN_BASE_ID).build();

	/**
	 * A new instance returns null here until requery stores the generated key after insert.
	 */
	@Override
	public Long getExtensionId() {
		return $proxy.get(EXTENSION_ID);
	}

	@Override
	public RQScreenBase getScreenBase() {
		// Returned directly rather than through the proxy. screenBase has no attribute in $TYPE,
		// so this class neither tracks nor persists it through requery.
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

	@Override
	public void setScreenBaseId(Long screenBaseId) {
		// Going through the proxy records the change in the SCREEN_BASE_ID state slot.
		$proxy.set(SCREEN_BASE_ID, screenBaseId);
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
		// Equality depends only on the proxies. Another class that merely implements the same
		// interfaces never compares equal.
		return obj instanceof RQActionScreenEntity && ((RQActionScreenEntity) obj).$proxy.equals($proxy);
	}

	@Override
	public int hashCode() {
		return $proxy.hashCode();
	}

	/**
	 * State slots for the three attributes. They are reached only through the setPropertyState
	 * accessors and start as null.
	 */
	private PropertyState $extensionId_state;

	private PropertyState $screenBaseId_state;

	private PropertyState $title_state;

	/**
	 * Instance initialisers run after super() and before the rest of the constructor. That makes
	 * $proxy non-null when the listener is added below.
	 */
	private final transient EntityProxy<RQActionScreenEntity> $proxy = new EntityProxy<RQActionScreenEntity>(this, $TYPE);

	public RQActionScreenEntity() {
		super();
		// Each instance registers its own listener on its own proxy, so every requery delete of
		// this entity triggers the cleanup once.
		$proxy.modifyListeners().addPreDeleteListener(new PreDeleteListener<RQActionScreenEntity>() {
			@Override
			public void preDelete(RQActionScreenEntity instance) {
				// Calls beforeDelete as it resolves on this object, which RQActionScreen inherits
				// from RQScreenExtension.
				beforeDelete();
			}
		});
	}
}
