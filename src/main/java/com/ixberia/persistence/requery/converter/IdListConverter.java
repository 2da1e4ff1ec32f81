package com.ixberia.persistence.requery.converter;

import com.ixberia.parser.android.model.IdHolder;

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
    protected List<T> getNullReturn() {
        // Empty columns read as a mutable empty list.
        return new LinkedList<>();
    }
}
