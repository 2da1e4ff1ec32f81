/*
 * Lists the check-list items of the current screen in a RecyclerView, sorted with
 * CheckListItemComparator before display. The base menu-item fragment obtains the list through
 * getItems and the adapter through createAdapter. When no screen model is loaded the list is
 * empty. No banner image is given, and createCycleBanner does nothing.
 */
package com.ixberia.navigation_bottom.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberia.navigation_bottom.adapter.CheckListAdapter;
import com.ixberia.parser.android.model.item.CheckListItem;
import com.ixberia.parser.android.model.misc.CheckListItemComparator;
import com.ixberia.parser.android.model.screen.ChecklistScreen;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChecklistFragment extends AbstractMenuItemFragment<ChecklistScreen, CheckListAdapter.CheckListViewHolder, CheckListItem> {

    public static ChecklistFragment newInstance(long id) {
        return newInstance(ChecklistFragment.class, id);
    }

    @Override
    protected RecyclerView.Adapter<CheckListAdapter.CheckListViewHolder> createAdapter() {
        CheckListAdapter adapter = new CheckListAdapter(getActivity(), getItems());
        // Sorting happens once, when the adapter is created, so the order is fixed from the first
        // display.
        adapter.sort(new CheckListItemComparator());
        return adapter;
    }

    @Override
    protected List<CheckListItem> getItems() {
        // An empty list is returned without a screen model, so the adapter never receives null.
        return getScreen() != null ? getScreen().getCheckListItems() : new LinkedList<CheckListItem>();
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
    public void createCycleBanner() {}
}
