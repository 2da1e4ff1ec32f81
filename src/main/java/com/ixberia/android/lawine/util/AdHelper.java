package com.ixberia.android.lawine.util;

import android.util.Pair;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.ixberia.android_base_lib.util.CollectionUtil;
import com.ixberia.android_base_lib.util.StringHelper;
import com.ixberia.parser.android.model.Content;
import com.ixberia.parser.android.model.item.MenuItem;
import com.ixberia.parser.android.model.screen.ImageScreen;
import com.ixberia.parser.android.model.screen.MenuScreen;
import com.ixberia.rgc.android.Config;

import java.util.Random;

/**
 * Picks random banner and splash ads from stored menu content.
 */
public class AdHelper {

    private static final String TAG = "AdHelper";

    /**
     * The key of the attribute with the URL the ad links to.
     */
    public static final String URL_KEY = "AD_URL";

    private static final String KEY_SPONSOR = "sponsor";

    /**
     * The position of ad banner.
     */
    public static final int AD_POSITION = 3;

    /**
     * The last available position.
     */
    public static final int AD_POSITION_LAST = 9;

    private AdHelper() {
        // do nothing
    }

    /**
     * Gets the image URL and link URL of a random banner ad.
     *
     * @return a Pair with the image URL of the banner ad as the first element;
     *         and the link URL as the second
     */
    @Nullable
    public static Pair<String, String> getBannerAd() {
        // Returns null unless the stored content is a MenuScreen with at least one item and the
        // chosen item has an image URL.
        final Content screenContent = Config.getPersistenceService().getContent("ADSBANNER2017");
        if (screenContent == null ||
                screenContent.getScreen() == null ||
                !(screenContent.getScreen() instanceof MenuScreen)) {
            return null;
        }

        final MenuScreen menuScreen = (MenuScreen) screenContent.getScreen();
        if (!CollectionUtil.isNotEmpty(menuScreen.getMenuItems())) {
            return null;
        }

        final int menuCount = menuScreen.getMenuItems().size();
        // Every item has an equal chance; with one item nextInt(1) would also give 0.
        final int position = menuCount == 1 ? 0 : new Random().nextInt(menuCount);
        final MenuItem menuItem = menuScreen.getMenuItems().get(position);
        // Each menu item must hold an ImageScreen; the link URL may still be null and is returned
        // as it is.
        final ImageScreen imageScreen = (ImageScreen) menuItem.getScreen();
        final String image = imageScreen.getUrl();
        final String url = imageScreen.getPropertyValue(URL_KEY);

        return !StringHelper.isNullOrEmpty(image)
                ? new Pair<>(image, url)
                : null;
    }

    /**
     * Loads a random splash ad image into an ImageView
     *
     * @param splashImage where to place the image
     */
    public static void loadSplashAdd(final ImageView splashImage) {
        // The default image is used when there is no content, no menu items, or the picked item
        // has no image URL.
        final Content content = Config.getPersistenceService().getContent("ADSSPLASH2017");
        final String defaultImage = "local://2131231034";

        if (content != null) {
            // The stored content must be a MenuScreen with a non-null item list; unlike in
            // getBannerAd, its type is not checked.
            final MenuScreen screen = (MenuScreen) content.getScreen();
            if (screen != null && !screen.getMenuItems().isEmpty()) {
                final ImageScreen imageScreen;
                if (screen.getMenuItems().size() == 1) {
                    imageScreen = (ImageScreen) screen.getMenuItems().get(0).getScreen();
                } else {
                    final Random generator = new Random();
                    int random = generator.nextInt(screen.getMenuItems().size());
                    MenuItem item = screen.getMenuItems().get(random);
                    imageScreen = (ImageScreen) item.getScreen();
                }
                final String url;
                if (imageScreen == null || !StringHelper.isNotEmpty(imageScreen.getUrl())) {
                    url = defaultImage;
                } else {
                    url = imageScreen.getUrl();
                }

                Config.getImageLoader().loadImage(url, splashImage, false);
            } else {
                Config.getImageLoader().loadImage(defaultImage, splashImage, false);
            }
        } else {
            Config.getImageLoader().loadImage(defaultImage, splashImage, false);
        }
    }
}
