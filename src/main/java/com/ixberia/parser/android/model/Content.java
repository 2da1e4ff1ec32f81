/*
 * Versioned content tied to a connector id, exposing both a Screen object and a screen id.
 */
package com.ixberia.parser.android.model;

import com.ixberia.parser.android.model.screen.Screen;

public interface Content extends IdHolder {

    void setVersion(Long version);

    Long getVersion();


	Long getScreenId();

	Screen getScreen();

	void setScreen(Screen screen);

    String getConnectorId();

	void setConnectorId(String connectorId);

}
