/*
 * Lazily holds a collection of items whose ids are kept together as one string. On first access
 * the string is parsed into ids of type Z and resolved through retrieveItems. setItems marks the
 * collection dirty, and onUpsert saves it, rewrites the id string from the saved items and clears
 * the flag. Subclasses supply retrieval, saving, deletion and each item's string id.
 */
package com.ixberia.persistence.requery.loader;

import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.parser.android.exception.PersistenceException;
import com.ixberia.persistence.requery.converter.ConverterHelper;

import java.util.Collection;
import java.util.List;

public abstract class LazyCollectionLoader<T, V extends Collection<T>, Z> extends BaseLazyLoader<T, String>
        implements ConverterHelper.ToStringConverter<T>, ConverterHelper.FromStringConverter<Z> {

    /**
     * Holds the serialized ids of the stored collection. It is rewritten only after a successful
     * upsert.
     */
    private String itemIds;

    /**
     * Null until the items are loaded or set.
     */
    private V items;

    public V getItems() {
        // Items are loaded from itemIds only while no collection is set. The stored ids
        // stay authoritative until the next upsert writes new ones.
        if (items == null) {
            if (itemIds != null && !itemIds.isEmpty()) {
                List<Z> ids = ConverterHelper.fromStringToIds(itemIds, this);
                if (items == null) {
                    // After setItems(null), the next call reloads the collection from itemIds.
                    items = retrieveItems(ids);
                } else {
                    items.addAll(retrieveItems(ids));
                }
            }
        }
        return items;
    }

    public void setItems(V newItems) {
        setDirty(true);
        this.items = newItems;
    }

    protected abstract V retrieveItems(List<Z> ids);

    protected String getIdString() {
        // Each item goes through convertToString, which returns getItemId. The default getItemId
        // here returns null, so a subclass overrides it to write real ids.
        return ConverterHelper.collectionToString(getItems(), this);
    }

    @Override
    protected String getItemId(T item) {
        return null;
    }

    @Override
    public void onUpsert() {
        // Only a dirty collection is saved. If saving fails, dirty stays set so the
        // next upsert tries again.
        if (isDirty() && getItems() != null) {
            try {
                upsertItems(getItems());
                setItemIds(getIdString());
                setDirty(false);
            } catch (PersistenceException e) {
                Logger.e(this, e);
            }
        }
    }

    protected abstract void upsertItems(V items) throws PersistenceException;

    @Override
    public abstract Z fromStringTo(String string);

    @Override
    public void onDelete() {
        // Only the loaded items are deleted, and itemIds is left unchanged. A null or empty
        // collection deletes nothing.
        if (getItems() != null && !getItems().isEmpty()) {
            try {
                deleteItems(getItems());
            } catch (PersistenceException e) {
                Logger.e(this, e);
            }
        }
    }

    protected abstract void deleteItems(V items) throws PersistenceException;

    @Override
    public String convertToString(T scriptlet) {
        return getItemId(scriptlet);
    }

    public void setItemIds(String itemIds) {
        this.itemIds = itemIds;
    }

    public String getItemIds() {
        return itemIds;
    }
}
