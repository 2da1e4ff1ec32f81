/*
 * Resolves a stored id to a Screen through the persistence service held by XMLConfig, with
 * IdHolderConverter doing the id mapping.
 */
package com.ixberia.persistence.requery.converter;

import com.ixberia.parser.android.XMLConfig;
import com.ixberia.parser.android.model.screen.Screen;

public class ScreenConverter extends IdHolderConverter<Screen> {

    public ScreenConverter() {
        super(Screen.class);
    }

    @Override
    protected Screen getById(Long id) {
        return XMLConfig.getPersistenceService().getScreen(id);
    }
}
