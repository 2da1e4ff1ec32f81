/*
 * Base for converters that store a list of plain values as one '#'-joined string. Each subclass
 * acts as its own element converter, supplying convertToString and fromStringTo for single
 * elements.
 */
package com.ixberia.persistence.requery.converter;

import io.requery.Converter;

import java.util.List;

public abstract class ListConverter<T> implements Converter<List<T>, String>, ConverterHelper.ToStringConverter<T>, ConverterHelper.FromStringConverter<T> {
    @Override
    public Class<List<T>> getMappedType() {
        return (Class) List.class;
    }

    @Override
    public Class<String> getPersistedType() {
        return String.class;
    }

    @Override
    public Integer getPersistedSize() {
        return null;
    }

    @Override
    public String convertToPersisted(List<T> list) {
        return ConverterHelper.collectionToString(list, this);
    }

    @Override
    public List<T> convertToMapped(Class<? extends List<T>> type, String value) {
        // An empty list is stored as null and reads back as a new empty list, not null.
        return ConverterHelper.fromStringToIds(value, this);
    }
}
