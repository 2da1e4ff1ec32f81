/*
 * Enumerates three registration levels, from not registered through basic to full.
 */
package com.ixberia.parser.android.model.enums;

public enum RegistrationStatus {
	NOT_REGISTERED, BASIC, FULL
}
