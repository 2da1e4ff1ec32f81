/*
 * Collects the set of non-empty resource strings, such as image names and screen URLs, that the
 * sync contents refer to, so they can be loaded from a remote server. Both extractResources
 * overloads lead into resourceNamesForAppContents, which hands each content's screen to
 * addResourcesForScreen. That method picks a branch by screen type and recurses through menu
 * items, POI amend menus, banner buttons and screen actions. Every helper writes into one shared
 * HashSet, so a name reached by several paths appears once. The protected hooks let subclasses
 * change how single screen types are handled.
 */
package com.ixberia.rgc.android.sync.rgc;

import android.content.Context;

import com.ixberia.android_base_lib.util.CollectionUtil;
import com.ixberia.android_base_lib.util.StringHelper;
import com.ixberia.parser.android.model.Content;
import com.ixberia.parser.android.model.SyncResponse;
import com.ixberia.parser.android.model.action.Action;
import com.ixberia.parser.android.model.action.ScreenAction;
import com.ixberia.parser.android.model.item.MenuItem;
import com.ixberia.parser.android.model.screen.ActionScreen;
import com.ixberia.parser.android.model.screen.BannerTextScreen;
import com.ixberia.parser.android.model.screen.ImageScreen;
import com.ixberia.parser.android.model.screen.MapPinScreen;
import com.ixberia.parser.android.model.screen.MenuScreen;
import com.ixberia.parser.android.model.screen.PDFScreen;
import com.ixberia.parser.android.model.screen.POIScreen;
import com.ixberia.parser.android.model.screen.Screen;
import com.ixberia.parser.android.model.screen.URLScreen;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Default Resource extractor.
 */
public class DefaultResourceExtractor implements ResourceExtractor {

    /**
     * Screen property key. When a PDF screen carries any non-null value for it, whatever that
     * value is, its URL is left out of the extracted set.
     */
    public static final String KEY_LOAD_LAZY = "loadLazy";

    @Override
    public Set<String> extractResources(SyncResponse syncResponse, Context context) {
        // Empty contents return an empty set straight away, the same result the scan would give.
        if (syncResponse.getContents().isEmpty()) {
            return new HashSet<String>(0);
        }

        // Only the map's values are scanned; its keys are never treated as resources.
        return resourceNamesForAppContents(context, syncResponse.getContents().values());
    }

    @Override
    public Set<String> extractResources(Collection<Content> contents, Context context) {
        return resourceNamesForAppContents(context, contents);
    }

    /**
     * Goes through all Content pages and returns a list of all image names that should be loaded.
     *
     * @param context Needed for internal queries.
     * @param contents All contents that should be scanned for resources.
     * @return List of strings that need to be loaded from a remote server.
     */
    public Set<String> resourceNamesForAppContents(Context context, Collection<Content> contents) {

        // One set is made per call and passed down through all the recursive helpers, which add to
        // it in place.
        HashSet<String> resources = new HashSet<String>();
        for (Content page : contents) {

            // Null pages and pages without a screen are skipped instead of failing.
            if (page != null && page.getScreen() != null) {
                addResourcesForScreen(context, page.getScreen(), resources);
            }
        }

        return resources;

    }

    // =========================================================================================
    // Screen Resources
    // =========================================================================================

    protected void addResourcesForScreen(Context context, Screen screen, Set<String> resources) {

        // The first matching type wins. Any other screen type, or a null screen such as from a
        // menu item or action without one, matches no branch and adds nothing.
        if (screen instanceof MenuScreen) {
            addResourcesForMenuScreen(context, (MenuScreen) screen, resources);
        }
        else if (screen instanceof PDFScreen) {
            // Example: a PDF screen with loadLazy set contributes no URL, while one without it
            // adds its URL like an image screen.
            if (screen.getPropertyValue(KEY_LOAD_LAZY) == null) {
                addResourcesForURLScreen(context, (URLScreen) screen, resources);
            }
        }
        else if (screen instanceof ImageScreen || screen instanceof MapPinScreen) {
            addResourcesForURLScreen(context, (URLScreen) screen, resources);
        }
        else if (screen instanceof POIScreen) {
            // Each POI adds its logo, its thumbnail and the resources of its amend menu.
            for (POIScreen.Poi poi : ((POIScreen) screen).getPois()) {
                addResourcesForPOI(context, poi, resources);
            }
        }
        else if (screen instanceof BannerTextScreen) {
            addResourcesForBannerTextScreen(context, (BannerTextScreen) screen, resources);
        } else if (screen instanceof ActionScreen) {
            addResourcesForActionScreen(context, (ActionScreen) screen, resources);
        }

    }

    protected void addResourcesForActionScreen(Context context, ActionScreen screen, Set<String> resources) {
        for (Action action : screen.getActions()) {
            if (action instanceof ScreenAction) {
                // Only ScreenAction carries a nested screen here; other actions are ignored. The
                // recursion has no depth limit and goes as deep as the parsed model nests.
                addResourcesForScreen(context, ((ScreenAction) action).getScreen(), resources);
            }
        }
    }

    protected void addResourcesForBannerTextScreen(Context context, BannerTextScreen screen, Set<String> resources) {
        // Add background image
        addResource(resources, screen.getImg());

        // Add resources by button
        if (screen.getButton() != null) {
            // The button's target screen is scanned like any top-level screen.
            addResourcesForScreen(context, screen.getButton().getScreen(), resources);
        }
    }

    protected void addResourcesForURLScreen(Context context, URLScreen screen, Set<String> resources) {
        addResource(resources, screen.getUrl());
    }

    // =========================================================================================
    // POI
    // =========================================================================================

    protected void addResource(Set<String> resources, String resource) {

        // Null and empty strings are dropped here, so callers pass getter results straight in
        // without checking them.
        if (StringHelper.isNotEmpty(resource)) {
            resources.add(resource);
        }
    }

    protected void addResourcesForPOI(Context context, POIScreen.Poi poi, Set<String> resources) {

        addResource(resources, poi.getLogo());
        addResource(resources, poi.getThumb());

        // A POI without an amend menu contributes only its logo and thumbnail.
        if (poi.getAmendMenu() != null) {
            for (MenuItem menuItem : poi.getAmendMenu().getMenuItems()) {

                // add icon for the selected menu item.
                addResource(resources, menuItem.getImg());

                addResourcesForScreen(context, menuItem.getScreen(), resources);
            }
        }
    }

    // =========================================================================================
    // Menu
    // =========================================================================================

    protected void addResourcesForMenuScreen(Context context, MenuScreen screen, Set<String> resources) {
        addResourcesForMenuItems(context, screen.getMenuItems(), resources);
    }

    protected void addResourcesForMenuItems(Context context, Collection<MenuItem> items, Set<String> resources) {

        // An item collection that CollectionUtil reports as empty adds nothing.
        if (CollectionUtil.isNotEmpty(items)) {
            for (MenuItem menuItem : items) {

                addResource(resources, menuItem.getImg());
                // The item's image is added before the walk descends into its screen; three items
                // sharing one icon yield that icon once.
                addResourcesForScreen(context, menuItem.getScreen(), resources);
            }
        }
    }

}
