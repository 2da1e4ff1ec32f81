/*
 * Lists stations as plain menu rows through AdAdapter's hooks, with one view type and title text
 * only. A tap passes the station to the app's action helper through the listener given to the
 * super constructor.
 */
package com.ixberia.android.lawine.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.ixberia.android.lawine.R;
import com.ixberia.android.lawine.persistence.model.Station;
import com.ixberia.android_base_lib.gui.adapter.recylcerview.OnItemClickListenerAdapter;
import com.ixberia.navigation_bottom.adapter.MenuItemAdapter;
import com.ixberia.rgc.android.Config;

import java.util.List;

public class StationsAdapter extends AdAdapter<Station, MenuItemAdapter.MenuItemViewHolder> {

    public StationsAdapter(List<Station> items, boolean showAds) {
        // items must be non-null, since its size is read for the last argument.
        super(items,
                new OnItemClickListenerAdapter.OnItemClickListener<Station, MenuItemAdapter.MenuItemViewHolder>() {
                    @Override
                    public void itemClicked(Station item, MenuItemAdapter.MenuItemViewHolder view, int pos) {
                        Config.getActionHelper().doAction(item);
                    }
                },
                showAds, 3, items.size() + 5);
    }

    @Override
    protected MenuItemAdapter.MenuItemViewHolder onCreateViewHolderHook(ViewGroup parent, int viewType) {
        return new MenuItemAdapter.MenuItemViewHolder(getLayoutInflater(parent.getContext()).inflate(R.layout.item_menu_item, parent, false));
    }

    @Override
    protected void onBindViewHolderHook(MenuItemAdapter.MenuItemViewHolder holder, final Station item, final int position) {
        // Set on every bind, so no row in this list shows the image view, including recycled
        // holders.
        holder.getImageView().setVisibility(View.GONE);
        holder.setText(item.getTitle());
        // The click is routed through getClickListener rather than calling the anonymous listener
        // directly, with the position captured at bind time.
        holder.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getClickListener().itemClicked(item, holder, position);
            }
        });
    }

    @Override
    protected int getItemViewTypeHook(int position) {
        return 0;
    }

}
