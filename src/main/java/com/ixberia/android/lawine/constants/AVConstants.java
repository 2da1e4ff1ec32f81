/*
 * Uninstantiable holder for a single string key, AV_TYPE.
 */
package com.ixberia.android.lawine.constants;

public class AVConstants {

    private AVConstants() {
    }

    public static final String AV_TYPE = "AV_TYPE";

}
