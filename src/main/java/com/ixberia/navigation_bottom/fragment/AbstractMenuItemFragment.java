/*
 * Base for screen fragments that show a vertical list under a banner. When a screen is present,
 * onCreateView finds the RecyclerView, fills the banner and sets a vertical layout with dividers.
 * It then attaches the adapter built by the subclass's createAdapter. fillBanner chooses between a
 * cycling banner built by the subclass and the plain image from getImg, depending on the screen's
 * layout key.
 */
package com.ixberia.navigation_bottom.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberia.navigation_bottom.R;
import com.ixberia.parser.android.model.screen.Screen;

import java.util.List;

public abstract class AbstractMenuItemFragment<T extends Screen,VH extends RecyclerView.ViewHolder,I> extends BannerFragment<T> {

    private RecyclerView recyclerView;

    private RelativeLayout recyclerViewContainer;
    private RecyclerView.Adapter adapter;

    protected RecyclerView getRecyclerView(){
        return recyclerView;
    }

    protected RelativeLayout getRecyclerViewContainer(){
        return recyclerViewContainer;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Without a screen, recyclerView and recyclerViewContainer stay null, so getScrollingView
        // and both getters return null.
        if (getScreen() != null) {
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

            fillBanner(view, getImg());

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), layoutManager.getOrientation()));

            // The adapter is kept in a field and built once, so recreating the view reuses the
            // same adapter and its data.
            if (adapter == null) {
                adapter = createAdapter();
            }
            recyclerView.setAdapter(adapter);
            recyclerView.setHasFixedSize(true);

            // Exposed to subclasses through getRecyclerViewContainer.
            recyclerViewContainer = (RelativeLayout) view.findViewById(R.id.recyclerViewContainer);

        }
        return view;
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    protected abstract RecyclerView.Adapter<VH> createAdapter();

    @Override
    protected int getLayoutRid() {
        return R.layout.fragment_menu_screen;
    }

    @Override
    protected RecyclerView getScrollingView() {
        return recyclerView;
    }

    protected abstract String getImg();

    protected abstract List<I> getItems();

    public abstract void createCycleBanner();

    @Override
    protected void fillBanner(View view, String img) {
        // The key comparison ignores case; a null screen or null layout key falls through to the
        // plain image banner.
        if (getScreen() != null && getScreen().getLayoutKey() != null && getScreen().getLayoutKey().equalsIgnoreCase("CYCLE_ALL_MENUITEM_THUMBNAILS_AS_BANNER")) {
            createCycleBanner();
        } else {
            super.fillBanner(view, img);
        }
    }

}
