/*
 * Loads the stored check list item ids through the persistence service's own getCheckListItems.
 * IdListConverter then puts the items in stored order.
 */
package com.ixberia.persistence.requery.converter;

import com.ixberia.parser.android.XMLConfig;
import com.ixberia.parser.android.model.item.CheckListItem;

import java.util.List;

public class CheckListItemListConverter extends IdListConverter<CheckListItem> {
    @Override
    protected List<CheckListItem> getByIds(List<Long> ids) {
        return XMLConfig.getPersistenceService().getCheckListItems(ids);
    }
}
