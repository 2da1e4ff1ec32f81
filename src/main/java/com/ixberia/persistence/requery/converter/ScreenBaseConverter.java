/*
 * Persists a reference to a screen base as its Long id. On read it fetches the matching
 * RQScreenBaseEntity from the requery data store by primary key.
 */
package com.ixberia.persistence.requery.converter;

import com.ixberia.persistence.requery.RequeryHelper;
import com.ixberia.persistence.requery.model.screen.RQScreenBase;
import com.ixberia.persistence.requery.model.screen.RQScreenBaseEntity;

import io.requery.Converter;

public class ScreenBaseConverter implements Converter<RQScreenBase, Long> {

    @Override
    public Class<RQScreenBase> getMappedType() {
        return RQScreenBase.class;
    }

    @Override
    public Class<Long> getPersistedType() {
        return Long.class;
    }

    @Override
    public Integer getPersistedSize() {
        return null;
    }

    @Override
    public Long convertToPersisted(RQScreenBase value) {
        if (value != null) {
            // Only the id is written, so the referenced screen base must already be stored for the
            // lookup in convertToMapped to find it later.
            return value.getId();
        } else {
            return null;
        }
    }

    @Override
    public RQScreenBase convertToMapped(Class<? extends RQScreenBase> type, Long id) {
        // A null id stays null. Each non-null id triggers a data store lookup on every read, since
        // nothing is cached here.
        if (id != null){
            return RequeryHelper.getDataStore().findByKey(RQScreenBaseEntity.class, id);
        } else {
            return null;
        }
    }
}
