/*
 * Binds LazyLoaderConverter to LazyScreenLoader, so a stored Long id reads back as a loader for a
 * Screen.
 */
package com.ixberia.persistence.requery.converter;

import com.ixberia.parser.android.model.screen.Screen;
import com.ixberia.persistence.requery.loader.LazyScreenLoader;

public class LazyScreenLoaderConverter extends LazyLoaderConverter<LazyScreenLoader, Screen> {

    public LazyScreenLoaderConverter() {
        super(LazyScreenLoader.class);
    }
}
