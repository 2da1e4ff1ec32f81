/*
 * Exposes a stored action row as a call action, keeping the phone number in the base's long
 * column.
 */
package com.ixberia.persistence.requery.model.action;

import com.ixberia.parser.android.model.action.CallAction;

public class RQCallActionProxy extends RQActionProxy implements CallAction {

    public RQCallActionProxy(RQActionBase baseEntity) {
        super(baseEntity);
    }

    @Override
    public Long getPhone() {
        return getBase().getLongValue();
    }

    @Override
    public void setPhone(Long phone) {
        getBase().setLongValue(phone);
    }
}
