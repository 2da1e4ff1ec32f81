package com.ixberia.rgc.android.sync.rgc;

import android.content.Context;

/**
 * Provides method that gets executed after every
 * {@link Synchronizer#synchronize(android.content.Context)}.
 */
public interface PostSyncModifier {
    /**
     * Applies a modification to the data stored after every full sync and subsequent preloading has finished
     *
     * @param context The single context belonging to the application.
     */
    void modify(Context context);
}
