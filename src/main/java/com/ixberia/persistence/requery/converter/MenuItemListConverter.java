/*
 * Loads the menu items for a list of ids from the requery data store, querying in batches of at
 * most MAX_IDS_PER_QUERY ids and appending each batch's entities to one result list.
 */
package com.ixberia.persistence.requery.converter;

import com.ixberia.parser.android.model.item.MenuItem;
import com.ixberia.persistence.requery.RequeryHelper;
import com.ixberia.persistence.requery.model.item.RQMenuItemEntity;

import java.util.ArrayList;
import java.util.List;

public class MenuItemListConverter extends IdListConverter<MenuItem> {

    public static final int MAX_IDS_PER_QUERY = 100;
    @Override
    protected List<MenuItem> getByIds(List<Long> ids) {
        List<MenuItem> retval = new ArrayList<>();
        int idsFrom = 0;
        int idsTo = MAX_IDS_PER_QUERY;
        // The loop only takes full batches that still leave ids after them, and the call below
        // takes the rest. For example, 250 ids are fetched as 0-100, 100-200, then 200-250, and
        // exactly 100 ids skip the loop. An empty list still runs one query on an empty sublist.
        while ((idsFrom < ids.size()) && (idsTo < ids.size())){
            retrieveItems(ids, retval, idsFrom, idsTo);
            idsFrom = idsFrom + MAX_IDS_PER_QUERY;
            idsTo = idsTo + MAX_IDS_PER_QUERY;
        }
        retrieveItems(ids, retval, idsFrom, ids.size());
        return retval;
    }

    private void retrieveItems(List<Long> ids, List<MenuItem> retval, int idsFrom, int idsTo) {
        retval.addAll(RequeryHelper.getDataStore()
                .select(RQMenuItemEntity.class)
                .where(RQMenuItemEntity.ID.in(ids.subList(idsFrom, idsTo))).get()
                .collect(new ArrayList<>(ids.size())));
    }
}
