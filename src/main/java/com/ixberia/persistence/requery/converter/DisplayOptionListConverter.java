package com.ixberia.persistence.requery.converter;

import com.ixberia.parser.android.model.misc.DisplayOption;
import com.ixberia.persistence.requery.RequeryHelper;
import com.ixberia.persistence.requery.model.misc.RQDisplayOptionEntity;

import java.util.List;

public class DisplayOptionListConverter extends IdListConverter<DisplayOption> {
    @Override
    protected List<DisplayOption> getByIds(List<Long> ids) {
        // The raw cast returns entities as options. Missing ids are dropped; IdListConverter puts
        // the rest in stored order.
        return (List) RequeryHelper.getDataStore().select(RQDisplayOptionEntity.class)
                            .where(RQDisplayOptionEntity.ID.in(ids))
                            .get().toList();
    }
}
