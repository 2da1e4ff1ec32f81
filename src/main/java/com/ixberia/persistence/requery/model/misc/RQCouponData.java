/*
 * Requery entity for a coupon's data record, referenced one-to-one from RQCoupon, holding an
 * activation time and redeemed and seen flags.
 */
package com.ixberia.persistence.requery.model.misc;

import com.ixberia.parser.android.model.item.CouponData;
import com.ixberia.persistence.requery.model.RQIdHolder;

import io.requery.Entity;

@Entity
public abstract class RQCouponData extends RQIdHolder implements CouponData {

    protected int dbId;

    protected long activationDate;

    protected boolean redeemed;

    protected boolean seen;
}
