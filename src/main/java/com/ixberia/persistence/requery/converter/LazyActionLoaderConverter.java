/*
 * Binds LazyLoaderConverter to LazyActionLoader, so a stored Long id reads back as a loader for an
 * Action.
 */
package com.ixberia.persistence.requery.converter;

import com.ixberia.parser.android.model.action.Action;
import com.ixberia.persistence.requery.loader.LazyActionLoader;

public class LazyActionLoaderConverter extends LazyLoaderConverter<LazyActionLoader, Action> {

    public LazyActionLoaderConverter() {
        super(LazyActionLoader.class);
    }
}
