/*
 * Shrinks the view with id banner while nested content scrolls down, and grows it back toward its
 * first measured height when the user scrolls up past the top. The first layout pass looks up the
 * banner and stores its measured height as maxHeight. onNestedScroll then rewrites the banner's
 * layout params height and requests a new layout. Only purely vertical nested scrolls are
 * accepted, and onLayoutChild has to run before any scroll callback because that is where banner
 * is set.
 */
package com.ixberia.navigation_bottom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.ixberia.android_base_lib.util.Logger;

public class HideOnScrollBehavior extends CoordinatorLayout.Behavior<View> {

    private ImageView banner;
    private int maxHeight;

    /**
     * The Context and AttributeSet signature lets the behavior be attached from layout XML; it
     * stores nothing.
     */
    public HideOnScrollBehavior(Context context, AttributeSet attrs) {
    }


    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child,
                                 int layoutDirection) {
        boolean result = super.onLayoutChild(parent, child, layoutDirection);

        // The lookup runs once; maxHeight is the banner's height at that first layout and is the
        // ceiling for regrowing it.
        if (banner == null) {
            banner = (ImageView) parent.findViewById(R.id.banner);
            maxHeight = banner.getMeasuredHeight();
        }
        return result;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout,
                               View child, View target, int dxConsumed,
                               int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed, int type) {

        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // Example: measured height 300 and dyConsumed 40 give height 260. The target is scrolled
        // back by 40, so that distance goes into shrinking the banner, and scaleY animates to 300
        // / 260 ≈ 1.15. A negative result is clamped to 0.
        if (dyConsumed > 0 && banner.getLayoutParams().height > 0) {
            int height = banner.getMeasuredHeight() - dyConsumed;

            Logger.i(this, "maxHeight: " + maxHeight);
            Logger.i(this, "height: " + height);

            target.scrollBy(0, -dyConsumed);
            if (height > 0) {
                ViewCompat.animate(banner).scaleY((float) banner.getMeasuredHeight() / height);
            }
            banner.getLayoutParams().height = Math.max(height, 0);
            banner.requestLayout();
        } else if (dyUnconsumed < 0 && banner.getLayoutParams().height < maxHeight) {
            banner.setVisibility(View.VISIBLE);

            int height = banner.getMeasuredHeight() - dyUnconsumed;

            Logger.i(this, "maxHeight: " + maxHeight);
            Logger.i(this, "height: " + height);

            banner.getLayoutParams().height = Math.min(height, maxHeight);
            banner.requestLayout();
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
                                       View child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Returns true only when the axes equal the vertical flag exactly, so horizontal or
        // combined scrolls never reach onNestedScroll.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }


}
