/*
 * Maps a content-extension screen onto a requery entity. Each static attribute pairs direct field
 * access with a per-field PropertyState slot, and $TYPE gathers those attributes with a factory
 * and a proxy lookup so the store can build and describe instances. The public getters and setters
 * go through the instance's EntityProxy instead of the fields, which lets the proxy record each
 * field's state and load lazy fields on demand. The two Content fields pass through
 * ContentConverter, while the screenBase reference is a plain field and only its id is an
 * attribute. A listener added in the constructor calls beforeDelete when the entity is deleted.
 */
package com.ixberia.persistence.requery.model.screen;

import com.ixberia.parser.android.model.Content;
import com.ixberia.persistence.requery.converter.ContentConverter;

import io.requery.Persistable;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.NumericAttribute;
import io.requery.meta.QueryAttribute;
import io.requery.meta.StringAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.PreDeleteListener;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

/**
 * Persistent implementation of {@code RQContentExtensionScreen}
 */

public class RQContentExtensionScreenEntity extends RQContentExtensionScreen implements Persistable {
    /**
     * Primary key attribute, marked generated and read-only, so the entity offers a getter but no
     * setter. It is nullable because a new instance's Long field starts as null. The Property pair
     * reads and writes the raw field and its state slot directly rather than going through the
     * proxy.
     */
    public static final NumericAttribute<RQContentExtensionScreenEntity, Long> EXTENSION_ID = new AttributeBuilder<RQContentExtensionScreenEntity, Long>("extensionId", Long.class).setProperty(new Property<RQContentExtensionScreenEntity, Long>(){
        @Override
        public Long get(RQContentExtensionScreenEntity obj){
            return obj.extensionId;
        }@Override
        public void set(RQContentExtensionScreenEntity obj, Long value){
            obj.extensionId=value;
        }}).setPropertyName("extensionId").setPropertyState(new Property<RQContentExtensionScreenEntity, PropertyState>(){
        @Override
        public PropertyState get(RQContentExtensionScreenEntity obj){
            return obj.$extensionId_state;
        }@Override
        public void set(RQContentExtensionScreenEntity obj, PropertyState value){
            obj.$extensionId_state=value;
        }}).setKey(true).setGenerated(true).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false).buildNumeric();

    /**
     * Stored through ContentConverter, which maps the Content object to and from its column value.
     * Because it is lazy, the proxy may defer loading it until getMainContent is first called.
     */
    public static final QueryAttribute<RQContentExtensionScreenEntity, Content> MAIN_CONTENT = new AttributeBuilder<RQContentExtensionScreenEntity, Content>("mainContent", Content.class).setProperty(new Property<RQContentExtensionScreenEntity, Content>(){
        @Override
        public Content get(RQContentExtensionScreenEntity obj){
            return obj.mainContent;
        }@Override
        public void set(RQContentExtensionScreenEntity obj, Content value){
            obj.mainContent=value;
        }}).setPropertyName("mainContent").setPropertyState(new Property<RQContentExtensionScreenEntity, PropertyState>(){
        @Override
        public PropertyState get(RQContentExtensionScreenEntity obj){
            return obj.$mainContent_state;
        }@Override
        public void set(RQContentExtensionScreenEntity obj, PropertyState value){
            obj.$mainContent_state=value;
        }}).setGenerated(false).setReadOnly(false).setLazy(true).setNullable(true).setUnique(false).setConverter(new ContentConverter()).build();

    /**
     * Same settings as MAIN_CONTENT but bound to extensionContent and its own state slot, so the
     * two Content fields are tracked and loaded independently.
     */
    public static final QueryAttribute<RQContentExtensionScreenEntity, Content> EXTENSION_CONTENT = new AttributeBuilder<RQContentExtensionScreenEntity, Content>("extensionContent", Content.class).setProperty(new Property<RQContentExtensionScreenEntity, Content>(){
        @Override
        public Content get(RQContentExtensionScreenEntity obj){
            return obj.extensionContent;
        }@Override
        public void set(RQContentExtensionScreenEntity obj, Content value){
            obj.extensionContent=value;
        }}).setPropertyName("extensionContent").setPropertyState(new Property<RQContentExtensionScreenEntity, PropertyState>(){
        @Override
        public PropertyState get(RQContentExtensionScreenEntity obj){
            return obj.$extensionContent_state;
        }@Override
        public void set(RQContentExtensionScreenEntity obj, PropertyState value){
            obj.$extensionContent_state=value;
        }}).setGenerated(false).setReadOnly(false).setLazy(true).setNullable(true).setUnique(false).setConverter(new ContentConverter()).build();

    /**
     * Holds only the id of the related RQScreenBase. The screenBase object has no attribute in
     * $TYPE, so this id is the only value about that link the proxy tracks.
     */
    public static final NumericAttribute<RQContentExtensionScreenEntity, Long> SCREEN_BASE_ID = new AttributeBuilder<RQContentExtensionScreenEntity, Long>("screenBaseId", Long.class).setProperty(new Property<RQContentExtensionScreenEntity, Long>(){
        @Override
        public Long get(RQContentExtensionScreenEntity obj){
            return obj.screenBaseId;
        }@Override
        public void set(RQContentExtensionScreenEntity obj, Long value){
            obj.screenBaseId=value;
        }}).setPropertyName("screenBaseId").setPropertyState(new Property<RQContentExtensionScreenEntity, PropertyState>(){
        @Override
        public PropertyState get(RQContentExtensionScreenEntity obj){
            return obj.$screenBaseId_state;
        }@Override
        public void set(RQContentExtensionScreenEntity obj, PropertyState value){
            obj.$screenBaseId_state=value;
        }}).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();

    /**
     * BooleanProperty lets the proxy read and write the primitive field through getBoolean and
     * setBoolean without boxing. It is declared with boolean.class and as not nullable, matching a
     * primitive field that always holds true or false.
     */
    public static final QueryAttribute<RQContentExtensionScreenEntity, Boolean> SINGLE_MENU_ITEM_INTEGRATION = new AttributeBuilder<RQContentExtensionScreenEntity, Boolean>("singleMenuItemIntegration", boolean.class).setProperty(new BooleanProperty<RQContentExtensionScreenEntity>(){
        @Override
        public Boolean get(RQContentExtensionScreenEntity obj){
            return obj.singleMenuItemIntegration;
        }@Override
        public void set(RQContentExtensionScreenEntity obj, Boolean value){
            obj.singleMenuItemIntegration=value;
        }@Override
        public boolean getBoolean(RQContentExtensionScreenEntity obj){
            return obj.singleMenuItemIntegration;
        }@Override
        public void setBoolean(RQContentExtensionScreenEntity obj, boolean value){
            obj.singleMenuItemIntegration=value;
        }}).setPropertyName("singleMenuItemIntegration").setPropertyState(new Property<RQContentExtensionScreenEntity, PropertyState>(){
        @Override
        public PropertyState get(RQContentExtensionScreenEntity obj){
            return obj.$singleMenuItemIntegration_state;
        }@Override
        public void set(RQContentExtensionScreenEntity obj, PropertyState value){
            obj.$singleMenuItemIntegration_state=value;
        }}).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();

    /**
     * Built the same way as SINGLE_MENU_ITEM_INTEGRATION, for the appendAtEnd flag.
     */
    public static final QueryAttribute<RQContentExtensionScreenEntity, Boolean> APPEND_AT_END = new AttributeBuilder<RQContentExtensionScreenEntity, Boolean>("appendAtEnd", boolean.class).setProperty(new BooleanProperty<RQContentExtensionScreenEntity>(){
        @Override
        public Boolean get(RQContentExtensionScreenEntity obj){
            return obj.appendAtEnd;
        }@Override
        public void set(RQContentExtensionScreenEntity obj, Boolean value){
            obj.appendAtEnd=value;
        }@Override
        public boolean getBoolean(RQContentExtensionScreenEntity obj){
            return obj.appendAtEnd;
        }@Override
        public void setBoolean(RQContentExtensionScreenEntity obj, boolean value){
            obj.appendAtEnd=value;
        }}).setPropertyName("appendAtEnd").setPropertyState(new Property<RQContentExtensionScreenEntity, PropertyState>(){
        @Override
        public PropertyState get(RQContentExtensionScreenEntity obj){
            return obj.$appendAtEnd_state;
        }@Override
        public void set(RQContentExtensionScreenEntity obj, PropertyState value){
            obj.$appendAtEnd_state=value;
        }}).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build();

    /**
     * Nullable text attribute; buildString yields a StringAttribute, so queries on it get the
     * string operations that type offers.
     */
    public static final StringAttribute<RQContentExtensionScreenEntity, String> TITLE = new AttributeBuilder<RQContentExtensionScreenEntity, String>("title", String.class).setProperty(new Property<RQContentExtensionScreenEntity, String>(){
        @Override
        public String get(RQContentExtensionScreenEntity obj){
            return obj.title;
        }@Override
        public void set(RQContentExtensionScreenEntity obj, String value){
            obj.title=value;
        }}).setPropertyName("title").setPropertyState(new Property<RQContentExtensionScreenEntity, PropertyState>(){
        @Override
        public PropertyState get(RQContentExtensionScreenEntity obj){
            return obj.$title_state;
        }@Override
        public void set(RQContentExtensionScreenEntity obj, PropertyState value){
            obj.$title_state=value;
        }}).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();

    /**
     * Registers the entity under the name RQContentExtensionScreen, with the abstract class as its
     * base type; it is cacheable and mutable. The seven attributes already exist when this builder
     * runs, because static fields initialize in textual order and all of them are declared above.
     * The factory supplies a fresh instance, and the proxy provider returns that instance's own
     * $proxy.
     */
    public static final Type<RQContentExtensionScreenEntity> $TYPE = new TypeBuilder<RQContentExtensionScreenEntity>(RQContentExtensionScreenEntity.class, "RQContentExtensionScreen").setBaseType(RQContentExtensionScreen.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false).setFactory(new Supplier<RQContentExtensionScreenEntity>(){
        @Override
        public RQContentExtensionScreenEntity get(){
            return new RQContentExtensionScreenEntity();
        }}).setProxyProvider(new Function<RQContentExtensionScreenEntity, EntityProxy<RQContentExtensionScreenEntity>>(){
        @Override
        public EntityProxy<RQContentExtensionScreenEntity> apply(RQContentExtensionScreenEntity obj){
            return obj.$proxy;
        }}).addAttribute(EXTENSION_ID).addAttribute(APPEND_AT_END).addAttribute(TITLE).addAttribute(EXTENSION_CONTENT).addAttribute(SCREEN_BASE_ID).addAttribute(SINGLE_MENU_ITEM_INTEGRATION).addAttribute(MAIN_CONTENT).build();

    /**
     * Only a getter exists because EXTENSION_ID is read-only; on an instance whose key field was
     * never set it returns null.
     */
    @Override
    public Long getExtensionId(){
        return ($proxy.get(EXTENSION_ID));
    }
    /**
     * Reading through the proxy rather than the field lets a lazily loaded Content be fetched on
     * first access.
     */
    @Override
    public Content getMainContent(){
        return ($proxy.get(MAIN_CONTENT));
    }
    /**
     * Setting through the proxy records the attribute's new state. Writing the field directly
     * would leave that state unchanged.
     */
    public void setMainContent(Content value){
        $proxy.set(MAIN_CONTENT,value);
    }
    @Override
    public Content getExtensionContent(){
        return ($proxy.get(EXTENSION_CONTENT));
    }
    public void setExtensionContent(Content value){
        $proxy.set(EXTENSION_CONTENT,value);
    }
    /**
     * screenBase is read and written as a plain field, not through the proxy, so changing it
     * records no property state. Nothing in this class updates screenBaseId when it changes.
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
    public boolean isSingleMenuItemIntegration(){
        return ($proxy.get(SINGLE_MENU_ITEM_INTEGRATION));
    }
    public void setSingleMenuItemIntegration(boolean value){
        $proxy.set(SINGLE_MENU_ITEM_INTEGRATION,value);
   }
    @Override
    public boolean isAppendAtEnd(){
        return ($proxy.get(APPEND_AT_END));
    }
    public void setAppendAtEnd(boolean value){
        $proxy.set(APPEND_AT_END,value);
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
     * One proxy per instance, built from this object and $TYPE. It is transient, so Java
     * serialization skips it. Every attribute getter and setter, equals and hashCode depend on it.
     */
    private final  transient EntityProxy<RQContentExtensionScreenEntity> $proxy=new EntityProxy<RQContentExtensionScreenEntity>(this,$TYPE);

    /**
     * One state slot per attribute, read and written only through the PropertyState properties
     * above. The proxy uses them to tell whether a field has been loaded or modified.
     */
    private PropertyState $extensionId_state;

    private PropertyState $mainContent_state;

    private PropertyState $extensionContent_state;

    private PropertyState $screenBaseId_state;

    private PropertyState $singleMenuItemIntegration_state;

    private PropertyState $appendAtEnd_state;

    private PropertyState $title_state;

    /**
     * super() runs before the $proxy initializer, so the parent constructor cannot use the proxy.
     * By the time the listener is added here, $proxy is set.
     */
    public RQContentExtensionScreenEntity(){
        super();
        // Makes a delete through the proxy call beforeDelete on this instance, so its cleanup runs
        // before the row is removed.
        $proxy.modifyListeners().addPreDeleteListener(new PreDeleteListener<RQContentExtensionScreenEntity>(){
            @Override
            public void preDelete(RQContentExtensionScreenEntity obj){
                RQContentExtensionScreenEntity.this.beforeDelete();
            }});
    }

    /**
     * Two entities are equal only when their proxies are equal. hashCode uses the same proxy, so
     * both stay consistent in hash-based collections.
     */
    @Override
    public boolean equals(Object obj){
        return obj instanceof RQContentExtensionScreenEntity && ((RQContentExtensionScreenEntity)obj).$proxy.equals(this.$proxy);
   }

    @Override
    public int hashCode(){
        return $proxy.hashCode();
    }
}
