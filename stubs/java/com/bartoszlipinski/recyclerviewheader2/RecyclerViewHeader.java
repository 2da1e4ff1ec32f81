// Stand-in for recyclerviewheader2 (served only for the pre-AndroidX RecyclerView): a header layout that scrolls along above a RecyclerView's first row.
package com.bartoszlipinski.recyclerviewheader2;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lies over the top of a vertical RecyclerView (a sibling in the same layout, same top). The list
 * leaves room of the header's height above its first row, and the header moves with that row.
 */
public class RecyclerViewHeader extends RelativeLayout {

    private RecyclerView recyclerView;

    public RecyclerViewHeader(Context context) {
        super(context);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void attachTo(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, parent.getChildAdapterPosition(view) == 0 ? getHeight() : 0, 0, 0);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                follow();
            }
        });
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (bottom - top != oldBottom - oldTop) {
                    RecyclerViewHeader.this.recyclerView.invalidateItemDecorations();
                }
                follow();
            }
        });
    }

    /**
     * Keeps the header at the top of the room left above the first row, hidden once that row has
     * scrolled away; with an empty list it stays at the top.
     */
    private void follow() {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            setTranslationY(0);
            setVisibility(VISIBLE);
            return;
        }
        RecyclerView.ViewHolder first = recyclerView.findViewHolderForAdapterPosition(0);
        if (first == null) {
            setVisibility(INVISIBLE);
        } else {
            setVisibility(VISIBLE);
            setTranslationY(recyclerView.getTop() + recyclerView.getLayoutManager().getDecoratedTop(first.itemView) - getTop());
        }
    }
}
