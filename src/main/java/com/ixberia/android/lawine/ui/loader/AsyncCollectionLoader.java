package com.ixberia.android.lawine.ui.loader;

import android.content.Context;

import androidx.annotation.Nullable;

import com.ixberia.android_base_lib.util.CollectionUtil;

import java.util.Collection;

/**
 * Abstract loader class for Collections. A Collection is considered to be empty,
 * if it is null or the size is zero.
 *
 * @param <V> The Collection that the loader delivers
 */
public abstract class AsyncCollectionLoader<V extends Collection<?>> extends AsyncLoader<V> {

    public AsyncCollectionLoader(final Context context) {
        super(context);
    }

    /**
     * An empty collection counts as no cache, so each start of the loader loads again instead of
     * delivering it.
     */
    @Override
    protected boolean isNotEmpty(@Nullable final V data) {
        return CollectionUtil.isNotEmpty(data);
    }
}
