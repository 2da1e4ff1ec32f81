/*
 * Lists station detail rows as pairs of a label string resource and a value text, using
 * AdAdapter's hooks with a single view type and no click listener.
 */
package com.ixberia.android.lawine.ui.adapter;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixberia.android.lawine.R;
import com.ixberia.navigation_bottom.adapter.MenuItemAdapter;

import java.util.List;

public class StationDetailAdapter extends AdAdapter<Pair<Integer, String>, StationDetailAdapter.ViewHolder> {

    /**
     * items must be non-null, since its size is read for the last argument.
     */
    public StationDetailAdapter(List<Pair<Integer, String>> items, boolean showAds) {
        super(items,
                null,
                showAds, 0, items.size() + 3);
    }

    @Override
    protected ViewHolder onCreateViewHolderHook(ViewGroup parent, int viewType) {
        return new ViewHolder(getLayoutInflater(parent.getContext()).inflate(R.layout.item_station_detail, parent, false));
    }

    @Override
    protected void onBindViewHolderHook(ViewHolder holder, Pair<Integer, String> item, int position) {
        // first is passed to setText(int), so it must be a string resource id, not a number to
        // display.
        holder.getText().setText(item.first);
        holder.value.setText(item.second);
    }

    @Override
    protected int getItemViewTypeHook(int position) {
        return 0;
    }

    protected static class ViewHolder extends MenuItemAdapter.MenuItemViewHolder {
        @BindView(R.id.value)
        protected TextView value;

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }
}
