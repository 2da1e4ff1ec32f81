package com.ixberia.persistence.requery.model.misc;

import com.ixberia.parser.android.model.screen.MenuScreen;
import com.ixberia.parser.android.model.screen.POIScreen;
import com.ixberia.persistence.requery.converter.LazyScreenLoaderConverter;
import com.ixberia.persistence.requery.loader.LazyScreenLoader;
import com.ixberia.persistence.requery.model.screen.RQScreenExtension;

import io.requery.Convert;
import io.requery.Entity;
import io.requery.Generated;
import io.requery.Key;
import io.requery.PreDelete;
import io.requery.PreInsert;
import io.requery.PreUpdate;
import io.requery.Transient;

@Entity
public abstract class RQPoi extends RQScreenExtension implements POIScreen.Poi {

    @Key
    @Generated
    protected Long extensionId;
    @Convert(LazyScreenLoaderConverter.class)
    protected LazyScreenLoader lazyScreenLoader;
    protected String subtitle;
    protected String title;
    protected Double lat;
    protected Double altitude;
    protected String thumb;
    protected String description;
    protected String logo;
    protected Double lon;
    @Transient
    protected Float distance;

    public RQPoi() {
    }

    @Override
    public boolean isCoordinateSet() {
        Double longitude = getLon();
        Double latitude = getLat();
        return longitude != null && latitude != null && longitude != 0 && latitude != 0;
    }

    @Override
    public MenuScreen getAmendMenu() {
        return (MenuScreen) getLazyScreenLoader().getItem();
    }

    @Override
    public void setAmendMenu(MenuScreen amendMenu) {
        getLazyScreenLoader().setItem(amendMenu);
    }

    @Override
    @PreDelete
    protected void beforeDelete() {
        super.beforeDelete();
        getLazyScreenLoader().onDelete();
    }

    @PreInsert
    @PreUpdate
    protected void beforeUpsert() {
        getLazyScreenLoader().onUpsert();
    }

    protected abstract LazyScreenLoader getLazyScreenLoader();
}
