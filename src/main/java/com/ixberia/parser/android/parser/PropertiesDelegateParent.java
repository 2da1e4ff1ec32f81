/*
 * Receives the set built by a PropertiesDelegate once its properties element closes.
 */
package com.ixberia.parser.android.parser;

import com.ixberia.parser.android.model.misc.Property;

import java.util.Set;

public interface PropertiesDelegateParent {
	void propertiesParsed(Set<Property> props);
}
