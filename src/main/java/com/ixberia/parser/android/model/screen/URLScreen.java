/*
 * Declares the base for screens whose content is addressed by one URL string.
 */
package com.ixberia.parser.android.model.screen;

public interface URLScreen extends Screen {

	public String getUrl();
	public void setUrl(String url);

}
