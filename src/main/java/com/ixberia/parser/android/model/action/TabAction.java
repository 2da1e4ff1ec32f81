/*
 * Action that holds a connector id, which can be read and set.
 */
package com.ixberia.parser.android.model.action;

public interface TabAction extends Action {

    public String getConnectorId();

    public void setConnectorId(String connectorId);
}
