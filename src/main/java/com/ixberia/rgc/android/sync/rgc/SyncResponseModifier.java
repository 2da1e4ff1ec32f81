/*
 * Declares a hook given the context and a parsed sync response, returning nothing.
 */
package com.ixberia.rgc.android.sync.rgc;

import android.content.Context;

import com.ixberia.parser.android.model.SyncResponse;

public interface SyncResponseModifier {

	public void modify(Context context, SyncResponse response);

}
