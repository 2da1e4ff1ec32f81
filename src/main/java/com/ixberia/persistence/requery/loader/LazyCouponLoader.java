/*
 * Holds a Coupon referenced by id and loads it lazily. Loading, saving and deleting go through the
 * persistence service, and each step is skipped when its id or item is null.
 */
package com.ixberia.persistence.requery.loader;

import com.ixberia.parser.android.XMLConfig;
import com.ixberia.parser.android.exception.PersistenceException;
import com.ixberia.parser.android.model.item.Coupon;

public class LazyCouponLoader extends LazyIdHolderLoader<Coupon> {

    public LazyCouponLoader(Long item) {
        super(item);
    }

    @Override
    protected Coupon getItemById(Long id) {
        if (id != null) {
            return XMLConfig.getPersistenceService().getCoupon(id);
        }
        return null;
    }

    @Override
    protected void upsertItem(Coupon item) throws PersistenceException {
        if (item != null) {
            XMLConfig.getPersistenceService().save(item);
        }
    }

    @Override
    protected void deleteItem(Coupon item) throws PersistenceException {
        if (item != null) {
            XMLConfig.getPersistenceService().delete(item);
        }
    }

    @Override
    protected Long getItemId(Coupon item) {
        return null;
    }
}
