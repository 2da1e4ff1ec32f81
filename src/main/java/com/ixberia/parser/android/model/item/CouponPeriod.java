/*
 * Declares a coupon validity window as seven independent weekday flags, one getter and setter pair
 * per day from Monday to Sunday, plus start and end times. The order of getter and setter differs
 * between days, but every day has both.
 */
package com.ixberia.parser.android.model.item;

import com.ixberia.parser.android.model.IdHolder;

public interface CouponPeriod extends IdHolder {

	public boolean isValidOnMon();

	public void setValidOnMon(boolean validOnMon);

	public void setValidOnTue(boolean validOnTue);

	public boolean isValidOnTue();

	public void setValidOnWed(boolean validOnWed);

	public boolean isValidOnWed();

	public void setValidOnThu(boolean validOnThu);
	public boolean isValidOnThu();

	public void setValidOnFri(boolean validOnFri);

	public boolean isValidOnFri();

	public void setValidOnSat(boolean validOnSat);

	public boolean isValidOnSat();

	public void setValidOnSun(boolean validOnSun);

	public boolean isValidOnSun();

	/**
	 * The start and end times are plain strings, and the interface fixes no format for them.
	 */
	public void setStartTimeStr(String startTime);

	public String getStartTimeStr();

	public void setEndTimeStr(String endTime);

	public String getEndTimeStr();

}
