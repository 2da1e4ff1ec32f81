/*
 * Action that refers to a screen both as an object and as an id.
 */
package com.ixberia.parser.android.model.action;

import com.ixberia.parser.android.model.screen.Screen;

public interface ScreenAction extends Action {
	Screen getScreen();
	void setScreen(Screen screen);
	Long getScreenId();
}
