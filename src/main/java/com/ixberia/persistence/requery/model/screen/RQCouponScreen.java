package com.ixberia.persistence.requery.model.screen;

import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.parser.android.XMLConfig;
import com.ixberia.parser.android.exception.PersistenceException;
import com.ixberia.parser.android.model.item.Button;
import com.ixberia.parser.android.model.item.Coupon;
import com.ixberia.parser.android.model.item.MenuItem;
import com.ixberia.parser.android.model.screen.CouponScreen;
import com.ixberia.persistence.requery.converter.LazyCouponHolderConverter;
import com.ixberia.persistence.requery.converter.MenuItemConverter;
import com.ixberia.persistence.requery.loader.LazyCouponLoader;

import io.requery.Column;
import io.requery.Convert;
import io.requery.Entity;
import io.requery.Generated;
import io.requery.Key;
import io.requery.PreDelete;
import io.requery.PreInsert;
import io.requery.PreUpdate;

/**
 *  {@link Entity} implementation of {@link CouponScreen}
 */
@Entity
public abstract class RQCouponScreen extends RQBannerTextScreen implements CouponScreen {

    @Key
    @Generated
    protected Long extensionId;

    @Convert(MenuItemConverter.class)
    protected MenuItem menuItem;

    protected String title;

    protected String htmlText;

    protected String img;

    @Column(definition = "Integer DEFAULT 0")
    protected boolean web;

    @Convert(LazyCouponHolderConverter.class)
    protected LazyCouponLoader lazyCouponLoader;

    protected abstract LazyCouponLoader getLazyCouponLoader();

    @Override
    protected abstract MenuItem getMenuItem();

    @Override
    protected abstract void setMenuItem(MenuItem menuItem);

    @PreInsert
    @PreUpdate
    @Override
    public void beforeUpsert(){
        if(getMenuItem() != null) {
            try {
                XMLConfig.getPersistenceService().save(getMenuItem());
            } catch (PersistenceException e) {
                Logger.e(this, e);
            }
        }
        if(getCoupon()!=null){
            try {
                XMLConfig.getPersistenceService().save(getCoupon());
            } catch (PersistenceException e) {
                Logger.e(this, e);
            }
        }
    }

    @PreDelete
    @Override
    public void beforeDelete(){
        super.beforeDelete();
        if(getMenuItem() != null) {
            try {
                XMLConfig.getPersistenceService().delete(getMenuItem());
            } catch (PersistenceException e) {
                Logger.e(this, e);
            }
        }
        try {
            XMLConfig.getPersistenceService().delete(getCoupon());
        } catch (PersistenceException e) {
            Logger.e(this, e);
        }
    }

    @Override
    public Coupon getCoupon() {
        return getLazyCouponLoader().getItem();
    }

    @Override
    public void setCoupon(Coupon coupon) {
       getLazyCouponLoader().setItem(coupon);
    }

    @Override
    public Button getButton() {
        return (Button) getMenuItem();
    }

    @Override
    public void setButton(Button button) {
        setMenuItem(button);
    }
}
