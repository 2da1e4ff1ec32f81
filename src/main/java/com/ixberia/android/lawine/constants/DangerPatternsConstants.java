/*
 * Uninstantiable holder for one string key whose value, DP_TYPE, differs from its field name.
 */
package com.ixberia.android.lawine.constants;

public class DangerPatternsConstants {

    private DangerPatternsConstants() {
    }

    public static final String DANGER_PATTERN = "DP_TYPE";

}
