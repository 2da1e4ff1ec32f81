package com.ixberia.persistence.requery.model.screen;

import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.parser.android.XMLConfig;
import com.ixberia.parser.android.exception.PersistenceException;
import com.ixberia.parser.android.model.item.MenuItem;
import com.ixberia.parser.android.model.misc.CategoryDeclaration;
import com.ixberia.parser.android.model.misc.DisplayOption;
import com.ixberia.parser.android.model.misc.GeoPoint2D;
import com.ixberia.parser.android.model.screen.POIScreen;
import com.ixberia.persistence.requery.converter.CategorieDeclarationSetConverter;
import com.ixberia.persistence.requery.converter.DisplayOptionListConverter;
import com.ixberia.persistence.requery.converter.GeoPoint2DConverter;
import com.ixberia.persistence.requery.converter.MenuItemListConverter;
import com.ixberia.persistence.requery.converter.PoiListConverter;

import io.requery.Convert;
import io.requery.Entity;
import io.requery.Generated;
import io.requery.Key;
import io.requery.PreDelete;
import io.requery.PreInsert;
import io.requery.PreUpdate;

import java.util.List;
import java.util.Set;

/**
 * Requery model of a POI screen. Its display options, categories, menu items, POIs and map
 * points are saved and deleted together with the screen.
 */
@Entity
public abstract class RQPOIScreen extends RQScreenExtension implements POIScreen {

    @Key
    @Generated
    protected Long extensionId;
    protected String title;

    @Convert(GeoPoint2DConverter.class)
    protected GeoPoint2D center;

    @Convert(GeoPoint2DConverter.class)
    protected GeoPoint2D delta;
    protected String mapsAppLink;

    @Convert(CategorieDeclarationSetConverter.class)
    protected Set<CategoryDeclaration> categories;

    @Convert(MenuItemListConverter.class)
    protected List<MenuItem> menuItems;

    @Convert(DisplayOptionListConverter.class)
    protected List<DisplayOption> displayOptions;

    @Convert(PoiListConverter.class)
    protected List<Poi> pois;

    @Override
    public Set<CategoryDeclaration> getCategoriesOrdered() {
        return categories;
    }

    @PreInsert
    @PreUpdate
    public void beforeUpsert() {
        try {
            XMLConfig.getPersistenceService().saveDisplayOptions(this.getDisplayOptions());
        } catch (PersistenceException e) {
            Logger.e(this, e);
        }
        try {
            XMLConfig.getPersistenceService().saveCategoryDeclarations(this.getCategoriesOrdered());
        } catch (PersistenceException e) {
            Logger.e(this, e);
        }
        try {
            XMLConfig.getPersistenceService().saveMenuItems(this.getMenuItems());
        } catch (PersistenceException e) {
            Logger.e(this, e);
        }
        if (this.getDelta() != null) {
            try {
                XMLConfig.getPersistenceService().save(this.getDelta());
            } catch (PersistenceException e) {
                Logger.e(this, e);
            }
        }
        try {
            XMLConfig.getPersistenceService().savePois(this.getPois());
        } catch (PersistenceException e) {
            Logger.e(this, e);
        }
        if (this.getCenter() != null) {
            try {
                XMLConfig.getPersistenceService().save(this.getCenter());
            } catch (PersistenceException e) {
                Logger.e(this, e);
            }
        }
    }

    @Override
    @PreDelete
    protected void beforeDelete() {
        super.beforeDelete();
        try {
            XMLConfig.getPersistenceService().deleteDisplayOptions(this.getDisplayOptions());
        } catch (PersistenceException e) {
            Logger.e(this, e);
        }
        try {
            XMLConfig.getPersistenceService().deleteCategoryDeclarations(this.getCategoriesOrdered());
        } catch (PersistenceException e) {
            Logger.e(this, e);
        }
        try {
            XMLConfig.getPersistenceService().deleteMenuItems(this.getMenuItems());
        } catch (PersistenceException e) {
            Logger.e(this, e);
        }
        if (this.getDelta() != null) {
            try {
                XMLConfig.getPersistenceService().delete(this.getDelta());
            } catch (PersistenceException e) {
                Logger.e(this, e);
            }
        }
        try {
            XMLConfig.getPersistenceService().deletePois(this.getPois());
        } catch (PersistenceException e) {
            Logger.e(this, e);
        }
        if (this.getCenter() != null) {
            try {
                XMLConfig.getPersistenceService().delete(this.getCenter());
            } catch (PersistenceException e) {
                Logger.e(this, e);
            }
        }
    }
}
