/*
 * Defines a requery entity for a category declaration that sorts by ordinal and then by key.
 */
package com.ixberia.persistence.requery.model.misc;

import com.ixberia.parser.android.model.misc.CategoryDeclaration;
import com.ixberia.persistence.requery.model.RQIdHolder;

import io.requery.Entity;

@Entity
public abstract class RQCategoryDeclaration extends RQIdHolder implements CategoryDeclaration {

    protected String key;

    protected int ordinal;

    protected String label;

    protected Boolean scramble;

    @Override
    public int compareTo(CategoryDeclaration o) {
        // Ordinal decides first: ordinals 1 and 3 give a negative result whatever the keys are.
        // Only a tie falls through to the key comparison, which needs both keys to be non-null.
        int c = Integer.valueOf(getOrdinal()).compareTo(o.getOrdinal());
        if (c == 0) {
            c = getKey().compareTo(o.getKey());
        }
        return c;
    }
}
