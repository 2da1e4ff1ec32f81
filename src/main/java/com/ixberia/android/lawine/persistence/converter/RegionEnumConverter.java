/*
 * Lets requery persist Region values as their enum name strings and restore them by name when
 * reading.
 */
package com.ixberia.android.lawine.persistence.converter;

import com.ixberia.android.lawine.enums.Region;

import io.requery.converter.EnumStringConverter;

public class RegionEnumConverter extends EnumStringConverter<Region> {

	public RegionEnumConverter() {
		super(Region.class);
	}
}
