/*
 * Action carrying a URL as a plain string.
 */
package com.ixberia.parser.android.model.action;

public interface WebAction extends Action {
	String getUrl();
	void setUrl(String url);
}
