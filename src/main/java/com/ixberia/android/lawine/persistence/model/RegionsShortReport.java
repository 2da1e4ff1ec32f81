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
import io.requery.PreInsert;
import io.requery.Transient;

import java.util.List;

@Entity
public abstract class RegionsShortReport extends RQScreenExtension {

    @Generated
    @Key
    protected Long extensionId;

    @OneToMany(cascade = {CascadeAction.DELETE, CascadeAction.SAVE})
    protected List<RegionCurrentBlock> regions;

    // holds the blocks across the insert so they can be linked to this report afterwards
    @Transient
    protected List<RegionCurrentBlock> temp;

    protected String title;


    @PreInsert
    public void beforeInsert(){
        temp = getRegions();
    }

    @PostInsert
    public void afterInsert(){
        if (CollectionUtil.isEmpty(temp)){
            return;
        }

        for (RegionCurrentBlock block : temp){
            block.setParent(this);
        }

        try {
            ((LawinePersistenceService) Config.getPersistenceService()).saveRegionCurrentBlocks(temp);
        } catch (PersistenceException e) {
            Logger.e(this, e);
        }
    }

    public abstract List<RegionCurrentBlock> getRegions();

}
