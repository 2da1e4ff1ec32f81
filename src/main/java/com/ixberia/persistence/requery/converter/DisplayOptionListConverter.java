package com.ixberia.persistence.requery.converter;

import com.ixberia.parser.android.model.misc.DisplayOption;
import com.ixberia.persistence.requery.RequeryHelper;
import com.ixberia.persistence.requery.model.misc.RQDisplayOptionEntity;

import java.util.List;

public class DisplayOptionListConverter extends IdListConverter<DisplayOption> {
    @Override
    protected List<DisplayOption> getByIds(List<Long> ids) {
        // The raw cast returns entities as options. Query order is not guaranteed to be id order,
        // and missing ids are dropped.
        return (List) RequeryHelper.getDataStore().select(RQDisplayOptionEntity.class)
                            .where(RQDisplayOptionEntity.ID.in(ids))
                            .get().toList();
    }
}
