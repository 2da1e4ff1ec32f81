/*
 * Checked exception with no message or cause; only its type distinguishes it.
 */
package com.ixberia.rgc.android.exception;

public class NoConnectivityException extends Exception {
}
