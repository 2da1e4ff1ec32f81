/*
 * An enum with no constants, so values() returns an empty array.
 */
package com.ixberia.android.lawine.enums;

public enum LawinenWarnstufe {

    ;
}
