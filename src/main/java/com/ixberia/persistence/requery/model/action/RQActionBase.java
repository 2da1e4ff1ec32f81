package com.ixberia.persistence.requery.model.action;

import com.ixberia.parser.android.model.action.Action;
import com.ixberia.persistence.requery.converter.ActionClassConverter;
import com.ixberia.persistence.requery.converter.LazyScreenLoaderConverter;
import com.ixberia.persistence.requery.loader.LazyScreenLoader;

import io.requery.Convert;
import io.requery.Entity;
import io.requery.Generated;
import io.requery.Key;
import io.requery.PreDelete;
import io.requery.PreInsert;
import io.requery.PreUpdate;

// Shared storage for all action types; the proxies map their properties onto the generic value columns.
@Entity
public abstract class RQActionBase {

    @Key @Generated
    protected Long baseId;

    protected String label;
    protected String img;

    @Convert(ActionClassConverter.class)
    protected Class<? extends Action> classType;

    protected Long longValue;
    protected String stringValue2;
    protected String stringValue3;
    protected String stringValue1;
    protected Double doubleValue2;
    protected Boolean booleanValue;
    protected Double doubleValue1;

    @Convert(LazyScreenLoaderConverter.class)
    protected LazyScreenLoader lazyLoader;

    @PreDelete
    protected void beforeDelete(){
        if(getLazyLoader()!=null) getLazyLoader().onDelete();
    }

    @PreInsert
    @PreUpdate
    protected void beforeUpsert(){
        if(getLazyLoader()!=null) getLazyLoader().onUpsert();
    }

    public abstract Long getBaseId();

    public abstract Class<? extends Action> getClassType();

    public abstract void setClassType(Class<? extends Action> type);

    public abstract LazyScreenLoader getLazyLoader();

    public abstract void setLazyLoader(LazyScreenLoader loader);

    public abstract Long getLongValue();

    public abstract void setLongValue(Long longValue);

    public abstract String getLabel();

    public abstract void setLabel(String label);

    public abstract String getImg();

    public abstract void setImg(String img);

    public abstract String getStringValue2();

    public abstract void setStringValue2(String stringValue2);

    public abstract String getStringValue3();

    public abstract void setStringValue3(String stringValue3);

    public abstract String getStringValue1();

    public abstract void setStringValue1(String stringValue1);

    public abstract Double getDoubleValue2();

    public abstract void setDoubleValue2(Double doubleValue2);

    public abstract Boolean isBooleanValue();

    public abstract void setBooleanValue(Boolean booleanValue);

    public abstract Double getDoubleValue1();

    public abstract void setDoubleValue1(Double doubleValue1);
}
