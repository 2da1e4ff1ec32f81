/*
 * Marks any model object that exposes a Long identifier.
 */
package com.ixberia.parser.android.model;

public interface IdHolder {

    public Long getId();
}
