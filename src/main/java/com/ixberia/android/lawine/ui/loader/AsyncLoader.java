package com.ixberia.android.lawine.ui.loader;

import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.loader.content.AsyncTaskLoader;

/**
 * Abstract loader class for any kind of object.
 * Uses a local field for data caching to deliver a cached result.
 *
 * @param <T> The type that the loader delivers
 */
public abstract class AsyncLoader<T> extends AsyncTaskLoader<T> {

    /**
     * Last delivered result; onStartLoading reuses it while isNotEmpty accepts it.
     */
    private T data;

    public AsyncLoader(final Context context) {
        super(context);
    }

    @Nullable
    public T getData() {
        return data;
    }

    protected void setData(@Nullable final T data) {
        this.data = data;
    }

    /**
     * Called when the Loader has been set to start (for example, on an initial creation).
     * Delivers the cached data instead of calling {@link #forceLoad()} if it is
     * considered not empty.
     * <p>
     * Must call from implementation if overridden.
     */
    @CallSuper
    @Override
    protected void onStartLoading() {
        // With a usable cache no background load starts, so callers that need fresh data must call
        // forceLoad themselves.
        if (isNotEmpty(data)) {
            deliverResult(data);
        } else {
            forceLoad();
        }
    }

    /**
     * Every delivered value becomes the cache, null included, so delivering null makes the next
     * start load again.
     */
    @Override
    public void deliverResult(@Nullable final T data) {
        super.deliverResult(data);
        setData(data);
    }

    /**
     * Override to change the validation of your cached data.
     * A loader is empty if it is not validated.
     *
     * @param data that should be validated
     * @return false if empty; true if filled with content
     */
    protected boolean isNotEmpty(@Nullable T data) {
        return data != null;
    }
}
