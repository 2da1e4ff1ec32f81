/*
 * Collects connector ids by reflection: the value of each static String field declared on the
 * runtime class becomes an id. Fields whose names start with LOCAL_ are left out of the sync list
 * but kept in the full list.
 */
package com.ixberia.parser.android.connector;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedList;
import java.util.List;

public class AbstractConnectorIdProvider implements ConnectorIdProvider {

    private final static String TAG = "ConnectorIdProvider";

    public final static String LOCAL_PREFIX = "LOCAL_";



    public List<String> getSyncConnectorIds() {
        return getConnectorIds(false);
    }

    public List<String> getAllConnectorIds() {
        return getConnectorIds(true);
    }

    public List<String> getConnectorIds(boolean includeLocal) {
        // Only fields declared by the runtime class itself are scanned. Inherited fields are not,
        // and the order getDeclaredFields returns is unspecified, so the list order is not
        // guaranteed.
        Field[] fields = getClass().getDeclaredFields();
        List<String> connectorIds = new LinkedList<String>();

        for (Field field : fields) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == String.class) {
                if (includeLocal || !field.getName().startsWith(LOCAL_PREFIX)) {
                    try {
                        // Reading a static field needs no instance, hence null. A field that
                        // cannot be accessed is logged and skipped rather than failing the whole
                        // list.
                        connectorIds.add((String) field.get(null));
                    } catch (IllegalAccessException e) {
                        Log.w(TAG, "", e);
                    }
                }
            }
        }

        return connectorIds;
    }
}
