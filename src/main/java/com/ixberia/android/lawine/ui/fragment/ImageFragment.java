/*
 * Shows one image from a URL in a zoomable view with a progress bar, loading it through the shared
 * image loader with or without caching. The title, URL and no-cache flag travel in the arguments
 * bundle. They are read in onCreate and written back on save, both times under the writeToBundle
 * keys. The loader reports back through onSuccess, which hides the progress bar, or through
 * onError, which shows a single alert that cannot be cancelled and whose button closes the screen
 * through buttonClicked.
 */
package com.ixberia.android.lawine.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.ixberia.android.lawine.R;
import com.ixberia.android_base_lib.gui.fragment.dialog.AlertDialogFragment;
import com.ixberia.android_base_lib.gui.util.BundleHelper;
import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.navigation_bottom.fragment.TrackerFragment;
import com.ixberia.rgc.android.Config;
import com.ixberia.rgc.android.sync.rgc.ImageLoader;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

public class ImageFragment extends TrackerFragment implements AlertDialogFragment.Listener, ImageLoader.Listener {

    /**
     * Identifies the load-error dialog when its button result comes back to buttonClicked.
     */
    private final static int DIALOG_ID = 5;

    public static final String KEY_TITLE = "KEY_TITLE";
    public static final String KEY_URL = "KEY_URL";
    public static final String KEY_DO_NOT_CACHE = "KEY_DO_NOT_CACHE";

    private String title;

    private String url;

    private boolean doNotCache;

    public static final String DIALOG_TAG = "DIALOG_TAG";

    @BindView(R.id.imageView)
    protected ImageViewTouch imageView;

    @BindView(R.id.progressBar)
    protected ProgressBar progressBar;

    /**
     * Defaults to cached loading.
     */
    public static ImageFragment newInstance(final String title, final String url) {
        return newInstance(title, url, false);
    }

    public static ImageFragment newInstance(final String title, final String url, final boolean doNotCache) {
        final ImageFragment instance = new ImageFragment();
        final Bundle args = new Bundle();
        writeToBundle(title, url, doNotCache, args);
        instance.setArguments(args);
        return instance;
    }

    /**
     * The one place that writes the three keys; newInstance and onSaveInstanceState both use it,
     * so each matches what onCreate reads.
     */
    private static void writeToBundle(final String title, final String url, final boolean doNotCache, final Bundle args) {
        args.putString(KEY_TITLE, title);
        args.putString(KEY_URL, url);
        args.putBoolean(KEY_DO_NOT_CACHE, doNotCache);

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = BundleHelper.getSavedStateOrArguments(this, savedInstanceState);
        this.url = args.getString(KEY_URL);
        this.title = args.getString(KEY_TITLE);
        // A missing flag means the image may be cached.
        this.doNotCache = args.getBoolean(KEY_DO_NOT_CACHE, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only sets the activity title when an activity is attached.
        if (getActivity() != null) {
            getActivity().setTitle(getTitle());
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // FIT_TO_SCREEN scales the image to the view's bounds as its starting zoom.
        imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);

        // This fragment is passed as the listener, so every load ends in onSuccess or onError.
        if (doNotCache) {
            Config.getImageLoader().loadImageNoCaching(url, imageView, null, this);
        } else {
            Config.getImageLoader().loadImage(url, imageView, this);
        }

        return view;
    }

    @Override
    protected int getLayoutRid() {
        return R.layout.fragment_image;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        writeToBundle(title, url, doNotCache, outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void buttonClicked(final AlertDialogFragment.ButtonType buttonType, final int dialogId) {
        if (dialogId == DIALOG_ID) {
            // Leaving the screen is the only outcome of the error dialog.
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onSuccess(final ImageView view, final String imageUri) {
        // runOnUiThread makes sure the progress bar is changed on the UI thread, whatever thread
        // delivers the callback; any exception, for instance from a missing activity, is only
        // logged.
        try {
            if (!isDetached()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                    }
                });
            }
        } catch (Exception e) {
            Logger.e(this, e);
        }
    }

    @Override
    public void onError(final ImageView view, final String imageUri) {
        Logger.i(this, "Failed to load image from: " + imageUri);

        try {
            // A detached fragment has nowhere to show a dialog, so the failure is only logged
            // above.
            if (isDetached()) {
                return;
            }

            // Do not show another error dialog while one is already shown.
            FragmentManager fragmentManager = getChildFragmentManager();
            if (fragmentManager.findFragmentByTag(DIALOG_TAG) != null) {
                return;
            }

            final AlertDialogFragment dialogFragment = AlertDialogFragment.newInstance(R.style.AppTheme_Dialog_Alert, DIALOG_ID, null,
                    R.string.error_failed_to_load_image, R.string.close);
            // The dialog cannot be cancelled, so the user has to press close, which leads to
            // buttonClicked and back navigation.
            dialogFragment.setCancelable(false);
            dialogFragment.show(getChildFragmentManager(), DIALOG_TAG);
        } catch (Exception e) {
            Logger.e(this, e);
        }

    }
}
