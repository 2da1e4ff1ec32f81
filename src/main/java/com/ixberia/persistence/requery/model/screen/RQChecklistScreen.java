package com.ixberia.persistence.requery.model.screen;

import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.parser.android.XMLConfig;
import com.ixberia.parser.android.exception.PersistenceException;
import com.ixberia.parser.android.model.item.CheckListItem;
import com.ixberia.parser.android.model.screen.ChecklistScreen;
import com.ixberia.persistence.requery.converter.CheckListItemListConverter;

import io.requery.Convert;
import io.requery.Entity;
import io.requery.Generated;
import io.requery.Key;
import io.requery.PreDelete;
import io.requery.PreInsert;
import io.requery.PreUpdate;

import java.util.List;

/**
 * Requery Base Implementation for ChecklistScreen
 */
@Entity
public abstract class RQChecklistScreen extends RQScreenExtension implements ChecklistScreen {

    @Key
    @Generated
    protected Long extensionId;

    @Convert(CheckListItemListConverter.class)
    protected List<CheckListItem> checkListItems;

    protected String title;

    @Override
    @PreDelete
    protected void beforeDelete() {
        super.beforeDelete();
        try {
            XMLConfig.getPersistenceService().deleteCheckListItems(getCheckListItems());
        } catch (PersistenceException e) {
            Logger.e(this, e);
        }
    }

    @PreInsert
    @PreUpdate
    public void beforeUpsert() {
        try {
            XMLConfig.getPersistenceService().saveCheckListItems(getCheckListItems());
        } catch (PersistenceException e) {
            Logger.e(this, e);
        }
    }
}
