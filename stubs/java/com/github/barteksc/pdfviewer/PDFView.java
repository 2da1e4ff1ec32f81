// Stand-in for the android-pdf-viewer library (not served): reads a PDF file's pages and shows one numbered sheet per page; it renders no page content.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Pages follow each other along the swipe direction, one view length each; a swipe scrolls
 * through them.
 */
public class PDFView extends RelativeLayout {

    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;
    private int pageCount;
    private float offset;
    private boolean swipeEnabled = true;
    private boolean swipeVertical = true;
    private ScrollHandle scrollHandle;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        // Scrolls drag the pages, but without an onFling override a fling stops when the finger
        // lifts, unlike the library, which carries on with a fling animation; there is no pinch or
        // double-tap zoom either.
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return swipeEnabled;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                moveTo(offset + (swipeVertical ? distanceY : distanceX));
                return true;
            }
        });
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    public int getPageCount() {
        return pageCount;
    }

    public boolean isSwipeVertical() {
        return swipeVertical;
    }

    /**
     * Shows the page, counted from 0.
     */
    public void jumpTo(int page) {
        moveTo(page * pageLength());
    }

    /**
     * @param position 0 shows the first page, 1 the last
     */
    public void setPositionOffset(float position) {
        moveTo(position * maxOffset());
    }

    /**
     * Scrolls along the swipe direction only; the scroll handle stays where it is.
     */
    @Override
    public void scrollTo(int x, int y) {
        moveTo(swipeVertical ? y : x);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return (swipeEnabled && pageCount > 0 && gestures.onTouchEvent(event)) || super.onTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int oldLength = swipeVertical ? oldh : oldw;
        int page = oldLength > 0 ? Math.round(offset / oldLength) : 0;
        offset = 0;
        jumpTo(page);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.LTGRAY);
        float length = pageLength();
        if (pageCount == 0 || length <= 0) {
            return;
        }
        float margin = 8 * getResources().getDisplayMetrics().density;
        int first = (int) (offset / length);
        for (int page = first; page < pageCount && page * length - offset < length; page++) {
            float start = page * length - offset;
            float left = swipeVertical ? 0 : start;
            float top = swipeVertical ? start : 0;
            paint.setColor(Color.WHITE);
            canvas.drawRect(left + margin, top + margin, left + getWidth() - margin, top + getHeight() - margin, paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawText((page + 1) + " / " + pageCount, left + getWidth() / 2f, top + getHeight() / 2f, paint);
        }
    }

    private float pageLength() {
        return swipeVertical ? getHeight() : getWidth();
    }

    private float maxOffset() {
        return Math.max(0, (pageCount - 1) * pageLength());
    }

    private void moveTo(float newOffset) {
        offset = Math.max(0, Math.min(newOffset, maxOffset()));
        invalidate();
        if (scrollHandle != null && pageCount > 0) {
            float max = maxOffset();
            scrollHandle.setScroll(max > 0 ? offset / max : 0);
            float length = pageLength();
            scrollHandle.setPageNum((length > 0 ? Math.round(offset / length) : 0) + 1);
        }
    }

    private void load(Configurator configurator) {
        if (scrollHandle != null) {
            scrollHandle.destroyLayout();
            scrollHandle = null;
        }
        pageCount = 0;
        offset = 0;
        swipeEnabled = configurator.swipeEnabled;
        swipeVertical = !configurator.swipeHorizontal;
        try {
            // The whole document is read and counted here on the calling thread before load
            // returns, whereas the library decodes it in the background and reports errors
            // afterwards.
            pageCount = countPages(configurator.stream);
        } catch (IOException e) {
            if (configurator.errorListener != null) {
                configurator.errorListener.onError(e);
            } else {
                Log.e("PDFView", "Cannot load the document", e);
            }
            invalidate();
            return;
        }
        scrollHandle = configurator.scrollHandle;
        if (scrollHandle != null) {
            scrollHandle.setupLayout(this);
        }
        jumpTo(configurator.defaultPage);
    }

    /**
     * Reads the whole document and counts its page objects. Pages inside compressed object
     * streams are not seen; such a document shows as one page.
     */
    private static int countPages(InputStream stream) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = stream.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
        } finally {
            stream.close();
        }
        String text = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
        int header = text.indexOf("%PDF-");
        if (header < 0 || header > 1024) {
            throw new IOException("Not a PDF document");
        }
        int pages = 0;
        Matcher matcher = PAGE_OBJECT.matcher(text);
        while (matcher.find()) {
            pages++;
        }
        return Math.max(pages, 1);
    }

    public class Configurator {
        private final InputStream stream;
        private boolean swipeEnabled = true;
        private boolean swipeHorizontal;
        private int defaultPage;
        private ScrollHandle scrollHandle;
        private OnErrorListener errorListener;

        private Configurator(InputStream stream) {
            this.stream = stream;
        }

        public Configurator enableSwipe(boolean enable) {
            swipeEnabled = enable;
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            swipeHorizontal = horizontal;
            return this;
        }

        /**
         * Double tap zooms in the library; the stand-in has no zoom.
         */
        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        /**
         * The stand-in renders no page content, annotations included.
         */
        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle handle) {
            scrollHandle = handle;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            errorListener = listener;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
