/*
 * Action carrying a phone number, stored as a Long.
 */
package com.ixberia.parser.android.model.action;

public interface CallAction extends Action {
	Long getPhone();

	void setPhone(Long phone);
}
