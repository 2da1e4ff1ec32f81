/*
 * Lists regions with ads from AdAdapter, showing each region's name resource and enum name and
 * highlighting the current region's row. Clicks go to the listener passed in, together with the
 * adapter position, which counts ad rows.
 */
package com.ixberia.android.lawine.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixberia.android.lawine.R;
import com.ixberia.android.lawine.enums.Region;
import com.ixberia.android.lawine.persistence.model.RegionCurrentBlock;
import com.ixberia.android_base_lib.gui.adapter.recylcerview.OnItemClickListenerAdapter;
import com.ixberia.navigation_bottom.adapter.MenuItemAdapter;

import java.util.List;

public class RegionAdapter extends AdAdapter<RegionCurrentBlock, MenuItemAdapter.MenuItemViewHolder> {

    protected static final int VIEW_TYPE_REGION = 1;
    private Region currentRegion;

    public RegionAdapter(List<RegionCurrentBlock> items, OnItemClickListenerAdapter.OnItemClickListener<RegionCurrentBlock, MenuItemAdapter.MenuItemViewHolder> itemClickListener,
                         boolean showAds, Region currentRegion) {
        // Asks for one ad at position 3 and one past the end, which addAdds clamps to the last
        // row; items must not be null here, since its size is read. With 8 regions the ads land at
        // 3 and 9; with 5 regions the end ad would go at 6, which is within the minimum distance
        // of 3, so it is dropped.
        super(items, itemClickListener, showAds, MIN_AD_DISTANCE, items.size() + 10);
        this.currentRegion = currentRegion;
    }

    @Override
    protected MenuItemAdapter.MenuItemViewHolder onCreateViewHolderHook(ViewGroup parent, int viewType) {
        return new RegionViewHolder(getLayoutInflater(parent.getContext()).inflate(R.layout.item_region, parent, false));
    }

    @Override
    protected int getItemViewTypeHook(int position) {
        return VIEW_TYPE_REGION;
    }

    @Override
    protected void onBindViewHolderHook(final MenuItemAdapter.MenuItemViewHolder h, final RegionCurrentBlock item, final int position) {
        final RegionViewHolder holder = (RegionViewHolder) h;
        holder.text.setText(item.getRegion().getNameRes());
        // The prefix shows the enum constant's name.
        holder.prefix.setText(item.getRegion().name());
        // The background is set on every bind, so recycled rows do not keep the highlight.
        holder.getRoot().setBackgroundResource(item.getRegion() == currentRegion ? R.color.blue_light_transparent : R.color.white_transparent);
        holder.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the adapter position captured at bind time, including ad rows.
                getClickListener().itemClicked(item, h, position);
            }
        });
    }

    /**
     * Refreshes the whole list only when the region actually changes; null to null and the same
     * region leave the list untouched.
     */
    public void setCurrentRegion(Region currentRegion) {
        if (this.currentRegion == null) {
            if (currentRegion != null) {
                this.currentRegion = currentRegion;
                notifyDataSetChanged();
            }
        } else {
            if (currentRegion == null
                    || this.currentRegion != currentRegion) {
                this.currentRegion = currentRegion;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Scans adapter positions, skipping null ad placeholders, and returns the position of the
     * first row for the region, counting ad rows, or null when none matches.
     */
    public Integer getPosition(Region region) {
        for (int i=0;i<getItemCount();i++) {
            RegionCurrentBlock currentBlock = getItem(i);
            if (currentBlock != null
                    && currentBlock.getRegion()==region) {
                return i;
            }
        }
        return null;
    }

    protected static class RegionViewHolder extends MenuItemAdapter.MenuItemViewHolder {
        @BindView(R.id.prefix)
        protected TextView prefix;

        public RegionViewHolder(View itemView) {
            super(itemView);
        }
    }
}
