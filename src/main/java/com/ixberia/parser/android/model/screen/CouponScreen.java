/*
 * Declares a banner-and-text screen that also carries one Coupon.
 */
package com.ixberia.parser.android.model.screen;

import com.ixberia.parser.android.model.item.Coupon;

public interface CouponScreen extends BannerTextScreen {

    Coupon getCoupon();
    void setCoupon(Coupon coupon);

}
