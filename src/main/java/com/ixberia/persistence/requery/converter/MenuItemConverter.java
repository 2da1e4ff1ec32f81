/*
 * Turns a stored id back into a MenuItem by asking the persistence service held by XMLConfig,
 * while IdHolderConverter handles the id-to-object mapping.
 */
package com.ixberia.persistence.requery.converter;

import com.ixberia.parser.android.XMLConfig;
import com.ixberia.parser.android.model.item.MenuItem;

public class MenuItemConverter extends IdHolderConverter<MenuItem> {

    public MenuItemConverter() {
        super(MenuItem.class);
    }

    @Override
    protected MenuItem getById(Long id) {
        return XMLConfig.getPersistenceService().getMenuItem(id);
    }
}
