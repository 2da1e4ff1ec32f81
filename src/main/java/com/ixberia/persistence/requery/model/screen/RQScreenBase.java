/*
 * Holds the state that every screen shares: banner and navbar action lists, a layout key and a
 * screen extension, each list converted to one column. Before insert or update it saves both
 * action lists through the persistence service, before delete it removes them, and after loading
 * it replaces null lists with empty ones.
 */
package com.ixberia.persistence.requery.model.screen;

import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.parser.android.XMLConfig;
import com.ixberia.parser.android.exception.PersistenceException;
import com.ixberia.parser.android.model.action.Action;
import com.ixberia.persistence.requery.converter.ActionListConverter;
import com.ixberia.persistence.requery.converter.ScreenExtensionConverter;
import com.ixberia.persistence.requery.model.RQPropertyHolder;

import io.requery.Column;
import io.requery.Convert;
import io.requery.Entity;
import io.requery.Lazy;
import io.requery.PostLoad;
import io.requery.PreDelete;
import io.requery.PreInsert;
import io.requery.PreUpdate;

import java.util.LinkedList;
import java.util.List;

@Entity
public abstract class RQScreenBase extends RQPropertyHolder {
    /**
     * Lazy, so the action list is fetched only when first read instead of with the rest of the
     * row.
     */
    @Lazy
    @Convert(ActionListConverter.class)
    protected List<Action> bannerActions;

    @Column(name = "screen_layout")
    protected String layoutKey;

    @Lazy
    @Convert(ActionListConverter.class)
    protected List<Action> navbarActions;

    @Convert(ScreenExtensionConverter.class)
    protected RQScreenExtension screenExtension;


    @PreInsert
    @PreUpdate
    @Override
    public void beforeUpsert() {
        // The parent hook runs first; the two action lists are then saved, navbar before banner.
        super.beforeUpsert();

        saveActions(this.getNavbarActions());
        saveActions(this.getBannerActions());
    }

    @PreDelete
    @Override
    public void beforeDelete() {
        super.beforeDelete();

        // Each list gets its own try, so a failure on the navbar actions is logged and the banner
        // actions are still deleted.
        try {
            XMLConfig.getPersistenceService().deleteActions(this.getNavbarActions());
        } catch (PersistenceException e) {
            Logger.e(this, e);
        }

        try {
            XMLConfig.getPersistenceService().deleteActions(this.getBannerActions());
        } catch (PersistenceException e) {
            Logger.e(this, e);
        }
    }

    private void saveActions(List<Action> actions) {
        // A null list is skipped; a save failure is only logged, so the insert or update of the
        // screen itself goes ahead.
        if (actions != null) {
            try {
                XMLConfig.getPersistenceService().saveActions(actions);
            } catch (PersistenceException e) {
                Logger.e(this, e);
            }
        }
    }

    public abstract List<Action> getBannerActions();

    public abstract void setBannerActions(List<? extends Action> bannerActions);

    public abstract String getLayoutKey();

    public abstract void setLayoutKey(String layoutKey);

    public abstract List<Action> getNavbarActions();

    public abstract void setNavbarActions(List<? extends Action> navbarActions);

    public abstract RQScreenExtension getScreenExtension();

    public abstract void setScreenExtension(RQScreenExtension screenExtension);

    /**
     * Requires a non-null list; after a load setupActions guarantees one, otherwise a setter must
     * be called first.
     */
    public void addBannerAction(Action action) {
        this.getBannerActions().add(action);
    }

    public void addNavbarAction(Action action) {
        this.getNavbarActions().add(action);
    }

    /**
     * Runs after load and swaps null lists for empty LinkedLists, so both add methods work on
     * loaded screens.
     */
    @PostLoad
    public void setupActions() {
        if (this.getNavbarActions() == null) {
            this.setNavbarActions(new LinkedList<Action>());
        }

        if (this.getBannerActions() == null) {
            this.setBannerActions(new LinkedList<Action>());
        }
    }
}
