/*
 * Shows one menu item per connector id of a content screen, each leading to the screen of that
 * connector's content. getItems loads all matching contents from the persistence service in one
 * call, then walks the ids in the screen's order. The list therefore follows connector-id order,
 * not the order in which the contents were loaded. The result is cached in items and rebuilt only
 * while the cache is empty. Item clicks return through itemClicked, which hands the item to the
 * action helper.
 */
package com.ixberia.navigation_bottom.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberia.android_base_lib.gui.adapter.recylcerview.OnItemClickListenerAdapter;
import com.ixberia.android_base_lib.util.CollectionUtil;
import com.ixberia.navigation_bottom.adapter.MenuItemAdapter;
import com.ixberia.parser.android.model.Content;
import com.ixberia.parser.android.model.item.MenuItem;
import com.ixberia.parser.android.model.screen.ContentScreen;
import com.ixberia.rgc.android.Config;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContentScreenFragment extends AbstractMenuItemFragment<ContentScreen, MenuItemAdapter.MenuItemViewHolder, MenuItem>
        implements OnItemClickListenerAdapter.OnItemClickListener<MenuItem, MenuItemAdapter.MenuItemViewHolder> {

    private List<MenuItem> items;

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleScrollUpEvent(ScrollingFragment.ScrollUpEvent event) {
        scrollUp();
    }

    @Override
    protected RecyclerView.Adapter<MenuItemAdapter.MenuItemViewHolder> createAdapter() {
        return new MenuItemAdapter(getItems(), this);
    }

    @Override
    protected List<MenuItem> getItems() {
        // The list is rebuilt while null or empty, so a screen whose connectors yield no items is
        // queried again on every call.
        if (CollectionUtil.isEmpty(items)) {
            items = new ArrayList<>();
            if (getScreen() != null) {
                List<Content> contents = Config.getPersistenceService().getContents(getScreen().getConnectorIds());
                for (String id : getScreen().getConnectorIds()) {
                    // Ids with no loaded content, or content without a screen, are skipped. For
                    // example, ids [a, b, c] where b has no content give two items, for a then c.
                    Content content = getContentFor(id, contents);
                    if (content != null && content.getScreen() != null) {
                        MenuItem item = Config.getPersistenceService().createMenuItem();
                        item.setLabel(content.getScreen().getTitle());
                        item.setScreen(content.getScreen());
                        items.add(item);
                    }
                }
            }
        }
        return items;
    }

    /**
     * A linear search that returns the first content whose connector id equals the given id, or
     * null when none matches.
     */
    protected Content getContentFor(String connectorId, Collection<Content> contents) {
        for (Content c : contents) {
            if (c.getConnectorId().equals(connectorId)) {
                return c;
            }
        }
        return null;
    }

    @Override
    public void itemClicked(MenuItem object, MenuItemAdapter.MenuItemViewHolder viewHolder, int position) {
        // The whole menu item is passed, so the action helper resolves what to open from it.
        Config.getActionHelper().doAction(object);
    }

    public static ContentScreenFragment newInstance(ContentScreen screen) {
        // Only the screen's id is passed to the generic factory.
        return newInstance(ContentScreenFragment.class, screen.getId());
    }

    @Override
    protected String getImg() {
        return null;
    }

    @Override
    public void createCycleBanner() {}
}
