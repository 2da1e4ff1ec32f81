/*
 * Loads the image of an image screen into an image view when the view is created and returns that
 * view to the base class for scroll-up handling. It also implements the loader's drawable
 * callback, which sets a delivered drawable on the same view.
 */
package com.ixberia.navigation_bottom.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixberia.navigation_bottom.R;
import com.ixberia.parser.android.model.screen.ImageScreen;
import com.ixberia.rgc.android.Config;
import com.ixberia.rgc.android.sync.rgc.ImageLoader;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImageScreenFragment extends ScreenFragment<ImageScreen> implements ImageLoader.DrawablesCallback {

    private ImageView imageViewTouch;

    public static ImageScreenFragment newInstance(long screenId) {
        return newInstance(ImageScreenFragment.class, screenId);
    }

    @Override
    protected int getLayoutRid() {
        return R.layout.fragment_image_screen;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ImageScreen screen = getScreen();
        // With no screen the image view is never bound, so imageViewTouch stays null.
        if (screen != null) {
            // Removes the ?req_origin=app marker before loading, for example x.png?req_origin=app
            // becomes x.png; String.replace removes every occurrence.
            String imageUrl = screen.getUrl().replace("?req_origin=app", "");
            imageViewTouch = view.findViewById(R.id.imageView);
            Config.getImageLoader().loadImage(imageUrl, imageViewTouch, null);
        }
        return view;
    }

    @Override
    protected View getScrollingView() {
        return imageViewTouch;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void handleScrollUpEvent(ScrollingFragment.ScrollUpEvent event) {
        // EventBus delivers scroll-up events on the main thread; they are handed to the base class
        // scrollUp.
        super.scrollUp();
    }

    @Override
    public void drawableLoaded(final Drawable drawable) {
        imageViewTouch.setImageDrawable(drawable);
    }
}
