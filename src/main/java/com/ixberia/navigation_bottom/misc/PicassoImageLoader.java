/*
 * Loads images into views, bitmaps and drawable callbacks through the Picasso singleton, which the
 * constructor configures. It installs an OkHttp-based downloader when the app uses the OkHttp
 * connector. Most load paths go through getRequestCreator. That method turns the string into a
 * local file URI when one exists, or otherwise into a parsed URI, and then applies the
 * placeholder, cache, square-crop and fade rules. Overloads layer listeners on top: a fade-in on
 * success, hiding the view on error, or counting many loads down to one batch of drawables.
 */
package com.ixberia.navigation_bottom.misc;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Pair;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.ixberia.android_base_lib.util.FileHelper;
import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.android_base_lib.util.SystemHelper;
import com.ixberia.navigation_bottom.R;
import com.ixberia.rgc.android.Config;
import com.ixberia.rgc.android.http.okhttp.OkHttpConnector;
import com.ixberia.rgc.android.sync.rgc.ImageLoader;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

public class PicassoImageLoader implements ImageLoader {
    private Pair<Integer, Integer> screenDimensions;

    public void loadImage(String url, ImageView into, Drawable drawable, Listener listener) {
        loadImage(url, into, drawable, listener, false);
    }

    @Override
    public void loadImageNoCaching(String url, ImageView into, Drawable drawable, Listener listener) {
        loadImage(url, into, drawable, listener, true);
    }

    /**
     * Bounds the decoded image by the screen dimensions, read fresh from the view's context on
     * each call. With centerInside and onlyScaleDown, a bitmap bigger than those bounds is shrunk
     * to fit inside them with its aspect ratio kept. A smaller bitmap keeps its own size. The
     * listener may be null; Picasso's result is then only applied to the view.
     */
    public void loadImage(final String url, final ImageView into, final Drawable drawable, final Listener listener, boolean disableCache) {
        final Pair<Integer, Integer> screenDimensions = SystemHelper.getScreenDimensions(into.getContext());
        final RequestCreator requestCreator = getRequestCreator(url, into.getContext(), drawable, null, disableCache);
        requestCreator.centerInside().resize(screenDimensions.first, screenDimensions.second).onlyScaleDown().into(into, new Callback() {
            @Override
            public void onSuccess() {
                if (listener != null) {
                    listener.onSuccess(into, url);
                }
            }

            @Override
            public void onError(Exception e) {
                if (listener != null) {
                    listener.onError(into, url);
                }
            }
        });
    }

    @Override
    public void loadImage(String url, ImageView into, Listener listener) {
        loadImage(url, into, null, listener);
    }

    @Override
    public Bitmap loadImageAsBitmap(URL url) throws IOException {
        // RequestCreator.get() loads synchronously, and Picasso rejects this call on the main
        // thread, so callers must be on a background thread.
        return Picasso.get().load(Uri.parse(url.toString())).get();

    }

    @Override
    public void loadImage(String url, ImageView imageView) {
        loadImage(url, imageView, null, null);
    }

    @Override
    public void loadImage(File f, ImageView into) {
        // Bypasses getRequestCreator, so no placeholder, cache policy or noFade is applied to file
        // loads made here.
        Picasso.get().load(f).into(into);
    }

    /**
     * Every Picasso.get() call in this class returns the instance built here, so the constructor
     * must run before any load. Picasso throws when a singleton is already set, so only one
     * instance should be created per process.
     */
    public PicassoImageLoader(Context context) {
        Picasso.Builder builder = new Picasso.Builder(context);

        // use the app's OkHttp client for downloading images
        if (Config.getHttpConnector() instanceof OkHttpConnector) {
            // The client comes from createClient(true) on the app's connector, so image downloads
            // share that connector's HTTP setup rather than Picasso's default.
            builder.downloader(new PicassoOkHttpDownloader(((OkHttpConnector) Config.getHttpConnector()).createClient(true)));
        }

        Picasso build = builder.loggingEnabled(false).build();
        Picasso.setSingletonInstance(build);

        // Fills the cached field early; later calls to getScreenDimensions return that first value
        // for any context.
        getScreenDimensions(context);
    }

    /**
     * Synchronized so concurrent first calls compute and store the dimensions only once.
     */
    public synchronized Pair<Integer, Integer> getScreenDimensions(Context context) {
        if (this.screenDimensions == null) {
            this.screenDimensions = SystemHelper.getScreenDimensions(context);
        }

        return this.screenDimensions;
    }

    @Override
    public void loadImageAndResize(String url, ImageView into) {
        // fit() waits for the view to be measured and then scales the image to the view's size.
        getRequestCreator(url, into.getContext(), null).fit().into(into);
    }

    @Override
    public void loadImageWithFading(final String url, final ImageView into, Drawable drawable, final Listener listener) {
        // The flag is created true and is not changed in this method, so the fade-in runs on every
        // successful load.
        final AtomicBoolean startAnimation = new AtomicBoolean(true);

        loadImage(url, into, drawable, new Listener() {
            @Override
            public void onError(ImageView view, String url) {
                if (listener != null) {
                    listener.onError(into, url);
                }
            }

            @Override
            public void onSuccess(ImageView view, String url) {
                // The animation is started on the view after Picasso has set the bitmap, and it
                // runs before the caller's own success callback.
                if (startAnimation.get()) {
                    Animation anim = AnimationUtils.loadAnimation(into.getContext(), R.anim.fadein);
                    into.startAnimation(anim);
                }
                if (listener != null) {
                    listener.onSuccess(into, url);
                }
            }
        });
    }

    @Override
    public void loadImageResizeRound(String url, ImageView into) {
        getRequestCreator(url, into.getContext(), null).transform(new CropCircleTransformation()).into(into);
    }

