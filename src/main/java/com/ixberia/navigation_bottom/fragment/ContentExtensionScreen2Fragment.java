/*
 * Builds one menu list from a screen's main content and its extension content, and shows it with
 * MenuItemAdapter. onCreate assembles the list once into menuItems, which getItems and
 * createAdapter later read. A menu screen contributes its own items, while any other screen is
 * wrapped as a single item by addScreenAsItem. The extension's entries go at the end or the start
 * depending on isAppendAtEnd. Each wrapped item's label comes from the screen's title string
 * resource when one is defined.
 */
package com.ixberia.navigation_bottom.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixberia.navigation_bottom.adapter.MenuItemAdapter;
import com.ixberia.parser.android.model.Content;
import com.ixberia.parser.android.model.item.MenuItem;
import com.ixberia.parser.android.model.screen.ContentExtensionScreen2;
import com.ixberia.parser.android.model.screen.MenuScreen;
import com.ixberia.parser.android.model.screen.Screen;
import com.ixberia.rgc.android.Config;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContentExtensionScreen2Fragment extends AbstractMenuItemFragment<ContentExtensionScreen2, MenuItemAdapter.MenuItemViewHolder, MenuItem> {

    private List<MenuItem> menuItems;

    public static ContentExtensionScreen2Fragment newInstance(long id) {
        return newInstance(ContentExtensionScreen2Fragment.class, id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a screen model menuItems stays null, and getItems then returns null.
        if (getScreen() != null) {
            Content content = getScreen().mainContent();
            Content content2 = getScreen().extensionContent();
            menuItems = new LinkedList<>();
            if (content != null && content.getScreen() != null) {
                if (content.getScreen() instanceof MenuScreen) {
                    menuItems.addAll(((MenuScreen) content.getScreen()).getMenuItems());
                } else {
                    // A main screen that is not a menu becomes a single item, added at the end of
                    // the still-empty list.
                    addScreenAsItem(menuItems, content.getScreen(), true);
                }
            }
            if (content2 != null && content2.getScreen() != null) {
                // Extension menu items are merged with the main part's items. With main [A, B],
                // extension [C] and appendAtEnd false, the result is [C, A, B].
                if (!getScreen().isSingleMenuItemIntegration() && content2.getScreen() instanceof MenuScreen) {
                    // The extension's own list is added element by element, so later changes to
                    // menuItems do not reorder it.
                    List<MenuItem> items = ((MenuScreen) content2.getScreen()).getMenuItems();
                    if (getScreen().isAppendAtEnd()) {
                        menuItems.addAll(items);
                    } else {
                        menuItems.addAll(0, items);
                    }
                } else {
                    // When single-item integration is set, even an extension menu screen becomes
                    // one item instead of being merged. A non-menu extension screen is always
                    // wrapped this way.
                    addScreenAsItem(menuItems, content2.getScreen(), getScreen().isAppendAtEnd());
                }
            }
        }
    }

    private void addScreenAsItem(List<MenuItem> list, Screen screen, boolean append) {
        // An empty menu screen adds nothing, so no entry leads to a menu without items.
        if (screen instanceof MenuScreen && ((MenuScreen) screen).getMenuItems().isEmpty()) {
            return;
        }
        MenuItem item = Config.getPersistenceService().createMenuItem();
        // When the containing screen has a title resource, that same label is used for every
        // wrapped item, main or extension, instead of the wrapped screen's own title.
        item.setLabel(getScreen().getTitleRes() != null ? getString(getScreen().getTitleRes()) : screen.getTitle());
        item.setScreen(screen);
        if (append) {
            list.add(item);
        } else {
            // Prepending puts the item before all main items, e.g. [A, B] becomes [X, A, B].
            list.add(0, item);
        }
    }

    @Override
    protected MenuItemAdapter createAdapter() {
        return new MenuItemAdapter(getItems(), false);
    }

    @Override
    protected List<MenuItem> getItems() {
        return menuItems;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleScrollUpEvent(ScrollingFragment.ScrollUpEvent event) {
        super.scrollUp();
    }

    @Override
    protected String getImg() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void createCycleBanner() {
        // Throws on any call, so this fragment offers no cycling banner.
        throw new UnsupportedOperationException();
    }
}
