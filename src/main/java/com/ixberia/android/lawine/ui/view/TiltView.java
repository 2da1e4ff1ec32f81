/*
 * Draws its text rotated counter-clockwise about its centre by the set angle, as a compass does,
 * and can show an angle as whole degrees.
 */
package com.ixberia.android.lawine.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TiltView extends AppCompatTextView {

    private float degrees = 0.0f;

    public TiltView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        final int h = getHeight();
        final int w = getWidth();

        canvas.rotate(360 - degrees, w / 2, h / 2);

        super.onDraw(canvas);
    }

    public void setDegrees(final float degrees) {
        this.degrees = degrees;
        invalidate();
    }

    public void setDegrees(final double degrees) {
        // The double is narrowed to float before it is stored.
        setDegrees((float) degrees);
    }

    public void setText(final double degrees) {
        // Uses the default locale and rounds half up, so 12.5 shows as "13°".
        setText(String.format("%.0f°", degrees));
    }

}
