/*
 * Maps a content screen onto a requery entity. Four static attributes cover the generated key, the
 * connector id list, the screen-base id and the title, and each binds field access and a
 * PropertyState slot. $TYPE collects them with a factory and a proxy lookup. Getters and setters
 * route through the instance's EntityProxy so it can track each field's state. The addConnectorId
 * methods in RQContentScreen reach the list through getConnectorIds, so they act on whatever list
 * the proxy returns.
 */
package com.ixberia.persistence.requery.model.screen;

import com.ixberia.persistence.requery.converter.StringListConverter;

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

import java.util.List;

/**
 * Persistent implementation of {@code RQContentScreen}
 */

public class RQContentScreenEntity extends RQContentScreen implements Persistable {
    /**
     * Key attribute set as generated and read-only, so no setter exists. It stays null on a new
     * instance until a value is written through this property.
     */
    public static final NumericAttribute<RQContentScreenEntity, Long> EXTENSION_ID = new AttributeBuilder<RQContentScreenEntity, Long>("extensionId", Long.class).setProperty(new Property<RQContentScreenEntity, Long>(){
        @Override
        public Long get(RQContentScreenEntity obj){
            return obj.extensionId;
        }@Override
        public void set(RQContentScreenEntity obj, Long value){
            obj.extensionId=value;
        }}).setPropertyName("extensionId").setPropertyState(new Property<RQContentScreenEntity, PropertyState>(){
        @Override
        public PropertyState get(RQContentScreenEntity obj){
            return obj.$extensionId_state;
        }@Override
        public void set(RQContentScreenEntity obj, PropertyState value){
            obj.$extensionId_state=value;
        }}).setKey(true).setGenerated(true).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false).buildNumeric();

    /**
     * The raw List.class cast, with its unchecked warning suppressed, is needed because a Class
     * literal cannot carry the String type argument. StringListConverter turns the list into one
     * column value and back. Unlike the Content fields of the extension screen, this attribute is
     * not lazy.
     */
    @SuppressWarnings("unchecked")
    public static final QueryAttribute<RQContentScreenEntity, List<String>> CONNECTOR_IDS = new AttributeBuilder<RQContentScreenEntity, List<String>>("connectorIds", (Class) List.class).setProperty(new Property<RQContentScreenEntity, List<String>>(){
        @Override
        public List<String> get(RQContentScreenEntity obj){
            return obj.connectorIds;
        }@Override
        public void set(RQContentScreenEntity obj, List<String> value){
            obj.connectorIds=value;
        }}).setPropertyName("connectorIds").setPropertyState(new Property<RQContentScreenEntity, PropertyState>(){
        @Override
        public PropertyState get(RQContentScreenEntity obj){
            return obj.$connectorIds_state;
        }@Override
        public void set(RQContentScreenEntity obj, PropertyState value){
            obj.$connectorIds_state=value;
        }}).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setConverter(new StringListConverter()).build();

    /**
     * Only the id of the linked RQScreenBase is an attribute; the screenBase object is a plain
     * field.
     */
    public static final NumericAttribute<RQContentScreenEntity, Long> SCREEN_BASE_ID = new AttributeBuilder<RQContentScreenEntity, Long>("screenBaseId", Long.class).setProperty(new Property<RQContentScreenEntity, Long>(){
        @Override
        public Long get(RQContentScreenEntity obj){
            return obj.screenBaseId;
        }@Override
        public void set(RQContentScreenEntity obj, Long value){
            obj.screenBaseId=value;
        }}).setPropertyName("screenBaseId").setPropertyState(new Property<RQContentScreenEntity, PropertyState>(){
        @Override
        public PropertyState get(RQContentScreenEntity obj){
            return obj.$screenBaseId_state;
        }@Override
        public void set(RQContentScreenEntity obj, PropertyState value){
            obj.$screenBaseId_state=value;
        }}).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();

    /**
     * Nullable string attribute; buildString yields a StringAttribute.
     */
    public static final StringAttribute<RQContentScreenEntity, String> TITLE = new AttributeBuilder<RQContentScreenEntity, String>("title", String.class).setProperty(new Property<RQContentScreenEntity, String>(){
        @Override
        public String get(RQContentScreenEntity obj){
            return obj.title;
        }@Override
        public void set(RQContentScreenEntity obj, String value){
            obj.title=value;
        }}).setPropertyName("title").setPropertyState(new Property<RQContentScreenEntity, PropertyState>(){
        @Override
        public PropertyState get(RQContentScreenEntity obj){
            return obj.$title_state;
        }@Override
        public void set(RQContentScreenEntity obj, PropertyState value){
            obj.$title_state=value;
        }}).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();

    /**
     * Registers the entity as RQContentScreen over the abstract base class. Static fields
     * initialize in textual order, so the four attributes above exist before this builder adds
     * them. The factory supplies fresh instances, and the proxy provider returns each one's own
     * $proxy.
     */
    public static final Type<RQContentScreenEntity> $TYPE = new TypeBuilder<RQContentScreenEntity>(RQContentScreenEntity.class, "RQContentScreen").setBaseType(RQContentScreen.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false).setFactory(new Supplier<RQContentScreenEntity>(){
        @Override
        public RQContentScreenEntity get(){
            return new RQContentScreenEntity();
        }}).setProxyProvider(new Function<RQContentScreenEntity, EntityProxy<RQContentScreenEntity>>(){
        @Override
        public EntityProxy<RQContentScreenEntity> apply(RQContentScreenEntity obj){
            return obj.$proxy;
        }}).addAttribute(CONNECTOR_IDS).addAttribute(EXTENSION_ID).addAttribute(TITLE).addAttribute(SCREEN_BASE_ID).build();

    @Override
    public Long getExtensionId(){
        return ($proxy.get(EXTENSION_ID));
    }
    /**
     * RQContentScreen.addConnectorId adds to the list returned here in place, so those additions
     * change the list without any set call on the proxy.
     */
    @Override
    public List<String> getConnectorIds(){
        return ($proxy.get(CONNECTOR_IDS));
    }
    @Override
    public void setConnectorIds(List<String> value){
        $proxy.set(CONNECTOR_IDS,value);
    }
    /**
     * Plain field access outside the proxy; changing it leaves screenBaseId untouched.
     */
    @Override
    public RQScreenBase getScreenBase(){
        return screenBase;
    }
    @Override
    public void setScreenBase(RQScreenBase value){
        screenBase=value;
    }
    @Override
    public Long getScreenBaseId(){
        return ($proxy.get(SCREEN_BASE_ID));
    }
    @Override
    public void setScreenBaseId(Long value){
        $proxy.set(SCREEN_BASE_ID,value);
    }
    @Override
    public String getTitle(){
        return ($proxy.get(TITLE));
    }
    @Override
    public void setTitle(String value){
        $proxy.set(TITLE,value);
    }

    /**
     * Per-instance proxy built from this object and $TYPE, and transient so Java serialization
     * skips it. All attribute access, equals and hashCode go through it.
     */
    private final  transient EntityProxy<RQContentScreenEntity> $proxy=new EntityProxy<RQContentScreenEntity>(this,$TYPE);

    private PropertyState $extensionId_state;

    private PropertyState $connectorIds_state;

    private PropertyState $screenBaseId_state;

    private PropertyState $title_state;

    /**
     * The listener is registered after super() and after the $proxy initializer has run. Deleting
     * through the proxy therefore calls beforeDelete on this instance first.
     */
    public RQContentScreenEntity(){
        super();
        $proxy.modifyListeners().addPreDeleteListener(new PreDeleteListener<RQContentScreenEntity>(){
            @Override
            public void preDelete(RQContentScreenEntity obj){
                RQContentScreenEntity.this.beforeDelete();
            }});
    }

    /**
     * Equality and hashCode both delegate to the proxy, which keeps them consistent with each
     * other.
     */
    @Override
    public boolean equals(Object obj){
        return obj instanceof RQContentScreenEntity && ((RQContentScreenEntity)obj).$proxy.equals(this.$proxy);
   }

    @Override
    public int hashCode(){
        return $proxy.hashCode();
    }
}
