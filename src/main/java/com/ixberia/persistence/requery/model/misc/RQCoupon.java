/*
 * Maps a coupon to a requery entity whose lifecycle hooks pass writes on to its period list and
 * its one-to-one data record through the shared persistence service. Before each insert or update,
 * the periods are saved and then the data. Before a delete, only the periods are deleted.
 * Persistence errors in these hooks are logged and not rethrown, so each hook returns normally.
 */
package com.ixberia.persistence.requery.model.misc;

import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.parser.android.XMLConfig;
import com.ixberia.parser.android.exception.PersistenceException;
import com.ixberia.parser.android.model.item.Coupon;
import com.ixberia.parser.android.model.item.CouponData;
import com.ixberia.parser.android.model.item.CouponPeriod;
import com.ixberia.persistence.requery.model.RQIdHolder;

import io.requery.Entity;
import io.requery.ForeignKey;
import io.requery.OneToOne;
import io.requery.PreDelete;
import io.requery.PreInsert;
import io.requery.PreUpdate;

import java.util.List;

@Entity
public abstract class RQCoupon extends RQIdHolder implements Coupon {

    protected int dbId;

    protected String label;

    protected boolean useOnce;

    /**
     * Stored as a foreign key to an RQCouponData row, and saved by beforeUpsert ahead of the
     * coupon's own write.
     */
    @OneToOne
    @ForeignKey(references= RQCouponData.class)
    protected CouponData data;

    protected List<CouponPeriod> periods;

    @PreInsert
    @PreUpdate
    public void beforeUpsert() {
        // A null list skips the call entirely, while an empty list is still handed to the service.
        if(getPeriods() != null) {
            try {
                XMLConfig.getPersistenceService().saveCouponPeriods(getPeriods());
            }catch (PersistenceException pe) {
                Logger.e(this, pe);
            }
        }
        if(getData() != null) {
            try {
                XMLConfig.getPersistenceService().save(getData());
            }catch (PersistenceException pe) {
                Logger.e(this, pe);
            }
        }
    }

    @PreDelete
    public void beforeDelete() {
        if(getPeriods() != null) {
            try {
                XMLConfig.getPersistenceService().deleteCouponPeriods(getPeriods());
            }catch (PersistenceException pe) {
                Logger.e(this, pe);
            }
        }
    }
}
