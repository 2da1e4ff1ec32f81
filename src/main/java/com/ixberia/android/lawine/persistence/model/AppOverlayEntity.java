/*
 * Implements AppOverlay for requery. ID, CONTENT and CLOSABLE each bind a column to the matching
 * inherited field and to a PropertyState slot. $TYPE combines them with a factory and a proxy
 * lookup, and each instance routes its accessors through its own EntityProxy. The key is not
 * generated, so callers assign it with setId. No lifecycle listeners are registered, so inserts,
 * updates and deletes run no callbacks of this class.
 */
package com.ixberia.android.lawine.persistence.model;

import io.requery.Persistable;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.NumericAttribute;
import io.requery.meta.QueryAttribute;
import io.requery.meta.StringAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.LongProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

public class AppOverlayEntity extends AppOverlay implements Persistable {
  /**
   * A primitive long key. Passing long.class and a LongProperty gives requery unboxed getLong and
   * setLong paths. The key is neither generated nor nullable, so an instance saved without setId
   * keeps the field's Java default of 0 as its key.
   */
  public static final NumericAttribute<AppOverlayEntity, Long> ID = new AttributeBuilder<AppOverlayEntity, Long>("id", long.class)
      .setProperty(new LongProperty<AppOverlayEntity>() {
        @Override
        public Long get(AppOverlayEntity entity) {
          return entity.id;
        }
        // get and set box and unbox around the same field. Calling set with a null Long would
        // throw on unboxing.
        @Override
        public void set(AppOverlayEntity entity, Long id) {
          entity.id = id;
        }
        @Override
        public long getLong(AppOverlayEntity entity) {
          return entity.id;
        }
        @Override
        public void setLong(AppOverlayEntity entity, long id) {
          entity.id = id;
        }
      })
      .setPropertyName("id")
      .setPropertyState(new Property<AppOverlayEntity, PropertyState>() {
        @Override
        public PropertyState get(AppOverlayEntity entity) {
          return entity.$id_state;
        }
        @Override
        public void set(AppOverlayEntity entity, PropertyState state) {
          entity.$id_state = state; 
        }
      })
      .setKey(true)
      .setGenerated(false)
      .setReadOnly(false)
      .setLazy(false)
      .setNullable(false)
      .setUnique(false)
      .buildNumeric();
  
  /**
   * Nullable text column, so an overlay may be stored without content.
   */
  public static final StringAttribute<AppOverlayEntity, String> CONTENT = new AttributeBuilder<AppOverlayEntity, String>("content", String.class)
      .setProperty(new Property<AppOverlayEntity, String>() {
        @Override
        public String get(AppOverlayEntity entity) {
          return entity.content;
        }
        @Override
        public void set(AppOverlayEntity entity, String content) {
          entity.content = content;
        }
      })
      .setPropertyName("content")
      .setPropertyState(new Property<AppOverlayEntity, PropertyState>() {
        @Override
        public PropertyState get(AppOverlayEntity entity) {
          return entity.$content_state;
        }
        @Override
        public void set(AppOverlayEntity entity, PropertyState state) {
          entity.$content_state = state; 
        }
      })
      .setGenerated(false)
      .setReadOnly(false)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .buildString();
  
  /**
   * Built with plain build() into a QueryAttribute. Like the LongProperty for the id,
   * BooleanProperty adds unboxed getBoolean and setBoolean. The column is not nullable, matching
   * the primitive field.
   */
  public static final QueryAttribute<AppOverlayEntity, Boolean> CLOSABLE = new AttributeBuilder<AppOverlayEntity, Boolean>("closable", boolean.class)
      .setProperty(new BooleanProperty<AppOverlayEntity>() {
        @Override
        public Boolean get(AppOverlayEntity entity) {
          return entity.closable;
        }
        @Override
        public void set(AppOverlayEntity entity, Boolean closable) {
          entity.closable = closable;
        }
        @Override
        public boolean getBoolean(AppOverlayEntity entity) {
          return entity.closable;
        }
        @Override
        public void setBoolean(AppOverlayEntity entity, boolean closable) {
          entity.closable = closable;
        }
      })
      .setPropertyName("closable")
      .setPropertyState(new Property<AppOverlayEntity, PropertyState>() {
        @Override
        public PropertyState get(AppOverlayEntity entity) {
          return entity.$closable_state;
        }
        @Override
        public void set(AppOverlayEntity entity, PropertyState state) {
          entity.$closable_state = state; 
        }
      })
      .setGenerated(false)
      .setReadOnly(false)
      .setLazy(false)
      .setNullable(false)
      .setUnique(false)
      .build();
  
  /**
   * Declared after the three attributes so that they are already initialized when added.
   */
  public static final Type<AppOverlayEntity> $TYPE = new TypeBuilder<AppOverlayEntity>(AppOverlayEntity.class, "AppOverlay")
      .setBaseType(AppOverlay.class)
      .setCacheable(true)
      .setImmutable(false)
      .setReadOnly(false)
      .setStateless(false)
      .setView(false)
      .setFactory(new Supplier<AppOverlayEntity>() {
        @Override
        public AppOverlayEntity get() {
          return new AppOverlayEntity();
        }
      })
      .setProxyProvider(new Function<AppOverlayEntity, EntityProxy<AppOverlayEntity>>() {
        @Override
        public EntityProxy<AppOverlayEntity> apply(AppOverlayEntity entity) {
          return entity.$proxy;
        }
      })
      .addAttribute(CLOSABLE)
      .addAttribute(ID)
      .addAttribute(CONTENT)
      .build();
  
  /**
   * State slots for the three columns, reached only through the state Properties.
   */
  private PropertyState $id_state;
  private PropertyState $content_state;
  private PropertyState $closable_state;
  /**
   * Per-instance proxy built from the finished $TYPE. It is transient, so Java serialization skips
   * it.
   */
  private final transient EntityProxy<AppOverlayEntity> $proxy = new EntityProxy<AppOverlayEntity>(this, $TYPE);
  public AppOverlayEntity() {
    super();
  }
  
  @Override
  public long getId() {
    return $proxy.get(ID);
  }
  
  /**
   * Not an override, because AppOverlay declares no id setter. Only code holding an
   * AppOverlayEntity can assign the key.
   */
  public void setId(long id) {
    $proxy.set(ID, id);
  }
  
  @Override
  public String getContent() {
    return $proxy.get(CONTENT);
  }
  
  @Override
  public void setContent(String content) {
    $proxy.set(CONTENT, content);
  }
  
  /**
   * Unboxes the Boolean the proxy returns for the non-nullable column.
   */
  @Override
  public boolean isClosable() {
    return $proxy.get(CLOSABLE);
  }
  
  @Override
  public void setClosable(boolean closable) {
    $proxy.set(CLOSABLE, closable);
  }
  
  /**
   * Equality, hashing and toString all defer to the proxy. An object of any other class is never
   * equal.
   */
  @Override
  public boolean equals(Object obj) {
    return obj instanceof AppOverlayEntity && ((AppOverlayEntity) obj).$proxy.equals($proxy);
  }
  
  @Override
  public int hashCode() {
    return $proxy.hashCode();
  }
  
  @Override
  public String toString() {
    return $proxy.toString();
  }
}
