/*
 * Resolves a list of stored ids to POI entries with one call to the persistence service, and
 * leaves id-list handling to IdListConverter.
 */
package com.ixberia.persistence.requery.converter;

import com.ixberia.parser.android.XMLConfig;
import com.ixberia.parser.android.model.screen.POIScreen;

import java.util.List;

public class PoiListConverter extends IdListConverter<POIScreen.Poi> {
    @Override
    protected List<POIScreen.Poi> getByIds(List<Long> ids) {
        return XMLConfig.getPersistenceService().getPois(ids);
    }
}
