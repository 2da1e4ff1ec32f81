/*
 * Keeps a tab action's connector id in the first string slot of the shared action base; the getter
 * and setter both use that slot.
 */
package com.ixberia.persistence.requery.model.action;

import com.ixberia.parser.android.model.action.TabAction;

public class RQTabAction extends RQActionProxy implements TabAction {

    public RQTabAction(RQActionBase base) {
        super(base);
    }

    @Override
    public String getConnectorId() {
        return getBase().getStringValue1();
    }

    @Override
    public void setConnectorId(String consumerId) {
        getBase().setStringValue1(consumerId);
    }
}
