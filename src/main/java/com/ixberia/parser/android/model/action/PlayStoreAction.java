/*
 * Action naming an app by its package name.
 */
package com.ixberia.parser.android.model.action;

public interface PlayStoreAction extends Action {

	String getPackageName();

	void setPackageName(String packageName);

}
