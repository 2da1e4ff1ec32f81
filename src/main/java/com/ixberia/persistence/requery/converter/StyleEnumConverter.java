/*
 * Stores Style values as strings through requery's EnumStringConverter, which writes the constant
 * name.
 */
package com.ixberia.persistence.requery.converter;

import com.ixberia.parser.android.model.enums.Style;

import io.requery.converter.EnumStringConverter;

public class StyleEnumConverter extends EnumStringConverter<Style> {

    public StyleEnumConverter() {
        super(Style.class);
    }
}
