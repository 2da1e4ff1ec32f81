/*
 * Keeps a web action's URL in the first string slot of the shared action base; the getter and
 * setter both use that slot.
 */
package com.ixberia.persistence.requery.model.action;

import com.ixberia.parser.android.model.action.WebAction;

public class RQWebActionProxy extends RQActionProxy implements WebAction {

    public RQWebActionProxy(RQActionBase rqWebActionBase) {
        super(rqWebActionBase);
    }

    @Override
    public String getUrl() {
        return getBase().getStringValue1();
    }

    @Override
    public void setUrl(String url) {
        getBase().setStringValue1(url);
    }
}
