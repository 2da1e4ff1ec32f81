/*
 * Declares a read-only screen pairing main and extension Content with their connector ids, a
 * nullable title resource number and placement flags.
 */
package com.ixberia.parser.android.model.screen;

import com.ixberia.parser.android.model.Content;

public interface ContentExtensionScreen2 extends Screen {
	
	public Integer getTitleRes();
	public Content mainContent();
	public Content extensionContent();
	public boolean isSingleMenuItemIntegration();
	public boolean isAppendAtEnd();
	public String getMainContentConnectorId();
	public String getExtensionContentConnectorId();
}
