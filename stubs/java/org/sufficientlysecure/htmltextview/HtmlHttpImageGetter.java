// Stand-in for the html-textview library (not served): an image getter that fetches the images of an HTML text from their URLs.
package org.sufficientlysecure.htmltextview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;

/**
 * Hands out an empty drawable for each image at once, downloads the image in the background and
 * then lays the text out again with the image in place.
 */
public class HtmlHttpImageGetter implements Html.ImageGetter {

    private final TextView view;
    private final String baseUrl;
    private final boolean matchParentWidth;

    /**
     * @param baseUrl          resolves relative image sources; null takes sources as they are
     * @param matchParentWidth scales each image to the width of the text
     */
    public HtmlHttpImageGetter(TextView view, String baseUrl, boolean matchParentWidth) {
        this.view = view;
        this.baseUrl = baseUrl;
        this.matchParentWidth = matchParentWidth;
    }

    @Override
    public Drawable getDrawable(final String source) {
        final UrlDrawable drawable = new UrlDrawable();
        final Handler main = new Handler(Looper.getMainLooper());
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetch(source);
                if (bitmap != null) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            show(drawable, bitmap);
                        }
                    });
                }
            }
        });
        return drawable;
    }

    private Bitmap fetch(String source) {
        try {
            URL url = baseUrl == null ? new URL(source) : new URL(new URL(baseUrl), source);
            InputStream in = url.openStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    private void show(UrlDrawable drawable, Bitmap bitmap) {
        BitmapDrawable image = new BitmapDrawable(view.getResources(), bitmap);
        int width = image.getIntrinsicWidth();
        int height = image.getIntrinsicHeight();
        int textWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        if (matchParentWidth && textWidth > 0 && width > 0) {
            height = Math.round(height * (float) textWidth / width);
            width = textWidth;
        }
        image.setBounds(0, 0, width, height);
        drawable.image = image;
        drawable.setBounds(0, 0, width, height);
        // Setting the same text again measures the image spans anew.
        view.setText(view.getText());
    }

    private static class UrlDrawable extends Drawable {
        Drawable image;

        @Override
        public void draw(Canvas canvas) {
            if (image != null) {
                image.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
