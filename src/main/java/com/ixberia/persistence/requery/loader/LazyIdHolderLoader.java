/*
 * Fixes the id type to Long for loaders of id-bearing model objects and reads each item's id
 * through IdHolder.getId.
 */
package com.ixberia.persistence.requery.loader;

import com.ixberia.parser.android.model.IdHolder;

public abstract class LazyIdHolderLoader<T extends IdHolder> extends LazyLoader<T, Long> {

    public LazyIdHolderLoader(Long item) {
        super(item);
    }

    @Override
    protected Long getItemId(IdHolder item) {
        // LazyLoader passes only non-null items here, since both setItem and onUpsert check for
        // null first.
        return item.getId();
    }
}
