package com.ixberia.persistence.requery.model.screen;

import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.parser.android.XMLConfig;
import com.ixberia.parser.android.exception.PersistenceException;
import com.ixberia.parser.android.model.enums.MenuStyle;
import com.ixberia.parser.android.model.enums.ValidityFilter;
import com.ixberia.parser.android.model.item.MenuItem;
import com.ixberia.parser.android.model.misc.CategoryDeclaration;
import com.ixberia.parser.android.model.misc.DisplayOption;
import com.ixberia.parser.android.model.screen.MenuScreen;
import com.ixberia.persistence.requery.converter.CategorieDeclarationSetConverter;
import com.ixberia.persistence.requery.converter.DisplayOptionListConverter;
import com.ixberia.persistence.requery.converter.MenuItemListConverter;
import com.ixberia.persistence.requery.converter.MenuStyleEnumConverter;
import com.ixberia.persistence.requery.converter.ValidityEnumConverter;

import io.requery.Convert;
import io.requery.Entity;
import io.requery.Generated;
import io.requery.Key;
import io.requery.PreDelete;
import io.requery.PreInsert;
import io.requery.PreUpdate;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

@Entity
public abstract class RQMenuScreen extends RQScreenExtension implements MenuScreen {

    @Key @Generated
    protected Long extensionId;

    protected boolean considerInhouseMode;
    protected boolean forwardOnSingleItem;
    protected boolean showCategories;

    @Convert(CategorieDeclarationSetConverter.class)
    protected Set<CategoryDeclaration> categories;

    @Convert(DisplayOptionListConverter.class)
    protected List<DisplayOption> displayOptions;
    @Convert(MenuItemListConverter.class)
    protected List<MenuItem> menuItems;

    @Convert(MenuStyleEnumConverter.class)
    protected MenuStyle style;

    @Convert(ValidityEnumConverter.class)
    protected ValidityFilter validityFilter;

    protected String img;
    protected String title;

    @PreInsert @PreUpdate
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

    @PreDelete
    @Override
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

    public void addCategory(CategoryDeclaration categoryDeclaration) {
        getCategories().add(categoryDeclaration);
    }

    @Override
    public List<MenuItem> getActiveMenuItems() {
        List<MenuItem> res = new LinkedList<>();
        Calendar current = Calendar.getInstance();

        for (MenuItem mi : getMenuItems()) {
            if (
                (mi.getStartDate() == null || current.getTimeInMillis() >= mi.getStartDate().getTimeInMillis()) &&
                (mi.getEndDate() == null || mi.getEndDate().getTimeInMillis() >= current.getTimeInMillis())
            ) {
                res.add(mi);
            }
        }

        return res;
    }

}
