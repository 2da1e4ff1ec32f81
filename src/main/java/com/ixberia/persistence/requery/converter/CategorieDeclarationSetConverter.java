/*
 * Stores a set of category declarations as a '#'-joined id string through IdCollectionConverter,
 * and reads it back by loading the declarations with those ids from the data store.
 */
package com.ixberia.persistence.requery.converter;

import com.ixberia.parser.android.model.misc.CategoryDeclaration;
import com.ixberia.persistence.requery.RequeryHelper;
import com.ixberia.persistence.requery.model.misc.RQCategoryDeclarationEntity;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class CategorieDeclarationSetConverter
        extends IdCollectionConverter<CategoryDeclaration, Set<CategoryDeclaration>> {

    @Override
    public Class<Set<CategoryDeclaration>> getMappedType() {
        return (Class) Set.class;
    }

    @Override
    protected Set<CategoryDeclaration> getNullReturn() {
        // A null or empty column yields a new empty TreeSet instead of null.
        return new TreeSet<>();
    }

    @Override
    protected Set<CategoryDeclaration> getByIds(List<Long> ids) {
        // Ids with no row are dropped. The TreeSet orders the declarations by their natural
        // ordering, not by the stored order, and duplicate ids collapse to one entry.
        return (Set) RequeryHelper.getDataStore()
                            .select(RQCategoryDeclarationEntity.class)
                            .where(RQCategoryDeclarationEntity.ID.in(ids))
                            .get()
                            .collect(new TreeSet<>());
    }
}
