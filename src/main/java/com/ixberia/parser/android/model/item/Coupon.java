/*
 * Declares a coupon that pairs a label and a use-once flag with its CouponData state and a list of
 * CouponPeriod time windows.
 */
package com.ixberia.parser.android.model.item;

import com.ixberia.parser.android.model.IdHolder;

import java.util.List;

public interface Coupon extends IdHolder {

	int getDbId();
	void setDbId(int dbId);

	CouponData getData();
	void setData(CouponData data);

	String getLabel();
	void setLabel(String label);

	boolean isUseOnce();
	void setUseOnce(boolean useOnce);

	List<CouponPeriod> getPeriods();
	void setPeriods(List<? extends CouponPeriod> periods);

}
