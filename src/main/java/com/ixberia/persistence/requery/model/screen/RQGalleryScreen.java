package com.ixberia.persistence.requery.model.screen;

import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.parser.android.XMLConfig;
import com.ixberia.parser.android.exception.PersistenceException;
import com.ixberia.parser.android.model.enums.MenuStyle;
import com.ixberia.parser.android.model.enums.ValidityFilter;
import com.ixberia.parser.android.model.item.MenuItem;
import com.ixberia.parser.android.model.misc.CategoryDeclaration;
import com.ixberia.parser.android.model.misc.DisplayOption;
import com.ixberia.parser.android.model.screen.GalleryScreen;
import com.ixberia.persistence.requery.converter.CategorieDeclarationSetConverter;
import com.ixberia.persistence.requery.converter.DisplayOptionListConverter;
import com.ixberia.persistence.requery.converter.MenuItemListConverter;

import io.requery.Convert;
import io.requery.Entity;
import io.requery.Generated;
import io.requery.Key;
import io.requery.PreDelete;
import io.requery.PreInsert;
import io.requery.PreUpdate;

import java.util.List;
import java.util.Set;

@Entity
public abstract class RQGalleryScreen extends RQMenuScreen implements GalleryScreen {

    @Key
    @Generated
    protected Long extensionId;

    @Convert(MenuItemListConverter.class)
    protected List<MenuItem> menuItems;

    protected String title;

    protected String img;

    @Convert(DisplayOptionListConverter.class)
    protected List<DisplayOption> displayOptions;

    protected ValidityFilter validityFilter;

    @Convert(CategorieDeclarationSetConverter.class)
    protected Set<CategoryDeclaration> categories;

    protected MenuStyle style;

    protected boolean showCategories;

    protected boolean considerInhouseMode;

    protected boolean forwardOnSingleItem;

    @Override
    @PreUpdate
    @PreInsert
    public void beforeUpsert() {
        try {
            XMLConfig.getPersistenceService().saveDisplayOptions(getDisplayOptions());
        } catch (PersistenceException e) {
            Logger.e(this, e);
        }
        try {
            XMLConfig.getPersistenceService().saveCategoryDeclarations(getCategories());
        } catch (PersistenceException e) {
            Logger.e(this, e);
        }
        try {
            XMLConfig.getPersistenceService().saveMenuItems(getMenuItems());
        } catch (PersistenceException e) {
            Logger.e(this, e);
        }
    }

    @Override
    @PreDelete
    protected void beforeDelete() {
        super.beforeDelete();
        try {
            XMLConfig.getPersistenceService().deleteDisplayOptions(getDisplayOptions());
        } catch (PersistenceException e) {
            Logger.e(this, e);
        }
        try {
            XMLConfig.getPersistenceService().deleteCategoryDeclarations(getCategories());
        } catch (PersistenceException e) {
            Logger.e(this, e);
        }
        try {
            XMLConfig.getPersistenceService().deleteMenuItems(getMenuItems());
        } catch (PersistenceException e) {
            Logger.e(this, e);
        }
    }
}
