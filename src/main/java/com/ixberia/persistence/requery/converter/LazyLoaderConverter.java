/*
 * Stores a lazy loader as the id of the item it refers to, and on read builds a new loader of the
 * requested type from that id.
 */
package com.ixberia.persistence.requery.converter;

import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.parser.android.model.IdHolder;
import com.ixberia.persistence.requery.loader.LazyIdHolderLoader;

import io.requery.Converter;

public abstract class LazyLoaderConverter<T extends LazyIdHolderLoader<V>, V extends IdHolder>
        implements Converter<T, Long> {

    private final Class<T> classType;

    public LazyLoaderConverter(Class<T> classType) {
        this.classType = classType;
    }

    @Override
    public Class<T> getMappedType() {
        return classType;
    }

    @Override
    public Class<Long> getPersistedType() {
        return Long.class;
    }

    @Override
    public Integer getPersistedSize() {
        return null;
    }

    @Override
    public Long convertToPersisted(T value) {
        if (value != null) {
            // The stored value is the loader's item id, so two loaders for the same item store the
            // same number.
            return value.getItemId();
        }

        return null;
    }

    @Override
    public T convertToMapped(Class<? extends T> type, Long value) {
        try {
            // Reflection needs a public constructor on the requested type that takes one Long. A
            // null id is passed on to it as is. If no such constructor exists or the call throws,
            // the error is logged and null is returned.
            return type.getConstructor(Long.class).newInstance(value);
        } catch (Exception e) {
            Logger.e(this, e);
            return null;
        }
    }
}
