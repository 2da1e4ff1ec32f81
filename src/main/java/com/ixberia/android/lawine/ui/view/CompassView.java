/*
 * Draws its image rotated about its centre by the negative of the set heading, so setDegrees(90)
 * turns it 90° counter-clockwise; each set triggers a redraw.
 */
package com.ixberia.android.lawine.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CompassView extends AppCompatImageView {

    private float degrees = 0.0f;

    public CompassView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        final int h = getHeight();
        final int w = getWidth();

        // The integer halves truncate the centre, for example a width of 101 gives 50.
        canvas.rotate(360 - degrees, w / 2, h / 2);
        super.onDraw(canvas);
    }

    public void setDegrees(final float degrees) {
        this.degrees = degrees;
        invalidate();
    }
}
