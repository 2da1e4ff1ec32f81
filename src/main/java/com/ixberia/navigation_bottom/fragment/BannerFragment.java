/*
 * Adds an optional banner image to a screen fragment. onCreateView looks up the banner view, and
 * fillBanner either shows it and loads the given image through the configured image loader or
 * hides it when there is no image.
 */
package com.ixberia.navigation_bottom.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixberia.navigation_bottom.R;
import com.ixberia.parser.android.model.screen.Screen;
import com.ixberia.rgc.android.Config;

public abstract class BannerFragment<T extends Screen> extends ScreenFragment<T> {

    private ImageView banner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Null when the layout has no banner view, which fillBanner checks for.
        banner = (ImageView)view.findViewById(R.id.banner);

        return view;
    }

    public ImageView getBanner() {
        return banner;
    }

    @Override
    protected void scrollUp() {
        // Only delegates to ScreenFragment.scrollUp.
        super.scrollUp();
    }

    protected void fillBanner(View view, String img) {
        if (img != null && banner != null) {
            banner.setVisibility(View.VISIBLE);
            Config.getImageLoader().loadImage(img, banner, null);
        } else {
            if (banner != null)
                banner.setVisibility(View.GONE);
        }
    }
}
