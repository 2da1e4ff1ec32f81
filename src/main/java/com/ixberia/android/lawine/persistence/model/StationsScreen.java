package com.ixberia.android.lawine.persistence.model;

import com.ixberia.android.lawine.persistence.LawinePersistenceService;
import com.ixberia.android_base_lib.util.CollectionUtil;
import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.parser.android.exception.PersistenceException;
import com.ixberia.persistence.requery.model.screen.RQScreenExtension;
import com.ixberia.rgc.android.Config;

import io.requery.CascadeAction;
import io.requery.Entity;
import io.requery.Generated;
import io.requery.Key;
import io.requery.OneToMany;
import io.requery.PostInsert;
import io.requery.PreDelete;
import io.requery.PreInsert;
import io.requery.Transient;

import java.util.List;

@Entity
public abstract class StationsScreen extends RQScreenExtension {

    @Generated
    @Key
    protected Long extensionId;

    protected String title;

    @OneToMany(cascade = {CascadeAction.SAVE,CascadeAction.DELETE})
    protected List<StationRegion> stationRegionList;

    @Transient
    protected List<StationRegion> temp;

    @PreInsert
    public void beforeInsert(){
        temp = getStationRegionList();
    }

    @PostInsert
    public void afterInsert(){
        if(CollectionUtil.isNotEmpty(temp)){
            for(StationRegion t : temp){
                t.setBelongsTo(this);
            }
            try {
                LawinePersistenceService persistence = (LawinePersistenceService)Config.getPersistenceService();
                persistence.saveStationRegions(temp);
            } catch (PersistenceException e) {
                Logger.e(this,e);
            }
        }
    }

    @Override
    @PreDelete
    public void beforeDelete(){
        if(CollectionUtil.isNotEmpty(getStationRegionList())){
            try {
                LawinePersistenceService persistence = (LawinePersistenceService)Config.getPersistenceService();
                persistence.deleteStationRegions(getStationRegionList());
            } catch (PersistenceException e) {
                Logger.e(this,e);
            }
        }
    }

    public abstract List<StationRegion> getStationRegionList();

    @Override
    public abstract String getTitle();

    @Override
    public abstract void setTitle(String title);

}
