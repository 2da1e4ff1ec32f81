package com.ixberia.persistence.requery.loader;

/**
 * Base of the lazy loaders: a dirty flag and the hooks that the owning entity runs before it is
 * saved or deleted.
 */
public abstract class BaseLazyLoader<T, Z> {

    private boolean dirty;

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public abstract void onUpsert();

    public abstract void onDelete();

    protected abstract Z getItemId(T item);
}
