package com.ixberia.navigation_bottom.decorator;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item decoration for spacing around the items of a recycler view
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int right;
    private int left;
    private int bottom;
    private int top;

    /**
     * Apply the same spacing on the top, bottom. left and right side of each item
     *
     * @param space spacing size in pixels
     */
    public SpacingItemDecoration(int space) {
        this(space, space, space, space);
    }

    /**
     * Apply given top/bottom and left/right spacing to all sides
     *
     * @param horizontalSpace spacing on the left and right side in pixels
     * @param verticalSpace spacing on the top and bottom side in pixels
     */
    public SpacingItemDecoration(int horizontalSpace, int verticalSpace) {
        // Maps to (left, top, right, bottom): horizontal goes to the sides, vertical to top and
        // bottom.
        this(horizontalSpace, verticalSpace, horizontalSpace, verticalSpace);
    }

    /**
     * Apply different spacing in pixels for each side
     */
    public SpacingItemDecoration(int left, int top, int right, int bottom) {
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Left, right and bottom apply to every item, including the last one.
        outRect.left = left;
        outRect.right = right;
        outRect.bottom = bottom;

        // Add top margin only for the first item to avoid double space between items
        if (parent.getChildLayoutPosition(view) == 0) {
            // With space 8 the gap between items is 8, not 16, because each gap comes from the
            // upper item's bottom.
            outRect.top = top;
        } else {
            outRect.top = 0;
        }
    }

}
