/*
 * Stores a screen extension instance as one string holding its extension id and concrete class
 * name. On read it loads the class by name and fetches that row from the requery data store by
 * key, so one column can point at extensions of different entity types.
 */
package com.ixberia.persistence.requery.converter;

import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.persistence.requery.RequeryHelper;
import com.ixberia.persistence.requery.model.screen.RQScreenExtension;

import io.requery.Converter;

public class ScreenExtensionConverter implements Converter<RQScreenExtension, String> {
    @Override
    public Class<RQScreenExtension> getMappedType() {
        return RQScreenExtension.class;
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
    public String convertToPersisted(RQScreenExtension value) {
        if (value != null) {
            // Uses the format id#className, so extension id 42 of class a.b.MapExt becomes
            // "42#a.b.MapExt". The class name is kept because the concrete entity type is needed
            // for the key lookup.
            return value.getExtensionId() + "#" + value.getClass().getName();
        } else {
            return null;
        }
    }

    @Override
    public RQScreenExtension convertToMapped(Class<? extends RQScreenExtension> type, String value) {
        Long id = null;
        Class<? extends RQScreenExtension> clazz = null;
        if (value != null) {
            String[] splitValue = value.split("#");
            if (splitValue != null) {
                // Any failure in this block is caught, logged and read as null. That covers a
                // missing '#', a non-numeric id, an unknown class or a failed lookup.
                try {
                    id = Long.parseLong(splitValue[0]);
                    clazz = (Class<? extends RQScreenExtension>) Class.forName(splitValue[1]);
                    // The raw Class cast lets findByKey run on an entity type that is known only
                    // at runtime.
                    return (RQScreenExtension) RequeryHelper.getDataStore().findByKey((Class) clazz, id);
                } catch (Exception e) {
                    Logger.e(this, e);
                }
            }
        } else {
            return null;
        }
        return null;
    }
}
