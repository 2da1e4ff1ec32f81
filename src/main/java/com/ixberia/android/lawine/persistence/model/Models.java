/*
 * Collects the entity types into one requery EntityModel named "default". A data store built from
 * this model handles exactly the twelve types added here, so any new entity type must be added to
 * the list.
 */
package com.ixberia.android.lawine.persistence.model;

import io.requery.meta.EntityModel;
import io.requery.meta.EntityModelBuilder;

public class Models {

    public static final EntityModel DEFAULT = new EntityModelBuilder("default")
            .addType(ToolsScreenEntity.$TYPE)
            .addType(RegionCurrentBlockEntity.$TYPE)
            .addType(AlbinaMainReportEntity.$TYPE)
            .addType(SituationReportEntity.$TYPE)
            .addType(ReportScreenEntity.$TYPE)
            .addType(TagReferenceScreenEntity.$TYPE)
            .addType(RegionsShortReportEntity.$TYPE)
            .addType(StationsScreenEntity.$TYPE)
            .addType(AlbinaArchiveEntity.$TYPE)
            .addType(StationRegionEntity.$TYPE)
            .addType(AppOverlayEntity.$TYPE)
            .addType(StationEntity.$TYPE)
            .build();

    /**
     * Private, so this holder of the static model is never instantiated.
     */
    private Models() {
    }
}