    public void loadImageResizeRound(String url, ImageView into, int dimension) {
        // A non-null dimension makes getRequestCreator resize to a square with center crop, for
        // example 96 gives 96 by 96, before the image is cut to a circle.
        getRequestCreator(url, into.getContext(), null, dimension, false).transform(new CropCircleTransformation()).into(into);
    }

    @Override
    public void loadImageWithPlaceholder(String url, ImageView into, Drawable errorImage) {
        // The same drawable serves as placeholder and error image, so a failed load leaves the
        // placeholder showing.
        getRequestCreator(url, into.getContext(), null).placeholder(errorImage).error(errorImage).into(into);
    }

    @Override
    public void loadImage(String url, ImageView into, boolean suppressErrorImage) {
        // With suppression on, a failed load hides the view with GONE so it takes no layout space.
        // Without suppression no listener is passed.
        loadImage(url, into, suppressErrorImage ? new Listener() {
            @Override
            public void onSuccess(ImageView view, String url) {

            }

            @Override
            public void onError(ImageView view, String url) {
                view.setVisibility(View.GONE);
            }
        } : null);
    }

    private RequestCreator getRequestCreator(String url, Context context, Drawable drawable) {
        return getRequestCreator(url, context, drawable, null, false);
    }


    private RequestCreator getRequestCreator(String url, Context context, Drawable drawable, Integer dimension, boolean disableCache) {
        Uri imageUri = null;
        boolean isFromFile = false;
        // invoke() must run before the getters, which otherwise return null and false.
        UriExtractor uriExtractor = new UriExtractor(url, context).invoke();
        imageUri = uriExtractor.getUri();
        isFromFile = uriExtractor.isFromFile();
        // The placeholder may be null, which shows nothing while loading.
        RequestCreator rc = Picasso.get().load(imageUri) .placeholder(drawable);
                if (disableCache) {
                    // Disables both reading and writing of the disk and memory caches, so every
                    // call downloads again.
                    rc.networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE)
                            .memoryPolicy(MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE);

                }

                if (dimension != null) {
                    rc.resize(dimension, dimension).centerCrop();
                }

                // Picasso's default fade-in is kept only for images resolved to local files;
                // network images appear without it.
                if (!isFromFile) {
                    rc.noFade();
                }

        return rc;
    }

    @Override
    public void preLoadImage(Context context, String url) {
        // fetch() only warms Picasso's caches and sets no view.
        getRequestCreator(url, context, null).fetch();
    }

    @Override
    public void getDrawables(Context context, List<String> urls, DrawablesCallback callback) {
        // One shared collector counts down the expected loads. With an empty list the loop starts
        // nothing, so the callback is never invoked.
        final FakeTarget fakeTarget = new FakeTarget(context, callback, urls.size());
        for (String s : urls) {
            getRequestCreator(s, context, null).into(new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    fakeTarget.onBitmapLoaded(bitmap, from);
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    fakeTarget.onBitmapFailed(e, errorDrawable);
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            });
        }
    }

    @Override
    public void getDrawables(Context context, DrawablesCallback callback, String... urls) {
        getDrawables(context, Arrays.asList(urls), callback);
    }

    /**
     * Picasso listener that logs the failing URI and its exception at info level.
     */
    private static class ErrorLogger implements com.squareup.picasso.Picasso.Listener {
        @Override
        public void onImageLoadFailed(com.squareup.picasso.Picasso picasso, Uri uri, Exception exception) {
            Logger.i(this, "Failed to load: " + uri.toString(), exception);
        }
    }

    private class UriExtractor {
        private Uri uri;
        private boolean fromFile;
        private final Context context;
        private String url;

        public UriExtractor(String url, Context context) {
            this.url = url;
            this.context = context;
        }

        public Uri getUri() {
            return uri;
        }

        public boolean isFromFile() {
            return fromFile;
        }

        /**
         * A local URI from FileHelper takes priority. Only when it returns null is the string
         * parsed as a URI and treated as not from a file.
         */
        public UriExtractor invoke() {
            uri = FileHelper.getLocalUri(context, this.url);
            fromFile = true;

            if (uri == null) {
                uri = Uri.parse(url);
                fromFile = false;
            }
            return this;
        }
    }

    /**
     * A fake image target to collect loaded images
     */
    private static class FakeTarget implements Target {
        private final DrawablesCallback callback;
        /**
         * Count of loads still pending. It starts at the number of URLs and is lowered by one on
         * each success or failure.
         */
        private Integer size = 0;
        private final List<Drawable> drawables;
        private final Resources resources;

        private FakeTarget(Context context, DrawablesCallback callback, int size) {
            this.resources = context.getResources();
            this.callback = callback;
            this.size = size;
            this.drawables = new ArrayList<>(size);
        }

        /**
         * Wraps the bitmap in a BitmapDrawable using the app's resources, so density scaling
         * follows the device.
         */
        @Override
        public synchronized void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            synchronized (size) {
                size--;
                drawables.add(new BitmapDrawable(resources, bitmap));
                checkAndReturn();
            }
        }

        /**
         * Failures lower the count but add nothing. For example, 3 URLs with one failure deliver 2
         * drawables.
         */
        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            synchronized (size) {
                Logger.i(this, "failed to load image: " + e.getMessage());
                size--;
                checkAndReturn();
            }
        }

        private void checkAndReturn() {
            // The callback fires only after every request has reported. It then receives the
            // drawables one at a time, in completion order, not in URL order.
            if (size == 0) {
                // collected all Drawables
                Logger.i(this, "Drawables loaded: " + drawables.size());

                if (callback != null) {
                    for (Drawable drawable : drawables) {
                        callback.drawableLoaded(drawable);
                    }
                }
            }
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    }

}
