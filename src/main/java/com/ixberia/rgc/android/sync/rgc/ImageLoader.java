package com.ixberia.rgc.android.sync.rgc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.List;

/**
 * Defines the methods an image loader must provide.
 */
public interface ImageLoader {

    /**
     * A listener that will be called when an async image loading process finishes.
     * <ul>
     * <li>If loading succeeds {@link #onSuccess(android.widget.ImageView, String)} will be called</li>
     * <li>If an error occurs we can handle that here using {@link #onError(android.widget.ImageView, String)}.</li>
     * </ul>
     *
     * @see ImageLoader#loadImageNoCaching(String, android.widget.ImageView, Drawable, Listener)
     * @see ImageLoader#loadImage(String, android.widget.ImageView, Listener)
     */
    public interface Listener {
        /**
         * Called, when an image from an URL could successfully loaded and the image is now present in the UI.
         *
         * @param imageView the view where the image was placed in.
         * @param imageUrl  the url for the image.
         */
        void onSuccess(ImageView imageView, String imageUrl);

        /**
         * Will be called when an image could not be added to the view.
         *
         * @param imageView the view we tried to add the image to.
         * @param imageUrl  the url for the image.
         */
        void onError(ImageView imageView, String imageUrl);
    }

    /**
     * Callback for drawables that should be loaded.
     *
     * @see ImageLoader#getDrawables(android.content.Context, java.util.List, DrawablesCallback)
     * @see ImageLoader#getDrawables(android.content.Context, DrawablesCallback, String...)
     */
    public static interface DrawablesCallback {
        /**
         * Informs this callback that a drawable has been loaded
         * @param drawable the loaded drawable.
         */
        void drawableLoaded(Drawable drawable);
    }


    /**
     * Gets the bitmaps from a set of URLs. The local cache will be used, if possible. If loaded from the network will cache image on external storage for future use.
     *
     * @param context       needed for local info retrieval.
     * @param drawablesCallback callback for loaded drawables.
     * @param urls          image locations (URLs) to be loaded. All given images will be retrieved from cache if present or the network otherwise.
     * @see #loadImage(String, android.widget.ImageView, Listener)
     */
    void getDrawables(final Context context, final DrawablesCallback drawablesCallback, final String... urls);


    /**
     * Gets the bitmaps from a set of URLs. The local cache will be used, if possible. If loaded from the network will cache image on external storage for future use.
     *
     * @param context       needed for local info retrieval.
     * @param urls          image locations (URLs) to be loaded. All given images will be retrieved from cache if present or the network otherwise.
     * @param drawablesCallback callback for loaded drawables.
     * @see #loadImage(String, android.widget.ImageView, Listener)
     */
    void getDrawables(final Context context, final List<String> urls, final DrawablesCallback drawablesCallback);

    /**
     * Downloads the image with a given URL.
     *
     * @param url the location to download the image from. Must not be null or empty.
     * @return the downloaded bitmap or null if it could not be downloaded.
     * @throws java.io.IOException if downloading or closing the stream failed.
     */
    Bitmap loadImageAsBitmap(URL url) throws IOException;

    /**
     * Loads an image from the given URL into the given ImageView. Will use a local cache if possible.
     * If an image is retrieved from the network external storage will be used for caching in case
     * the same image gets needed again and no network connection is available.
     *
     * @param imageUrl  the URL to get the image from. Will be checked before anything else happens. Must not be null or empty. Must start with HTTP.
     * @param imageView the view to put the image into.
     */
    void loadImage(String imageUrl, ImageView imageView);


    /**
     * Loads an image from the given URL into the given ImageView. Will use a local cache if possible.
     * If an image is retrieved from the network external storage will be used for caching in case
     * the same image gets needed again and no network connection is available.
     *
     * @param imageUrl  the URL to get the image from. Will be checked before anything else happens. Must not be null or empty. In case of HTTP protocol: It has to contain either HTTP or HTTPS as protocol.
     * @param imageView the view to put the image into.
     * @param enableCaching if the loaded image should be cached.
     */
    void loadImage(String imageUrl, ImageView imageView, boolean enableCaching);

