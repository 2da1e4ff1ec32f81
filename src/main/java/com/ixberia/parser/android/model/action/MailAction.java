/*
 * Action describing an email by its receiver, subject and body text.
 */
package com.ixberia.parser.android.model.action;

public interface MailAction extends Action {
	String getReceiver();

	void setReceiver(String receiver);

	String getSubject();

	void setSubject(String subject);

	String getText();

	void setText(String text);
}
