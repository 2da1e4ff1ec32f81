/*
 * Abstract Requery entity model for a coupon period, extending RQIdHolder and implementing
 * CouponPeriod: seven per-weekday validity flags plus start and end times held as strings, with no
 * format enforced here.
 */
package com.ixberia.persistence.requery.model.misc;

import com.ixberia.parser.android.model.item.CouponPeriod;
import com.ixberia.persistence.requery.model.RQIdHolder;

import io.requery.Entity;

@Entity
public abstract class RQCouponPeriod
        extends RQIdHolder
        implements CouponPeriod {

    protected boolean validOnSun;
    protected boolean validOnMon;
    protected boolean validOnTue;
    protected boolean validOnWed;
    protected boolean validOnThu;
    protected boolean validOnFri;
    protected boolean validOnSat;

    protected String startTimeStr;

    protected String endTimeStr;

}
