/*
 * Base for converters that store a collection of id holders as a '#'-joined id string and rebuild
 * it by loading those ids. Subclasses supply the mapped type, the value for an empty column and
 * the id lookup.
 */
package com.ixberia.persistence.requery.converter;

import com.ixberia.parser.android.model.IdHolder;

import io.requery.Converter;

import java.util.Collection;
import java.util.List;

public abstract class IdCollectionConverter<T extends IdHolder, V extends Collection<T>>
        implements Converter<V, String> {


    @Override
    public Class<String> getPersistedType() {
        return String.class;
    }

    @Override
    public Integer getPersistedSize() {
        return null;
    }

    @Override
    public String convertToPersisted(V list) {
        // Null and empty collections are stored as null.
        return ConverterHelper.collectionToString(list);
    }

    @Override
    public V convertToMapped(Class<? extends V> type, String value) {
        // Null and empty strings skip the lookup and return the subclass's empty value.
        if (value == null || value.isEmpty()) {
            return getNullReturn();
        }

        final List<Long> ids = ConverterHelper.fromStringToIds(value);

        return getByIds(ids);
    }

    protected abstract V getNullReturn();

    protected abstract V getByIds(List<Long> ids);
}
