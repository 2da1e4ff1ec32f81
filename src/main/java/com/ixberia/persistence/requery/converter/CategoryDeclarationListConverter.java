package com.ixberia.persistence.requery.converter;

import com.ixberia.parser.android.model.misc.CategoryDeclaration;
import com.ixberia.persistence.requery.RequeryHelper;
import com.ixberia.persistence.requery.model.misc.RQCategoryDeclarationEntity;

import java.util.List;

public class CategoryDeclarationListConverter extends IdListConverter<CategoryDeclaration> {

    @Override
    protected List<CategoryDeclaration> getByIds(List<Long> ids) {
        // The raw cast returns entities as declarations. Missing ids are dropped; IdListConverter
        // puts the rest in stored order.
        return (List) RequeryHelper.getDataStore().select(RQCategoryDeclarationEntity.class)
                            .where(RQCategoryDeclarationEntity.ID.in(ids))
                            .get()
                            .toList();
    }
}
