/*
 * Defines the persisted content record: a unique, indexed connector id, a version number, and a
 * screen reference held inside a LazyScreenLoader that is stored through a converter. Screen reads
 * and writes delegate to that loader, and the requery lifecycle hooks notify it before the row is
 * inserted, updated or deleted.
 */
package com.ixberia.persistence.requery.model;

import com.ixberia.parser.android.model.Content;
import com.ixberia.parser.android.model.screen.Screen;
import com.ixberia.persistence.requery.converter.LazyScreenLoaderConverter;
import com.ixberia.persistence.requery.loader.LazyScreenLoader;

import io.requery.Column;
import io.requery.Convert;
import io.requery.Entity;
import io.requery.Index;
import io.requery.PreDelete;
import io.requery.PreInsert;
import io.requery.PreUpdate;

@Entity
public abstract class RQContent extends RQIdHolder implements Content {

    @Column(unique = true)
    @Index(value = "connector_index")
    protected String connectorId;

    @Convert(LazyScreenLoaderConverter.class)
    protected LazyScreenLoader lazyScreenLoader;

    protected Long version;

    /**
     * Abstract so that the generated subclass supplies the value from its proxy; every method here
     * calls this getter instead of reading the field.
     */
    protected abstract LazyScreenLoader getLazyScreenLoader();

    @PreDelete
    protected void beforeDelete() {
        getLazyScreenLoader().onDelete();
    }

    @PreInsert
    @PreUpdate
    protected void beforeUpsert() {
        getLazyScreenLoader().onUpsert();
    }

    @Override
    public Screen getScreen() {
        return getLazyScreenLoader().getItem();
    }

    @Override
    public void setScreen(Screen screen) {
        getLazyScreenLoader().setItem(screen);
    }

    @Override
    public Long getScreenId() {
        return getLazyScreenLoader().getItemId();
    }
}