    /**
     * Like {@link #loadImage(String, android.widget.ImageView)} but specifying a place holder image that should be placed in bitmap until online results loaded.
     *
     * @param urlString      image url to load
     * @param imageView      image view to place results in.
     * @param placeholderBmp a drawable id of a placeholder bitmap. This bitmap will be placed into the {@code imageView} if and until the image from the internet gets loaded. If {@code placeholderBmp} is null, no image will be set either.
     */
    void loadImageWithPlaceholder(String urlString, ImageView imageView, Drawable placeholderBmp);

    /**
     * Loads an image from file. If the image is not directly in the web directory
     * the method will try to find a folder starting with the name of the file. E.g.:
     * correctUrl: IMG_WEB_TOKEN/file123.jpg
     * incorrectUrl: IMG_WEB_TOKEN/file123/&lt;timestamp&gt;.jpg
     * Example incorrectUrl: A folder is created but the file still has a timestamp of the change
     *
     * @param imageFile the image file to load.
     * @param imageView target imageView
     */
    void loadImage(File imageFile, ImageView imageView);

    /**
     * Loads an image from an URL and preforms a resize to match it's view sizes. This enables a performance benefit.
     *
     * @param imageUrl  image to load
     * @param imageView the ImageView to display an image to.
     */
    void loadImageAndResize(String imageUrl, ImageView imageView);

    /**
     * Loads an image and resizes it to a round shape and fits the displayed view.
     *
     * @param imageUrl the url for the image to search.
     * @param imageView the view to put the image into. Will be fitting to this view.
     */
    void loadImageResizeRound(String imageUrl, ImageView imageView);


    /**
     * Loads an image from the given URL into the given ImageView. Will use a local cache if possible. If an image is retrieved from the network external storage will be used for caching in case the same image gets needed again and no network connection is available.
     *
     * @param urlString           the URL to get the image from. Will be checked before anything else happens.
     * @param imageView           the view to put the image into.
     * @param placeholderDrawable a drawable that will be used until the image is found either in caches or download.
     * @see #loadImage(String, android.widget.ImageView)
     */
    void loadImageNoCaching(String urlString, ImageView imageView, Drawable placeholderDrawable, Listener resultListener);


    /**
     * Like {@link #loadImage(String, android.widget.ImageView)} except a place holder Drawable can be specified.
     *
     * @param urlString           the URL to get the image from. Will be checked before anything else happens.
     * @param imageView           the view to put the image into.
     * @param placeholderDrawable a drawable that will be used until the image is found either in caches or download.
     * @param resultListener      a listener that will be called when the image loading process finished. If it failed or not. If {@code null} the listener is ignored.
     */
    void loadImageWithFading(String urlString, ImageView imageView, Drawable placeholderDrawable, Listener resultListener);

    /**
     * Loads an image from the given URL into the given ImageView. Will use a local cache if possible.
     * If an image is retrieved from the network external storage will be used for caching in case
     * the same image gets needed again and no network connection is available.
     *
     * @param imageUrl  the URL to get the image from. Will be checked before anything else happens. Must not be null or empty. Must start with HTTP.
     * @param imageView the view to put the image into.
     * @param resultListener a listener that will be called when the image loading process finished. If it failed or not. If {@code null} the listener is ignored.
     */
    void loadImage(String imageUrl, ImageView imageView, Listener resultListener);

    /**
     * Loads an image that has been placed before by a previous request. Will not do anything else but retrieve the image from any local cache. For this to work one must have loaded it before
     * with one of the other methods available. This method is synchronous and will take some time if the image needs to be loaded from the network.
     *
     * @param context  needed for name generation and loading.
     * @param imageUrl the url for the image.
     * @see #loadImage(String, android.widget.ImageView)
     * @see #loadImageWithPlaceholder(String, android.widget.ImageView, Drawable)
     */
    void preLoadImage(Context context, String imageUrl);
}
