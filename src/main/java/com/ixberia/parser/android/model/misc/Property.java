package com.ixberia.parser.android.model.misc;

import com.ixberia.parser.android.model.IdHolder;

/**
 *
 * A key-value pair.
 *
 */
public interface Property extends IdHolder, Comparable<Property> {

	/**
	 * @return The key of the property.
	 */
	public String getKey();

	/**
	 * @return The value of the property.
	 */
	public String getValue();

}
