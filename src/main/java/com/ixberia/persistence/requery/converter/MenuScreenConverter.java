/*
 * Resolves a stored id to a MenuScreen through the persistence service's general screen lookup.
 */
package com.ixberia.persistence.requery.converter;

import com.ixberia.parser.android.XMLConfig;
import com.ixberia.parser.android.model.screen.MenuScreen;

public class MenuScreenConverter extends IdHolderConverter<MenuScreen> {

    public MenuScreenConverter() {
        super(MenuScreen.class);
    }

    @Override
    protected MenuScreen getById(Long id) {
        // getScreen yields a Screen, so this cast throws ClassCastException when the id belongs to
        // another kind of screen.
        return (MenuScreen) XMLConfig.getPersistenceService().getScreen(id);
    }
}
