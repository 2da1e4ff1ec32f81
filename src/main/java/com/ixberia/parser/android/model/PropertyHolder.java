/*
 * Model object carrying a set of named string properties. Properties can be added by name and
 * value or as Property objects, and values are looked up by name.
 */
package com.ixberia.parser.android.model;

import com.ixberia.parser.android.model.misc.Property;

import java.util.Set;

public interface PropertyHolder extends IdHolder {

    public Set<Property> getProperties();

    public void addProperty(String name, String value);

    public void addProperty(Property prop);

    public void setProperties(Set<? extends Property> pros);

    public String getPropertyValue(String name);


}
