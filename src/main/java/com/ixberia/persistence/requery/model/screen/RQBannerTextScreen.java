package com.ixberia.persistence.requery.model.screen;

import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.parser.android.XMLConfig;
import com.ixberia.parser.android.exception.PersistenceException;
import com.ixberia.parser.android.model.item.Button;
import com.ixberia.parser.android.model.item.MenuItem;
import com.ixberia.parser.android.model.screen.BannerTextScreen;
import com.ixberia.persistence.requery.converter.MenuItemConverter;

import io.requery.Column;
import io.requery.Convert;
import io.requery.Entity;
import io.requery.Generated;
import io.requery.Key;
import io.requery.PreDelete;
import io.requery.PreInsert;
import io.requery.PreUpdate;

@Entity
public abstract class RQBannerTextScreen extends RQScreenExtension implements BannerTextScreen {

    @Generated
    @Key
    protected Long extensionId;

    @Convert(MenuItemConverter.class)
    protected MenuItem menuItem;

    @Column(definition = "integer (0)")
    protected boolean web;

    protected String img;

    protected String htmlText;

    protected String title;

    protected abstract MenuItem getMenuItem();

    protected abstract void setMenuItem(MenuItem menuItem);

    @PreInsert
    @PreUpdate
    public void beforeUpsert() {
        if (getMenuItem() != null) {
            try {
                XMLConfig.getPersistenceService().save(getMenuItem());
            } catch (PersistenceException e) {
                Logger.e(this, e);
            }
        }
    }

    @Override
    @PreDelete
    public void beforeDelete() {
        super.beforeDelete();
        if (getMenuItem() != null) {
            try {
                XMLConfig.getPersistenceService().delete(getMenuItem());
            } catch (PersistenceException e) {
                Logger.e(this, e);
            }
        }
    }

    @Override
    public Button getButton() {
        return (Button) getMenuItem();
    }

    @Override
    public void setButton(Button button) {
        this.setMenuItem(button);
    }
}
