/*
 * Adds a public final fourth field to the three values of Triple.
 */
package com.ixberia.android.lawine.util;

public class Quadruple<F, S, T, V> extends Triple<F, S, T> {
    public final V fourth;

    public Quadruple(F first, S second, T third, V fourth) {
        super(first, second, third);
        this.fourth = fourth;
    }
}
