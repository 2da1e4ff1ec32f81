/*
 * Base for converters that store one id holder as its Long id and load it back by id through the
 * subclass's getById. The mapped class is fixed in the constructor. Null maps to null in both
 * directions, so getById never receives null.
 */
package com.ixberia.persistence.requery.converter;

import com.ixberia.parser.android.model.IdHolder;

import io.requery.Converter;

public abstract class IdHolderConverter<T extends IdHolder> implements Converter<T, Long> {

    private final Class<T> type;

    protected IdHolderConverter(Class<T> type) {
        this.type = type;
    }

    @Override
    public Class<T> getMappedType() {
        return type;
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
            return value.getId();
        }

        return null;
    }

    @Override
    public T convertToMapped(Class<? extends T> type, Long value) {
        if (value != null) {
            return getById(value);
        }

        return null;
    }

    protected abstract T getById(Long id);
}
