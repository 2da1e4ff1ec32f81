/*
 * Stores ValidityFilter values as strings through requery's EnumStringConverter, which persists
 * each constant by its name.
 */
package com.ixberia.persistence.requery.converter;

import com.ixberia.parser.android.model.enums.ValidityFilter;

import io.requery.converter.EnumStringConverter;

public class ValidityEnumConverter extends EnumStringConverter<ValidityFilter> {

    public ValidityEnumConverter() {
        super(ValidityFilter.class);
    }
}
