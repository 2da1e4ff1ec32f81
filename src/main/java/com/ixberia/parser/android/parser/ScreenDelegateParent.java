/*
 * Receives a child ScreenDelegate's finished screen before the reader returns control.
 */
package com.ixberia.parser.android.parser;

import com.ixberia.parser.android.model.screen.Screen;

public interface ScreenDelegateParent {
	void screenHandled(Screen currScreen);
}
