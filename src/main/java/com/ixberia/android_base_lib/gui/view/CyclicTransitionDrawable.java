package com.ixberia.android_base_lib.gui.view;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.SystemClock;

/**
 * Shows its drawables one after another in an endless loop, cross-fading from each to the next.
 */
public class CyclicTransitionDrawable extends LayerDrawable {

    private final Drawable[] drawables;
    private int fadeMillis;
    private int showMillis;
    private long startTime = -1;
    private int current;

    private final Runnable invalidator = new Runnable() {
        @Override
        public void run() {
            invalidateSelf();
        }
    };

    public CyclicTransitionDrawable(Drawable[] drawables) {
        super(drawables);
        this.drawables = drawables;
    }

    /**
     * Starts the loop: each drawable is shown for showMillis, then fades into the next over fadeMillis.
     */
    public void startTransition(int fadeMillis, int showMillis) {
        this.fadeMillis = fadeMillis;
        this.showMillis = showMillis;
        startTime = SystemClock.uptimeMillis();
        current = 0;
        invalidateSelf();
    }

    /**
     * The drawable shown at the moment (during a fade, the one fading out).
     */
    @Override
    public Drawable getCurrent() {
        return drawables.length > 0 ? drawables[current] : this;
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawables.length == 0) {
            return;
        }
        int next = current;
        int nextAlpha = 0;
        if (startTime >= 0 && drawables.length > 1) {
            long period = (long) showMillis + fadeMillis;
            long elapsed = SystemClock.uptimeMillis() - startTime;
            long inPeriod = elapsed % period;
            current = (int) ((elapsed / period) % drawables.length);
            if (inPeriod < showMillis) {
                unscheduleSelf(invalidator);
                scheduleSelf(invalidator, startTime + elapsed - inPeriod + showMillis);
            } else {
                next = (current + 1) % drawables.length;
                nextAlpha = fadeMillis > 0 ? (int) (255 * (inPeriod - showMillis) / fadeMillis) : 255;
                invalidateSelf();
            }
        }
        drawables[current].setAlpha(255);
        drawables[current].draw(canvas);
        if (next != current) {
            drawables[next].setAlpha(nextAlpha);
            drawables[next].draw(canvas);
        }
    }
}
