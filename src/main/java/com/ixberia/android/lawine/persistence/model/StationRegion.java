/*
 * Models a region grouping of stations on a StationsScreen as a requery entity, carrying a Region
 * enum, a title and a commissarOnly flag. It owns its Station list with cascaded save and delete.
 * Its pre-delete hook removes those stations through the app's LawinePersistenceService before the
 * region itself is deleted.
 */
package com.ixberia.android.lawine.persistence.model;

import com.ixberia.android.lawine.enums.Region;
import com.ixberia.android.lawine.persistence.LawinePersistenceService;
import com.ixberia.android.lawine.persistence.converter.RegionEnumConverter;
import com.ixberia.android_base_lib.util.CollectionUtil;
import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.parser.android.exception.PersistenceException;
import com.ixberia.parser.android.helper.ActionInterface;
import com.ixberia.persistence.requery.model.RQIdHolder;
import com.ixberia.rgc.android.Config;

import io.requery.CascadeAction;
import io.requery.Convert;
import io.requery.Entity;
import io.requery.ForeignKey;
import io.requery.ManyToOne;
import io.requery.OneToMany;
import io.requery.PreDelete;

import java.util.List;

@Entity
public abstract class StationRegion extends RQIdHolder implements ActionInterface.Event {

    @ForeignKey
    @ManyToOne
    protected StationsScreen belongsTo;

    /**
     * Persisted through RegionEnumConverter, so the column holds whatever value that converter
     * maps the enum to.
     */
    @Convert(RegionEnumConverter.class)
    protected Region region;

    @OneToMany(cascade = {CascadeAction.SAVE,CascadeAction.DELETE})
    protected List<Station> stations;

    protected String title;

    protected boolean commissarOnly;

    /**
     * Invoked by the pre-delete listener that StationRegionEntity registers in its constructor.
     * Config.getPersistenceService must return a LawinePersistenceService or the cast throws. A
     * PersistenceException is only logged, so the region delete goes on even when its stations
     * were not removed.
     */
    @PreDelete
    public void beforeDelete(){
        if(CollectionUtil.isNotEmpty(getStations())){
            try {
                LawinePersistenceService persistence = (LawinePersistenceService)Config.getPersistenceService();
                persistence.deleteStations(getStations());
            } catch (PersistenceException e) {
                Logger.e(this,e);
            }
        }
    }

    public abstract StationsScreen getBelongsTo();

    public abstract Region getRegion();

    public abstract List<Station> getStations();

    public abstract String getTitle();

    public abstract boolean isCommissarOnly();

    public abstract void setBelongsTo(StationsScreen belongsTo);

    public abstract void setCommissarOnly(boolean commissarOnly);

    public abstract void setRegion(Region region);

    public abstract void setTitle(String title);

}
