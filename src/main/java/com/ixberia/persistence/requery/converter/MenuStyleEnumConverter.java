/*
 * Stores MenuStyle values as strings through requery's EnumStringConverter, which writes each
 * constant's name and reads it back.
 */
package com.ixberia.persistence.requery.converter;

import com.ixberia.parser.android.model.enums.MenuStyle;

import io.requery.converter.EnumStringConverter;

public class MenuStyleEnumConverter extends EnumStringConverter<MenuStyle> {

    public MenuStyleEnumConverter() {
        super(MenuStyle.class);
    }
}
