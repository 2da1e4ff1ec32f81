/*
 * Checked exception for persistence failures, built from a message, a cause, or both.
 */
package com.ixberia.parser.android.exception;

public class PersistenceException extends Exception {

	private static final long serialVersionUID = -2697191558042788096L;

	public PersistenceException(Throwable e) {
		super(e);
	}

	public PersistenceException(String string) {
		super(string);
	}

	public PersistenceException(String message, Throwable e) {
		super(message, e);
	}
}
