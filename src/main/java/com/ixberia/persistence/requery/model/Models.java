/*
 * Assembles the requery entity model named "default" from the generated type metadata of the
 * content, screen, item, action and miscellaneous entity classes. Each entity class exposes a
 * static $TYPE that describes its attributes, and the builder collects all of them into one model
 * held in a constant. Persistence code that opens a requery data store with this model can map
 * only the classes added here, so a new entity class has to be added to the chain below as well.
 */
package com.ixberia.persistence.requery.model;

import com.ixberia.persistence.requery.model.action.RQActionBaseEntity;
import com.ixberia.persistence.requery.model.item.RQCheckListItemEntity;
import com.ixberia.persistence.requery.model.item.RQMenuItemEntity;
import com.ixberia.persistence.requery.model.misc.RQCategoryDeclarationEntity;
import com.ixberia.persistence.requery.model.misc.RQCouponDataEntity;
import com.ixberia.persistence.requery.model.misc.RQCouponEntity;
import com.ixberia.persistence.requery.model.misc.RQCouponPeriodEntity;
import com.ixberia.persistence.requery.model.misc.RQDisplayOptionEntity;
import com.ixberia.persistence.requery.model.misc.RQGeoPoint2DEntity;
import com.ixberia.persistence.requery.model.misc.RQPoiEntity;
import com.ixberia.persistence.requery.model.misc.RQPropertyEntity;
import com.ixberia.persistence.requery.model.screen.RQActionScreenEntity;
import com.ixberia.persistence.requery.model.screen.RQBannerTextActionScreenEntity;
import com.ixberia.persistence.requery.model.screen.RQBannerTextScreenEntity;
import com.ixberia.persistence.requery.model.screen.RQChecklistScreenEntity;
import com.ixberia.persistence.requery.model.screen.RQContentExtensionScreen2Entity;
import com.ixberia.persistence.requery.model.screen.RQContentExtensionScreenEntity;
import com.ixberia.persistence.requery.model.screen.RQContentScreenEntity;
import com.ixberia.persistence.requery.model.screen.RQCouponScreenEntity;
import com.ixberia.persistence.requery.model.screen.RQCustomScreenEntity;
import com.ixberia.persistence.requery.model.screen.RQFeedbackScreenEntity;
import com.ixberia.persistence.requery.model.screen.RQGalleryScreenEntity;
import com.ixberia.persistence.requery.model.screen.RQGetAppScreenEntity;
import com.ixberia.persistence.requery.model.screen.RQImageScreenEntity;
import com.ixberia.persistence.requery.model.screen.RQMenuScreenEntity;
import com.ixberia.persistence.requery.model.screen.RQPDFScreenEntity;
import com.ixberia.persistence.requery.model.screen.RQPOIScreenEntity;
import com.ixberia.persistence.requery.model.screen.RQScreenBaseEntity;
import com.ixberia.persistence.requery.model.screen.RQSettingsScreenEntity;
import com.ixberia.persistence.requery.model.screen.RQWebScreenEntity;
import com.ixberia.persistence.requery.model.screen.RQYoutubeScreenEntity;

import io.requery.meta.EntityModel;
import io.requery.meta.EntityModelBuilder;

/**
 * Holds no state beyond the DEFAULT constant and cannot be instantiated, so every caller shares
 * one model object instead of building its own.
 */
public class Models {

    /**
     * Built once, when Models is first initialized. Each addType argument reads a static $TYPE
     * field, which forces the matching entity class to initialize first. A failure inside any of
     * those static initializers therefore surfaces as an initialization error of Models itself.
     * The chain adds thirty-two types and ends with build().
     */
    public static final EntityModel DEFAULT = new EntityModelBuilder("default")
            .addType(RQCustomScreenEntity.$TYPE)
            .addType(RQPDFScreenEntity.$TYPE)
            .addType(RQContentExtensionScreenEntity.$TYPE)
            .addType(RQFeedbackScreenEntity.$TYPE)
            .addType(RQSettingsScreenEntity.$TYPE)
            .addType(RQMenuItemEntity.$TYPE)
            .addType(RQDisplayOptionEntity.$TYPE)
            .addType(RQCouponDataEntity.$TYPE)
            .addType(RQYoutubeScreenEntity.$TYPE)
            .addType(RQActionBaseEntity.$TYPE)
            .addType(RQContentExtensionScreen2Entity.$TYPE)
            .addType(RQGeoPoint2DEntity.$TYPE)
            .addType(RQBannerTextScreenEntity.$TYPE)
            .addType(RQChecklistScreenEntity.$TYPE)
            .addType(RQPOIScreenEntity.$TYPE)
            .addType(RQScreenBaseEntity.$TYPE)
            .addType(RQCouponEntity.$TYPE)
            .addType(RQActionScreenEntity.$TYPE)
            .addType(RQMenuScreenEntity.$TYPE)
            .addType(RQGetAppScreenEntity.$TYPE)
            .addType(RQContentEntity.$TYPE)
            .addType(RQBannerTextActionScreenEntity.$TYPE)
            .addType(RQCategoryDeclarationEntity.$TYPE)
            .addType(RQCouponScreenEntity.$TYPE)
            .addType(RQPoiEntity.$TYPE)
            .addType(RQCheckListItemEntity.$TYPE)
            .addType(RQContentScreenEntity.$TYPE)
            .addType(RQPropertyEntity.$TYPE)
            .addType(RQCouponPeriodEntity.$TYPE)
            .addType(RQImageScreenEntity.$TYPE)
            .addType(RQWebScreenEntity.$TYPE)
            .addType(RQGalleryScreenEntity.$TYPE)
            .build();

    private Models() {
        // Static class
    }
}
