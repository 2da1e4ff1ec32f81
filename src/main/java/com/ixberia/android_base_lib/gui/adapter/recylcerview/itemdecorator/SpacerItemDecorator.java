package com.ixberia.android_base_lib.gui.adapter.recylcerview.itemdecorator;

import com.ixberia.navigation_bottom.decorator.SpacingItemDecoration;

/**
 * Spacing in pixels around the items of a recycler view (left, top, right, bottom).
 */
public class SpacerItemDecorator extends SpacingItemDecoration {

    public SpacerItemDecorator(int left, int top, int right, int bottom) {
        super(left, top, right, bottom);
    }
}
