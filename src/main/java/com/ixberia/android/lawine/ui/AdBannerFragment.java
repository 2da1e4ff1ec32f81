/*
 * Picks one ad banner from stored content and shows it as a clickable image. onCreate looks up the
 * content entry, picks a random menu item whose screen is an ImageScreen, and keeps its image URL
 * and AD_URL property in fields. onCreateView then reads those fields, loading the image into the
 * bound view and wiring a click that opens the target page. Because onCreateView only reads what
 * onCreate wrote, no banner is shown when the content is missing, has no items, or is not a
 * MenuScreen.
 */
package com.ixberia.android.lawine.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.ixberia.android.lawine.R;
import com.ixberia.android_base_lib.gui.fragment.ButterKnifeFragment;
import com.ixberia.android_base_lib.util.CollectionUtil;
import com.ixberia.android_base_lib.util.IntentHelper;
import com.ixberia.parser.android.model.Content;
import com.ixberia.parser.android.model.item.MenuItem;
import com.ixberia.parser.android.model.screen.ImageScreen;
import com.ixberia.parser.android.model.screen.MenuScreen;
import com.ixberia.rgc.android.Config;

import java.util.Random;

/**
 * Displays an ad banner.
 */
public class AdBannerFragment extends ButterKnifeFragment {

    /**
     * Property key on the ImageScreen that holds the page opened on click.
     */
    private static final String AD_URL = "AD_URL";

    /**
     * Both stay null unless onCreate found a banner: a null imageUrl collapses the view, and a
     * null targetUrl leaves it unclickable.
     */
    private String targetUrl;
    private String imageUrl;

    @BindView(R.id.adBanner)
    protected ImageView adBanner;

    public static AdBannerFragment newInstance() {
        return new AdBannerFragment();
    }

    @Override
    protected int getLayoutRid() {
        return R.layout.item_ad_banner;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // read out the ad configuration
        Content content = Config.getPersistenceService().getContent("ADSBANNER2017");
        if (content != null && content.getScreen() != null && content.getScreen() instanceof MenuScreen) {
            MenuScreen menuScreen = (MenuScreen) content.getScreen();
            if (CollectionUtil.isNotEmpty(menuScreen.getMenuItems())) {
                // choose a random ad banner
                int index = 0;
                if (menuScreen.getMenuItems().size() > 1) {
                    // nextInt(n) yields 0 to n-1, so with three items any of index 0, 1 and 2 can
                    // be picked; a single item skips Random and uses 0.
                    index = new Random().nextInt(menuScreen.getMenuItems().size());
                }
                MenuItem menuItem = menuScreen.getMenuItems().get(index);
                ImageScreen imageScreen = (ImageScreen) menuItem.getScreen();

                imageUrl = imageScreen.getUrl();
                targetUrl = imageScreen.getPropertyValue(AD_URL);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        if (imageUrl == null) {
            // hide the container if we have no ads banner
            adBanner.setMinimumHeight(0);
        } else {
            Config.getImageLoader().loadImage(imageUrl, adBanner, true);
            if (targetUrl != null) {
                adBanner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentHelper.openWebSite(getActivity(), targetUrl);
                    }
                });
            }
        }

        return view;
    }
}
