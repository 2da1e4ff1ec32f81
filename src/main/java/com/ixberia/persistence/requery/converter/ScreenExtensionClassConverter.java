/*
 * Stores a screen extension type as its class name and turns that name back into a Class object. A
 * column can then record which RQScreenExtension implementation a row refers to.
 */
package com.ixberia.persistence.requery.converter;

import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.persistence.requery.model.screen.RQScreenExtension;

import io.requery.Converter;

public class ScreenExtensionClassConverter implements Converter<Class<? extends RQScreenExtension>, String> {


    @Override
    public Class<Class<? extends RQScreenExtension>> getMappedType() {
        // A Class of a wildcard class type cannot be named as a literal, so the raw Class literal
        // is cast to the mapped type.
        return (Class<Class<? extends RQScreenExtension>>) (Class) Class.class;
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
    public String convertToPersisted(Class<? extends RQScreenExtension> value) {
        if (value != null) {
            // The class is stored by binary name and read back with Class.forName.
            return value.getName();
        } else {
            return null;
        }
    }

    @Override
    public Class<? extends RQScreenExtension> convertToMapped(Class<? extends Class<? extends RQScreenExtension>> type, String value) {
        if (value != null) {
            try {
                // A name that no longer resolves, for example after a class has been renamed, is
                // logged and read as null instead of throwing during the load.
                return (Class<? extends RQScreenExtension>) Class.forName(value);
            } catch (ClassNotFoundException e) {
                Logger.e(this, e);
                return null;
            }
        } else {
            return null;
        }
    }
}
