/*
 * Adds a public final third field to android.util.Pair; Pair's equals and hashCode still compare
 * only first and second.
 */
package com.ixberia.android.lawine.util;

import android.util.Pair;

import androidx.annotation.Nullable;

public class Triple<F, S, T> extends Pair<F, S> {
    public final T third;

    public Triple(@Nullable F first, @Nullable S second, @Nullable T third) {
        super(first, second);
        this.third = third;
    }
}
