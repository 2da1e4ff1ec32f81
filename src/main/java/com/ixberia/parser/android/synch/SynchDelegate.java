/*
 * Declares an empty interface, so implementers have no methods to provide.
 */
package com.ixberia.parser.android.synch;

public interface SynchDelegate {
}
