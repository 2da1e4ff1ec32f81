/*
 * Coordinator behavior that squashes an ImageView vertically as nested content scrolls. Only
 * vertical nested scrolls are accepted, and each scroll step sets the scale from the distance
 * consumed in that step, relative to the image height.
 */
package com.ixberia.navigation_bottom.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public class ShrinkBehavior extends CoordinatorLayout.Behavior<ImageView> {

    public ShrinkBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
                                       ImageView child,
                                       View directTargetChild,
                                       View target,
                                       int axes,
                                       int type) {
        // Horizontal-only scrolls return false, so onNestedScroll is not called for them.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout,
                               ImageView child,
                               View target,
                               int dxConsumed,
                               int dyConsumed,
                               int dxUnconsumed,
                               int dyUnconsumed,
                               int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed,
                dyUnconsumed, type);
        // Example: height 200 and dyConsumed 50 gives 1 - 50/200 = 0.75, and dyConsumed of 200 or
        // more gives 0. A negative dyConsumed gives a scale above 1, so -50 gives 1.25. The scale
        // comes from this single step, not from a running total.
        child.setScaleY(dyConsumed >= child.getHeight() ? 0 : 1 - (dyConsumed / (float) child.getHeight()));
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, ImageView child, View dependency) {
        // Declares the image dependent on any AppBarLayout in the same coordinator.
        return dependency instanceof AppBarLayout;
    }
}
