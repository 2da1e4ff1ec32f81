/*
 * Exposes a stored action row as a map action: routing lives in the boolean column, latitude and
 * longitude in the two double columns, and the locale flag in the long column.
 */
package com.ixberia.persistence.requery.model.action;

import com.ixberia.parser.android.model.action.MapAction;

public class RQMapAction extends RQActionProxy implements MapAction {

    public RQMapAction(RQActionBase baseEntity) {
        super(baseEntity);
    }

    @Override
    public boolean isRouting() {
        // An unset column reads as null and counts as false, which avoids a NullPointerException
        // on unboxing.
        return getBase().isBooleanValue()!=null && getBase().isBooleanValue();
    }

    @Override
    public void setRouting(boolean value) {
        getBase().setBooleanValue(value);
    }

    @Override
    public void setLat(Double routeStartLat) {
        getBase().setDoubleValue1(routeStartLat);
    }

    @Override
    public Double getLat() {
        return getBase().getDoubleValue1();
    }

    @Override
    public void setLon(Double routeStartLon) {
        getBase().setDoubleValue2(routeStartLon);
    }

    @Override
    public Double getLon() {
        return getBase().getDoubleValue2();
    }

    @Override
    public void setHandleLocale(boolean isLocaleAnalyzed) {
        // Stored as 1 or 0 in the shared long column.
        getBase().setLongValue(isLocaleAnalyzed ? 1L : 0L);

    }

    @Override
    public boolean isHandleLocale() {
        // Any non-zero value reads back as true, and null reads as false.
        return getBase().getLongValue()!=null && getBase().getLongValue()!=0L;
    }
}
