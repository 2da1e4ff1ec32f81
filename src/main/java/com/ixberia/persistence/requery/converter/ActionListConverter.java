/*
 * Maps a stored list of action ids back to Action objects by querying action entities by base id
 * and wrapping each one in the persistence service's action proxy. Empty handling and ordering
 * come from IdListConverter.
 */
package com.ixberia.persistence.requery.converter;

import com.ixberia.parser.android.model.action.Action;
import com.ixberia.persistence.requery.RequeryHelper;
import com.ixberia.persistence.requery.model.action.RQActionBaseEntity;

import java.util.ArrayList;
import java.util.List;

public class ActionListConverter extends IdListConverter<Action> {

    @Override
    protected List<Action> getByIds(List<Long> ids) {
        // Ids with no row are dropped; IdListConverter puts the rest in stored order.
        return toActionList(RequeryHelper.getDataStore().select(RQActionBaseEntity.class)
                                         .where(RQActionBaseEntity.BASE_ID.in(ids))
                                         .get()
                                         .toList());
    }

    private List<Action> toActionList(List<RQActionBaseEntity> list) {
        final List<Action> result = new ArrayList<>(list.size());

        for (RQActionBaseEntity entity : list) {
            // Each entity is handed out through the proxy that the persistence service builds for
            // it, not as the bare entity.
            result.add(RequeryHelper.getPersistence().getActionProxy(entity));
        }

        return result;
    }
}
