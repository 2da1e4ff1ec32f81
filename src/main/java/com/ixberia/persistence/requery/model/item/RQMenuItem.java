/*
 * Abstract requery entity for a menu item that also acts as a button. It adds category, tag, date,
 * validity, visibility and display fields to RQPropertyHolder, and stores the tag lists and
 * calendars through converters. Its screen and action are each held by a lazy loader saved through
 * a converter column, and the public getters and setters delegate to these loaders. Before every
 * insert, update or delete, the parent's hook runs first, then both loaders are notified. A
 * subclass supplies the loader accessors.
 */
package com.ixberia.persistence.requery.model.item;

import com.ixberia.parser.android.model.action.Action;
import com.ixberia.parser.android.model.item.Button;
import com.ixberia.parser.android.model.item.MenuItem;
import com.ixberia.parser.android.model.screen.Screen;
import com.ixberia.persistence.requery.converter.CalendarConverter;
import com.ixberia.persistence.requery.converter.LazyActionLoaderConverter;
import com.ixberia.persistence.requery.converter.LazyScreenLoaderConverter;
import com.ixberia.persistence.requery.converter.StringListConverter;
import com.ixberia.persistence.requery.loader.LazyActionLoader;
import com.ixberia.persistence.requery.loader.LazyScreenLoader;
import com.ixberia.persistence.requery.model.RQPropertyHolder;

import io.requery.Convert;
import io.requery.Entity;
import io.requery.PreDelete;
import io.requery.PreInsert;
import io.requery.PreUpdate;

import java.util.Calendar;
import java.util.List;

@Entity
public abstract class RQMenuItem extends RQPropertyHolder implements MenuItem, Button {

    protected String category;

    /**
     * A List has no direct column type, so StringListConverter translates each tag list;
     * CalendarConverter does the same for the two dates.
     */
    @Convert(StringListConverter.class)
    protected List<String> categoryTags;
    @Convert(StringListConverter.class)
    protected List<String> filterTags;

    @Convert(CalendarConverter.class)
    protected Calendar startDate;
    @Convert(CalendarConverter.class)
    protected Calendar endDate;

    protected VisibilityMode visibility;

    protected String validFrom;
    protected String validTo;

    /**
     * The loaders themselves are persisted through their converters, which is how the linked
     * screen and action are kept with the row.
     */
    @Convert(LazyScreenLoaderConverter.class)
    protected LazyScreenLoader screenLoader;
    @Convert(LazyActionLoaderConverter.class)
    protected LazyActionLoader actionLoader;

    protected String img;
    protected String label;

    @Override
    @PreInsert
    @PreUpdate
    protected void beforeUpsert(){
        // Both PreInsert and PreUpdate route here, so inserts and updates are handled alike. The
        // parent's hook runs before the screen loader's, and the screen loader's before the action
        // loader's.
        super.beforeUpsert();
        getScreenLoader().onUpsert();
        getActionLoader().onUpsert();
    }

    @Override
    @PreDelete
    protected void beforeDelete(){
        super.beforeDelete();
        // Deletes follow the same order: the parent first, then the screen loader, then the action
        // loader.
        getScreenLoader().onDelete();
        getActionLoader().onDelete();
    }

    /**
     * The loader accessors are abstract, so the subclass decides where the loaders live.
     */
    protected abstract void setScreenLoader(LazyScreenLoader screenLoader);

    protected abstract LazyScreenLoader getScreenLoader();

    protected abstract void setActionLoader(LazyActionLoader actionLoader);

    protected abstract LazyActionLoader getActionLoader();

    @Override
    public Action getAction() {
        return getActionLoader().getItem();
    }

    @Override
    public void setAction(Action action) {
        getActionLoader().setItem(action);
    }

    @Override
    public Screen getScreen() {
        return getScreenLoader().getItem();
    }

    @Override
    public void setScreen(Screen screen) {
        getScreenLoader().setItem(screen);
    }

    @Override
    public Long getActionId() {
        // The action id comes from the loader, so callers get it without calling getAction.
        return getActionLoader().getItemId();
    }

    @Override
    public Long getScreenId() {
        return getScreenLoader().getItemId();
    }

    @Override
    public void setId(Long id) {
        // Assigns the id field inherited from RQPropertyHolder directly.
        this.id = id;
    }
}
