/*
 * Declares per-coupon state: a database id, redeemed and seen flags, and an activation date held
 * as a long.
 */
package com.ixberia.parser.android.model.item;

import com.ixberia.parser.android.model.IdHolder;

public interface CouponData extends IdHolder {

	int getDbId();
	void setDbId(int dbId);

	boolean isRedeemed();
	void setRedeemed(boolean redeemed);

	boolean isSeen();
	void setSeen(boolean seen);

	long getActivationDate();
	void setActivationDate(long activationDate);

}
