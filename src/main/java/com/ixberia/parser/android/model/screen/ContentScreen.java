/*
 * Declares a screen backed by an ordered list of connector id strings, which can be appended to or
 * inserted at an index.
 */
package com.ixberia.parser.android.model.screen;

import java.util.List;

public interface ContentScreen extends Screen {
	
	public List<String> getConnectorIds();
	public void setConnectorIds(List<String> contentConnectorIds);
	public void addConnectorId(String id);
    public void addConnectorId(int index, String id);
}
