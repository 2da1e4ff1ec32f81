/*
 * Lists nearby stations, each a pair of a distance and a station, through AdAdapter's hooks. Each
 * row shows the distance in a near or far format, chosen by comparison with NEAR_FAR_BORDER, plus
 * the station title. A tap sends the station, not the pair, to the app's action helper.
 */
package com.ixberia.android.lawine.ui.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixberia.android.lawine.R;
import com.ixberia.android.lawine.persistence.model.Station;
import com.ixberia.android_base_lib.gui.adapter.recylcerview.OnItemClickListenerAdapter;
import com.ixberia.navigation_bottom.adapter.MenuItemAdapter;
import com.ixberia.rgc.android.Config;

import java.util.List;

public class StationsNearbyAdapter extends AdAdapter<Pair<Float, Station>, StationsNearbyAdapter.NearbyViewHolder> {

    /**
     * Compared with the raw distance, which is divided by 1000 only for display.
     */
    private static final int NEAR_FAR_BORDER = 10000;
    private final String nearFormat;
    private final String farFormat;

    public StationsNearbyAdapter(Context context, List<Pair<Float, Station>> items, boolean showAds) {
        super(items,
                new OnItemClickListenerAdapter.OnItemClickListener<Pair<Float, Station>, NearbyViewHolder>() {
                    @Override
                    public void itemClicked(Pair<Float, Station> item, NearbyViewHolder view, int pos) {
                        Config.getActionHelper().doAction(item.second);
                    }
                },
                showAds, 3, items.size() + 3);
        // Read once here, after super, so later binds need no Context.
        nearFormat = context.getString(R.string.format_x_km_near);
        farFormat = context.getString(R.string.format_x_km_far);
    }

    @Override
    protected NearbyViewHolder onCreateViewHolderHook(ViewGroup parent, int viewType) {
        return new NearbyViewHolder(getLayoutInflater(parent.getContext()).inflate(R.layout.item_station_nearby, parent, false));
    }

    @Override
    protected void onBindViewHolderHook(NearbyViewHolder holder, final Pair<Float, Station> item, final int position) {
        // For example, 2500 is below the border and shows as 2.5 through nearFormat, while exactly
        // 10000 is not below it and shows as 10.0 through farFormat. A null distance would fail on
        // unboxing.
        if (item.first < NEAR_FAR_BORDER) {
            holder.prefix.setText(String.format(nearFormat, item.first / 1000.0f));
        } else {
            holder.prefix.setText(String.format(farFormat, item.first / 1000.0f));
        }
        holder.getText().setText(item.second.getTitle());
        // As in the other adapters, the click goes through getClickListener with the item and
        // position captured at this bind.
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

    protected static class NearbyViewHolder extends MenuItemAdapter.MenuItemViewHolder {
        @BindView(R.id.prefix)
        protected TextView prefix;

        private NearbyViewHolder(View view) {
            super(view);
        }
    }

}
