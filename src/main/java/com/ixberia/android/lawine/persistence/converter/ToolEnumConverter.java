/*
 * Lets requery persist Tool values as their enum name strings and restore them by name when
 * reading.
 */
package com.ixberia.android.lawine.persistence.converter;

import com.ixberia.android.lawine.enums.Tool;

import io.requery.converter.EnumStringConverter;

public class ToolEnumConverter extends EnumStringConverter<Tool> {

	public ToolEnumConverter() {
		super(Tool.class);
	}
}
