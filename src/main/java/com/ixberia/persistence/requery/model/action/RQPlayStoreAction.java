/*
 * Stores a Play Store action's package name in the first string slot of the shared action base
 * row, so both accessors read and write that one base field.
 */
package com.ixberia.persistence.requery.model.action;

import com.ixberia.parser.android.model.action.PlayStoreAction;

public class RQPlayStoreAction extends RQActionProxy implements PlayStoreAction {

    public RQPlayStoreAction(RQActionBase base) {
        super(base);
    }

    @Override
    public void setPackageName(String packageName) {
        getBase().setStringValue1(packageName);
    }

    @Override
    public String getPackageName() {
        return getBase().getStringValue1();
    }
}
