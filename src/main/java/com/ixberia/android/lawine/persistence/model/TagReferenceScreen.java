package com.ixberia.android.lawine.persistence.model;

import com.ixberia.parser.android.model.screen.Screen;
import com.ixberia.persistence.requery.converter.LazyScreenLoaderConverter;
import com.ixberia.persistence.requery.loader.LazyScreenLoader;
import com.ixberia.persistence.requery.model.screen.RQScreenExtension;

import io.requery.Convert;
import io.requery.Entity;
import io.requery.Generated;
import io.requery.Index;
import io.requery.Key;
import io.requery.PreDelete;
import io.requery.PreInsert;
import io.requery.PreUpdate;

@Entity
public abstract class TagReferenceScreen extends RQScreenExtension {

    @Key
    @Generated
    protected Long extensionId;

    @Index
    protected String matchingTag;

    protected String title;

    @Convert(LazyScreenLoaderConverter.class)
    protected LazyScreenLoader lazyScreenLoader;

    @PreDelete
    protected void beforeDelete() {
        getLazyScreenLoader().onDelete();
        super.beforeDelete();
    }

    @PreUpdate
    @PreInsert
    protected void beforeUpsert() {
        getLazyScreenLoader().onUpsert();
    }

    public void setTargetScreen(Screen screen) {
        getLazyScreenLoader().setItem(screen);
    }

    public Screen getTargetScreen() {
        return getLazyScreenLoader().getItem();
    }

    public abstract Long getExtensionId();

    public abstract void setMatchingTag(String tag);

    public abstract String getMatchingTag();

    public abstract void setTitle(String title);

    public abstract String getTitle();

    public abstract LazyScreenLoader getLazyScreenLoader();

    public abstract void setLazyScreenLoader(LazyScreenLoader lazyScreenLoader);

}
