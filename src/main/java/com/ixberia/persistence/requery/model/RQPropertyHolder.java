package com.ixberia.persistence.requery.model;

import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.parser.android.XMLConfig;
import com.ixberia.parser.android.exception.PersistenceException;
import com.ixberia.parser.android.model.PropertyHolder;
import com.ixberia.parser.android.model.misc.Property;
import com.ixberia.persistence.requery.converter.PropertySetConverter;

import io.requery.Convert;
import io.requery.Generated;
import io.requery.Key;
import io.requery.PostLoad;
import io.requery.PreDelete;
import io.requery.PreInsert;
import io.requery.PreUpdate;
import io.requery.Superclass;

import java.util.Set;
import java.util.TreeSet;

@Superclass
public abstract class RQPropertyHolder implements PropertyHolder {

    @Generated
    @Key
    protected Long id;

    @Convert(PropertySetConverter.class)
    protected Set<Property> properties;

    @PostLoad
    public void setupProperties() {

        if (getProperties() == null) {
            setProperties(new TreeSet<Property>());
        }
    }

    @PreInsert
    @PreUpdate
    protected void beforeUpsert() {

        if (getProperties() != null) {
            try {
                XMLConfig.getPersistenceService().saveProperties(getProperties());
            } catch (PersistenceException e) {
                Logger.e(this, e);
            }
        }
    }

    @PreDelete
    protected void beforeDelete() {

        if (getProperties() != null) {
            try {
                XMLConfig.getPersistenceService().deleteProperties(getProperties());
            } catch (PersistenceException e) {
                Logger.e(this, e);
            }
        }
    }

    @Override
    public String getPropertyValue(final String key) {
        for (final Property prop : properties) {
            if (prop.getKey().equals(key)) {
                return prop.getValue();
            }
        }
        return null;
    }

    @Override
    public void addProperty(final Property property) {
        getProperties().add(property);
    }

    @Override
    public void addProperty(String key, String value) {
        addProperty(XMLConfig.getPersistenceService().createProperty(key, value));
    }
}
