package com.ixberia.rgc.android.sync.rgc;

import android.content.Context;

/**
 * Provides a method that gets executed every time the {@link Synchronizer#synchronize(android.content.Context)}
 * method is called.
 */
public interface AdditionalSyncActionProvider {

    /**
     * The method of this provider that gets executed every time
     * the {@link Synchronizer#synchronize(android.content.Context)} method is called.
     *
     * @param context must not be null.
     */
    void apply(Context context) throws Exception;
}
