/*
 * Holds a Screen referenced by id and loads it lazily. The load, save and delete hooks that
 * LazyLoader calls go to the persistence service held by XMLConfig, and the id comes from
 * IdHolder.
 */
package com.ixberia.persistence.requery.loader;

import com.ixberia.parser.android.XMLConfig;
import com.ixberia.parser.android.exception.PersistenceException;
import com.ixberia.parser.android.model.screen.Screen;

public class LazyScreenLoader extends LazyIdHolderLoader<Screen> {

    public LazyScreenLoader(Long item) {
        super(item);
    }

    @Override
    protected Screen getItemById(Long id) {
        return XMLConfig.getPersistenceService().getScreen(id);
    }

    @Override
    protected void upsertItem(Screen item) throws PersistenceException {
        XMLConfig.getPersistenceService().save(item);
    }

    @Override
    protected void deleteItem(Screen item) throws PersistenceException {
        XMLConfig.getPersistenceService().delete(item);
    }
}
