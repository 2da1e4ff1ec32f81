/*
 * Builds one menu list from a screen's main content and its extension content, and shows it with
 * MenuItemAdapter. onCreate assembles the list once into menuItems, which getItems and
 * createAdapter later read. A menu screen contributes its own items, while any other screen is
 * wrapped as a single item labelled with that screen's own title. The extension's entries go at
 * the end or the start depending on isAppendAtEnd. The fragment title is taken from the screen
 * model.
 */
package com.ixberia.navigation_bottom.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixberia.navigation_bottom.adapter.MenuItemAdapter;
import com.ixberia.parser.android.model.Content;
import com.ixberia.parser.android.model.item.MenuItem;
import com.ixberia.parser.android.model.screen.ContentExtensionScreen;
import com.ixberia.parser.android.model.screen.MenuScreen;
import com.ixberia.parser.android.model.screen.Screen;
import com.ixberia.rgc.android.Config;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContentExtensionScreenFragment
        extends AbstractMenuItemFragment<ContentExtensionScreen, MenuItemAdapter.MenuItemViewHolder, MenuItem> {

    private List<MenuItem> menuItems;

    public static ContentExtensionScreenFragment newInstance(long id) {
        return newInstance(ContentExtensionScreenFragment.class, id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a screen model menuItems stays null, and getItems then returns null.
        if (getScreen() != null) {
            Content content = getScreen().getMainContent();
            Content content2 = getScreen().getExtensionContent();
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
                // Extension menu items are added to the main part's items. With main [A],
                // extension [B, C] and appendAtEnd true, the result is [A, B, C].
                if (!getScreen().isSingleMenuItemIntegration() && content2.getScreen() instanceof MenuScreen) {
                    // isAppendAtEnd false inserts all extension items before the main ones, e.g.
                    // main [A], extension [B, C] gives [B, C, A].
                    List<MenuItem> items = ((MenuScreen) content2.getScreen()).getMenuItems();
                    if (getScreen().isAppendAtEnd()) {
                        menuItems.addAll(items);
                    } else {
                        menuItems.addAll(0, items);
                    }
                } else {
                    // With single-item integration set, an extension menu screen is also wrapped
                    // as one item. With main [A] and appendAtEnd false the result is [X, A].
                    addScreenAsItem(menuItems, content2.getScreen(), getScreen().isAppendAtEnd());
                }
            }
        }
    }

    private void addScreenAsItem(List<MenuItem> list, Screen screen, boolean append) {
        // An empty menu screen adds nothing, so no entry leads to a menu without items.
        if (screen instanceof  MenuScreen && ((MenuScreen) screen).getMenuItems().isEmpty()) {
            return;
        }
        MenuItem item = Config.getPersistenceService().createMenuItem();
        // The label is always the wrapped screen's own title, unlike
        // ContentExtensionScreen2Fragment, which prefers a title resource.
        item.setLabel(screen.getTitle());
        item.setScreen(screen);
        if (append) {
            list.add(item);
        } else {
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
    public String getTitle() {
        // Reads getScreen() without a null check, so it relies on a screen model being loaded.
        return getScreen().getTitle();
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
