/*
 * Holds an Action referenced by id and loads it lazily. LazyLoader decides when to load, save or
 * delete the action, and these hooks forward each step to the persistence service from XMLConfig.
 * The id is read from IdHolder through LazyIdHolderLoader.
 */
package com.ixberia.persistence.requery.loader;

import com.ixberia.parser.android.XMLConfig;
import com.ixberia.parser.android.exception.PersistenceException;
import com.ixberia.parser.android.model.action.Action;

public class LazyActionLoader extends LazyIdHolderLoader<Action> {

    public LazyActionLoader(Long item) {
        super(item);
    }

    @Override
    protected Action getItemById(Long id) {
        return XMLConfig.getPersistenceService().getAction(id);
    }

    @Override
    protected void upsertItem(Action item) throws PersistenceException {
        XMLConfig.getPersistenceService().save(item);
    }

    @Override
    protected void deleteItem(Action item) throws PersistenceException {
        XMLConfig.getPersistenceService().delete(item);
    }
}
