package com.ixberia.persistence.requery.converter;

import com.ixberia.parser.android.model.IdHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public abstract class IdListConverter<T extends IdHolder>
        extends IdCollectionConverter<T, List<T>> {

    @Override
    public Class<List<T>> getMappedType() {
        // There is no class literal for List<T>, hence the raw cast.
        return (Class) List.class;
    }

    @Override
    public List<T> convertToMapped(Class<? extends List<T>> type, String value) {
        if (value == null || value.isEmpty()) {
            return super.convertToMapped(type, value);
        }
        // The items come back in the order of the stored ids, whatever order the query gave. The
        // query's list may be read-only, so a copy is sorted.
        final List<Long> ids = ConverterHelper.fromStringToIds(value);
        final List<T> items = new ArrayList<>(super.convertToMapped(type, value));
        Collections.sort(items, (a, b) -> ids.indexOf(a.getId()) - ids.indexOf(b.getId()));
        return items;
    }

    @Override
    protected List<T> getNullReturn() {
        // Empty columns read as a mutable empty list.
        return new LinkedList<>();
    }
}
