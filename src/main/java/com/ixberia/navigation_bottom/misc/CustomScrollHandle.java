package com.ixberia.navigation_bottom.misc;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

/**
 * Scroll handle of the PDF view: shows the current page number at the edge of the view, moves along
 * with the document and scrolls the document when dragged.
 */
public class CustomScrollHandle extends TextView implements ScrollHandle {
    private PDFView pdfView;

    public CustomScrollHandle(Context context) {
        super(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        setPadding(2 * padding, padding, 2 * padding, padding);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.argb(0xCC, 0x33, 0x33, 0x33));
    }

    /**
     * Placed at the right edge for vertical swiping, at the bottom edge for horizontal swiping.
     */
    @Override
    public void setupLayout(PDFView pdfView) {
        this.pdfView = pdfView;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(pdfView.isSwipeVertical() ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_BOTTOM);
        pdfView.addView(this, params);
    }

    @Override
    public void destroyLayout() {
        if (pdfView != null) {
            pdfView.removeView(this);
            pdfView = null;
        }
    }

    /**
     * @param position 0 at the first page, 1 at the last
     */
    @Override
    public void setScroll(float position) {
        if (pdfView == null) {
            return;
        }
        if (pdfView.isSwipeVertical()) {
            setY(position * Math.max(0, pdfView.getHeight() - getHeight()));
        } else {
            setX(position * Math.max(0, pdfView.getWidth() - getWidth()));
        }
    }

    @Override
    public void setPageNum(int pageNum) {
        setText(String.valueOf(pageNum));
    }

    /**
     * Dragging the handle moves the document so that the handle's centre follows the finger.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pdfView == null || pdfView.getPageCount() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float range;
                float centre;
                if (pdfView.isSwipeVertical()) {
                    range = pdfView.getHeight() - getHeight();
                    centre = getY() + event.getY() - getHeight() / 2f;
                } else {
                    range = pdfView.getWidth() - getWidth();
                    centre = getX() + event.getX() - getWidth() / 2f;
                }
                if (range > 0) {
                    pdfView.setPositionOffset(Math.max(0, Math.min(1, centre / range)));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
