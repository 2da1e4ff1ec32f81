/*
 * Stores a GeoPoint2D as its id in a Long column, and on read loads the point entity with that id
 * from the data store.
 */
package com.ixberia.persistence.requery.converter;

import com.ixberia.parser.android.model.misc.GeoPoint2D;
import com.ixberia.persistence.requery.RequeryHelper;
import com.ixberia.persistence.requery.model.misc.RQGeoPoint2DEntity;

import io.requery.Converter;

/**
 * Converter of type GeoPoint to Long and back.
 *
 */
public class GeoPoint2DConverter implements Converter<GeoPoint2D, Long> {

    @Override
    public Class<GeoPoint2D> getMappedType() {
        return GeoPoint2D.class;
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
    public Long convertToPersisted(GeoPoint2D value) {
        if (value != null) {
            // Only the id is written, so the point must already carry the id under which it is
            // stored.
            return value.getId();
        }

        return null;
    }

    @Override
    public GeoPoint2D convertToMapped(Class<? extends GeoPoint2D> type, Long value) {
        if (value != null) {
            // firstOrNull gives null when no entity has this id, so a dangling id reads back as no
            // point. Each read runs one query.
            return RequeryHelper.getDataStore().select(RQGeoPoint2DEntity.class)
                                .where(RQGeoPoint2DEntity.ID.eq(value))
                                .get().firstOrNull();
        }

        return null;
    }
}
