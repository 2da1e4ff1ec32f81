/*
 * Declares the persisted fields of a checklist item for requery, with id as the key.
 * RQCheckListItemEntity extends this class and implements the accessors.
 */
package com.ixberia.persistence.requery.model.item;

import com.ixberia.parser.android.model.item.CheckListItem;

import io.requery.Entity;
import io.requery.Key;

@Entity
public abstract class RQCheckListItem implements CheckListItem {

    @Key
    protected Long id;
    protected String img;
    protected boolean checked;
    protected String label;
}
