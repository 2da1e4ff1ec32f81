/*
 * Declares a read-only screen combining a main Content with an extension Content, plus two
 * placement flags.
 */
package com.ixberia.parser.android.model.screen;

import com.ixberia.parser.android.model.Content;

public interface ContentExtensionScreen extends Screen {
	
	public boolean isSingleMenuItemIntegration();
	public Content getMainContent();
	public Content getExtensionContent();
	public boolean isAppendAtEnd();
	
}
