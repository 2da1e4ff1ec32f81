package com.ixberia.android.lawine.persistence;

import com.ixberia.android.lawine.persistence.model.Models;

import io.requery.meta.EntityModel;
import io.requery.meta.EntityModelBuilder;
import io.requery.meta.Type;

/**
 * The app's one entity model: the base screen types and the lawine types, so that every entity
 * the service stores or queries is known to the same data store.
 */
public class LawineModel {

    public static final EntityModel DEFAULT;

    static {
        EntityModelBuilder builder = new EntityModelBuilder(Models.DEFAULT.getName());
        for (Type<?> type : com.ixberia.persistence.requery.model.Models.DEFAULT.getTypes()) {
            builder.addType(type);
        }
        for (Type<?> type : Models.DEFAULT.getTypes()) {
            builder.addType(type);
        }
        DEFAULT = builder.build();
    }

    private LawineModel() {
    }
}
