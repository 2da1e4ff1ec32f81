package com.ixberia.persistence.requery.converter;

import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.parser.android.model.action.Action;

import io.requery.Converter;

/**
 * Converter for converting a Class type to String and back.
 *
 */
public class ActionClassConverter implements Converter<Class<? extends Action>, String> {

    /**
     * Get the mapped type to convert the persisted values to / from.
     *
     * @return class type.
     */
    @Override
    public Class<Class<? extends Action>> getMappedType() {
        // Java has no class literal for Class<? extends Action>, hence the raw cast.
        return (Class) Class.class;
    }

    /**
     * Get the type of persisted values for the mapped attribute.
     *
     * @return class type.
     */
    @Override
    public Class<String> getPersistedType() {
        return String.class;
    }

    @Override
    public Integer getPersistedSize() {
        return null;
    }

    @Override
    public String convertToPersisted(Class<? extends Action> value) {
        // Stores the binary class name, so renaming or moving an Action class breaks rows already
        // stored.
        return value.getName();
    }

    @Override
    public Class<? extends Action> convertToMapped(Class<? extends Class<? extends Action>> type, String value) {
        try {
            // An unchecked cast: a class found here is not verified to extend Action.
            return (Class<? extends Action>) Class.forName(value);
        } catch (ClassNotFoundException e) {
            // An unknown class name is logged and read back as null.
            Logger.e(this, e);
        }
        return null;
    }
}
