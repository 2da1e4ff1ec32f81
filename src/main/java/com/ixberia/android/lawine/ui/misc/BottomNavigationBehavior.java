package com.ixberia.android.lawine.ui.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

/**
 * Slides the bottom navigation bar out while the content scrolls down and back in when it scrolls
 * up. Set on the bar with app:layout_behavior.
 */
public class BottomNavigationBehavior<V extends View> extends HideBottomViewOnScrollBehavior<V> {

    public BottomNavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Slides the bar back in, whatever the last scroll direction was.
     */
    public void show(V view) {
        slideUp(view);
    }
}
