/*
 * Lists station regions through AdAdapter's hooks. Each row shows a region name and prefix, and a
 * tap goes through getClickListener to the listener given in the constructor, which hands the item
 * to the app's action helper.
 */
package com.ixberia.android.lawine.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.ixberia.android.lawine.R;
import com.ixberia.android.lawine.persistence.model.StationRegion;
import com.ixberia.navigation_bottom.adapter.MenuItemAdapter;
import com.ixberia.rgc.android.Config;

import java.util.List;

public class StationRegionsAdapter extends AdAdapter<StationRegion, MenuItemAdapter.MenuItemViewHolder> {

    protected static final int VIEW_TYPE_REGION = 1;

    public StationRegionsAdapter(List<StationRegion> items, boolean showAds) {
        super(items,
                (item, view, pos) -> Config.getActionHelper().doAction(item),
                showAds, 3, items.size() + 10);
    }

    @Override
    protected MenuItemAdapter.MenuItemViewHolder onCreateViewHolderHook(ViewGroup parent, int viewType) {
        // Always builds a RegionViewHolder, and the cast in onBindViewHolderHook relies on that.
        return new RegionAdapter.RegionViewHolder(getLayoutInflater(parent.getContext()).inflate(R.layout.item_region, parent, false));
    }

    @Override
    protected void onBindViewHolderHook(final MenuItemAdapter.MenuItemViewHolder holder, final StationRegion item, final int position) {
        final RegionAdapter.RegionViewHolder vh = (RegionAdapter.RegionViewHolder) holder;
        // Items without a region fall back to their own title and a "-" prefix.
        if (item.getRegion() != null) {
            vh.text.setText(item.getRegion().getNameRes());
            vh.prefix.setText(item.getRegion().name());
        } else {
            vh.text.setText(item.getTitle());
            vh.prefix.setText("-");
        }
        // A new listener is set on each bind, replacing the one from the holder's previous item;
        // position is the one captured at bind time.
        vh.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getClickListener().itemClicked(item, holder, position);
            }
        });
    }

    @Override
    protected int getItemViewTypeHook(int position) {
        return VIEW_TYPE_REGION;
    }
}
