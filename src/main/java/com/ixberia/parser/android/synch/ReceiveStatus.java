/*
 * Lists the states of a cached resource download; CacheResource starts each new one at REQESTED.
 */
package com.ixberia.parser.android.synch;

enum ReceiveStatus {
	QUEUED,
	REQESTED,
	RECEIVED,
	ERROR
}
