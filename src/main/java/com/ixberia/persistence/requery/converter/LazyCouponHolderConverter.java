/*
 * Binds LazyLoaderConverter to LazyCouponLoader, so a stored Long id reads back as a loader for a
 * Coupon.
 */
package com.ixberia.persistence.requery.converter;

import com.ixberia.parser.android.model.item.Coupon;
import com.ixberia.persistence.requery.loader.LazyCouponLoader;

public class LazyCouponHolderConverter extends LazyLoaderConverter<LazyCouponLoader, Coupon> {

    public LazyCouponHolderConverter() {
        super(LazyCouponLoader.class);
    }
}
