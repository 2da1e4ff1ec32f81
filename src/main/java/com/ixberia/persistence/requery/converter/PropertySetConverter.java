/*
 * Maps a set of Property objects to one string column. Writing joins the set through
 * ConverterHelper; reading parses the string back into ids and loads the matching properties
 * through RequeryHelper.
 */
package com.ixberia.persistence.requery.converter;

import com.ixberia.parser.android.model.misc.Property;
import com.ixberia.persistence.requery.RequeryHelper;

import io.requery.Converter;

import java.util.LinkedHashSet;
import java.util.Set;

public class PropertySetConverter implements Converter<Set<Property>, String> {

    @Override
    public Class<Set<Property>> getMappedType() {
        // A parameterised Class literal cannot be written in Java, so the raw Set class is cast to
        // the mapped type.
        return (Class<Set<Property>>) (Class) Set.class;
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
    public String convertToPersisted(Set<Property> value) {
        if (value == null){
            return null;
        }
        return ConverterHelper.collectionToString(value);
    }

    @Override
    public Set<Property> convertToMapped(Class<? extends Set<Property>> type, String value) {
        // A null string and an empty string both read as an empty LinkedHashSet, so a set
        // persisted as null comes back empty rather than null.
        if (value != null && !value.isEmpty()) {
            return RequeryHelper.getPropertySetFromIds(ConverterHelper.fromStringToIds(value));
        } else {
            return new LinkedHashSet<>();
        }
    }
}
