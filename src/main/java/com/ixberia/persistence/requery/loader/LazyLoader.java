/*
 * Holds one related object by id and loads it on demand. getItem fetches the object through
 * getItemById on first use and caches it. setItem replaces the cached object, takes its id and
 * marks the holder dirty. onUpsert saves a dirty item, refreshes the id from it and clears the
 * flag, and onDelete deletes the object the id refers to.
 */
package com.ixberia.persistence.requery.loader;

import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.parser.android.exception.PersistenceException;

public abstract class LazyLoader<T, Z extends Comparable<Z>> extends BaseLazyLoader<T, Z> {

    /**
     * Cached object, null until it is loaded by id or set directly.
     */
    private T tempItem;
    private Z itemId;
    private boolean dirty;

    public LazyLoader(Z item) {
        setItemId(item);
    }

    public Z getItemId() {
        return itemId;
    }

    public T getItem() {
        // A null result is not cached, so later calls query again until an object is found.
        if (tempItem == null && getItemId() != null) {
            tempItem = getItemById(getItemId());
        }

        return tempItem;
    }

    protected void setItemId(Z itemId) {
        this.itemId = itemId;
    }

    public void setItem(T item) {
        this.tempItem = item;
        setItemId(item != null ? getItemId(item) : null);
        setDirty(true);
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public void onUpsert() {
        if (isDirty()) {
            T item = getItem();
            if (item != null) {
                try {
                    upsertItem(item);
                    // The id is read again after saving, so the stored id matches the item as it
                    // was saved.
                    setItemId(getItemId(item));
                    setDirty(false);
                } catch (PersistenceException e) {
                    // On failure the dirty flag stays set, so the next upsert tries the save
                    // again.
                    Logger.e(this, e);
                }
            }
        }
    }

    protected abstract void upsertItem(T item) throws PersistenceException;

    public void onDelete() {
        if (getItemId() != null) {
            try {
                // getItem loads the object when it is not cached. Afterwards itemId and the cached
                // object both stay set.
                deleteItem(getItem());
            } catch (PersistenceException e) {
                Logger.e(this, e);
            }
        }
    }

    protected abstract void deleteItem(T item) throws PersistenceException;

    protected abstract T getItemById(Z id);

    protected abstract Z getItemId(T item);

}
