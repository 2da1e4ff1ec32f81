package com.ixberia.persistence.requery.model.screen;

import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.parser.android.exception.PersistenceException;
import com.ixberia.parser.android.model.action.Action;
import com.ixberia.parser.android.model.misc.Property;
import com.ixberia.parser.android.model.screen.Screen;
import com.ixberia.persistence.requery.RequeryHelper;

import io.requery.PreDelete;
import io.requery.Superclass;
import io.requery.Transient;

import java.util.List;
import java.util.Set;

/**
 * Class representing a screen extension base
 */
@Superclass
public abstract class RQScreenExtension implements Screen {

    /**
     * Base screen id
     */
    protected Long screenBaseId;
    /**
     * Associated base screen
     */
    @Transient
    protected RQScreenBase screenBase;

    /**
     * Deleting an extension also deletes its base screen, the attached one or else the stored one.
     * The cast requires the base to be the generated RQScreenBaseEntity. A failed delete is only
     * logged, so the extension delete goes ahead and the base row may remain.
     */
    @PreDelete
    protected void beforeDelete() {
        try {
            RequeryHelper.delete(getScreenBase() != null ? (RQScreenBaseEntity) getScreenBase()
                    : RequeryHelper.getDataStore().findByKey(RQScreenBaseEntity.class, getScreenBaseId()));
        } catch (PersistenceException e) {
            Logger.e(this, e);
        }
    }

    /**
     * Sets the screen base.
     *
     * @param screenBase The screen base that the current {@link RQScreenExtension} uses as a base
     */
    @Transient
    public void setScreenBase(RQScreenBase screenBase) {
        // The base is not persisted. After loading, it must be attached again before any of the
        // delegating accessors is used.
        this.screenBase = screenBase;
    }

    /**
     * Gets the screen base.
     *
     * @return Screen base that the current {@link RQScreenExtension} uses as a base
     */
    @Transient
    public RQScreenBase getScreenBase() {
        return screenBase;
    }

    /**
     * @return Screen base id
     */
    public abstract Long getScreenBaseId();

    /**
     * Sets the screen base id
     *
     * @param screenBaseId Screen base id
     */
    public abstract void setScreenBaseId(Long screenBaseId);

    @Override
    public Long getId() {
        // Uses the stored base id first and falls back to the attached base. With neither one set,
        // this throws a NullPointerException.
        return getScreenBaseId() != null ? getScreenBaseId() : getScreenBase().getId();
    }

    protected String getStringProperty(String propertyKey) {
        return getPropertyValue(propertyKey);
    }

    @Override
    public List<Action> getNavbarActions() {
        // All screen data lives on the base screen, so each of these accessors throws a
        // NullPointerException when no base is attached.
        return getScreenBase().getNavbarActions();
    }

    @Override
    public void setNavbarActions(List<Action> navbarActions) {
        getScreenBase().setNavbarActions(navbarActions);
    }

    @Override
    public List<Action> getBannerActions() {
        return getScreenBase().getBannerActions();
    }

    @Override
    public void setBannerActions(List<Action> bannerActions) {
        getScreenBase().setBannerActions(bannerActions);
    }

    @Override
    public String getLayoutKey() {
        return getScreenBase().getLayoutKey();
    }

    @Override
    public void setLayoutKey(String layoutKey) {
        getScreenBase().setLayoutKey(layoutKey);
    }

    @Override
    public void addBannerAction(Action action) {
        getScreenBase().addBannerAction(action);
    }

    @Override
    public void addNavbarAction(Action action) {
        getScreenBase().addNavbarAction(action);
    }

    @Override
    public Set<Property> getProperties() {
        return getScreenBase().getProperties();
    }

    @Override
    public void setProperties(Set<? extends Property> properties) {
        getScreenBase().setProperties(properties);
    }

    @Override
    public void addProperty(Property property) {
        getScreenBase().addProperty(property);
    }

    @Override
    public String getPropertyValue(String key) {
        return getScreenBase().getPropertyValue(key);
    }

    @Override
    public void addProperty(String key, String value) {
        getScreenBase().addProperty(key, value);
    }

    @Override
    public abstract String getTitle();

    @Override
    public abstract void setTitle(String title);

    @Override
    public String toString() {
        // Returns the title, which may be null.
        return getTitle();
    }

    /**
     * @return Model id
     */
    public abstract Long getExtensionId();
}
