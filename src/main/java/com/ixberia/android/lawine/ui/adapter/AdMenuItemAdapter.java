/*
 * Menu-item adapter with the same ad placement as AdAdapter. Null placeholders go into the copied
 * item list, their positions map to banners in a sparse array, and a flag keeps ads from being
 * placed twice until clear. Rows that are not ads are bound here with the item label, click
 * handler and optional image. It also holds shiftAds, which AdAdapter uses to keep ad keys aligned
 * after inserts.
 */
package com.ixberia.android.lawine.ui.adapter;

import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixberia.android.lawine.R;
import com.ixberia.android.lawine.util.AdHelper;
import com.ixberia.android_base_lib.util.CollectionUtil;
import com.ixberia.android_base_lib.util.IntentHelper;
import com.ixberia.navigation_bottom.adapter.MenuItemAdapter;
import com.ixberia.parser.android.model.item.MenuItem;
import com.ixberia.rgc.android.Config;
import com.ixberia.rgc.android.sync.rgc.ImageLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AdMenuItemAdapter extends MenuItemAdapter {
    /**
     * View type for every row that is not an ad.
     */
    private static final int VIEW_TYPE_NORMAL = 1;
    private final boolean showAds;
    private final int[] adPositions;
    private final SparseArray<Pair<String, String>> adArray;
    private boolean adsAdded;

    public AdMenuItemAdapter(List<MenuItem> menuItems, boolean showAds, int... adPositions) {
        // Copies the list so the ad placeholders never enter the caller's list.
        super(menuItems != null ? new ArrayList<MenuItem>(menuItems) : new ArrayList<MenuItem>(), false);

        this.showAds = showAds;
        this.adPositions = adPositions;
        if (showAds) {
            adArray = new SparseArray<Pair<String, String>>(adPositions.length);
            addAdds();
        } else {
            adArray = null;
        }
    }

    @Override
    public MenuItemAdapter.MenuItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == AdAdapter.VIEW_TYPE_AD) {
            View v = getLayoutInflater(parent.getContext()).inflate(R.layout.item_ad_banner, parent, false);
            return new AdAdapter.AdViewHolder(v);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // A row is an ad only if its position is a key in the ad array; with ads off every row is
        // normal.
        if (adArray != null && adArray.indexOfKey(position) >= 0) return AdAdapter.VIEW_TYPE_AD;
        return VIEW_TYPE_NORMAL;
    }

    @Override
    public void onBindViewHolder(final MenuItemViewHolder holder, int position) {
        final MenuItem item = getItem(position);
        if (holder instanceof AdAdapter.AdViewHolder) {
            final AdAdapter.AdViewHolder adViewHolder = (AdAdapter.AdViewHolder) holder;
            final Pair<String, String> adInfo = adArray.get(position);
            // Loads the banner and sets the click only on a holder whose image has no tag yet; the
            // tag is set on a successful load.
            if (adViewHolder.imageView.getTag() == null) {
                Config.getImageLoader().loadImage(adInfo.first, adViewHolder.imageView, new ImageLoader.Listener() {
                    @Override
                    public void onSuccess(ImageView view, String imageUrl) {

                        view.setTag(true);
                    }

                    @Override
                    public void onError(ImageView view, String imageUrl) {
                    }
                });
                adViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        IntentHelper.openWebSite(adViewHolder.imageView.getContext(), adInfo.second);
                    }
                });
            }
        } else {
            holder.setText(item.getLabel());

            setClickListener(holder.itemView, item, holder, position);

            // Rows without an image hide the image view, so a recycled holder does not keep an
            // earlier row's image visible.
            if (item.getImg() != null) {
                holder.imageView.setVisibility(View.VISIBLE);
                Config.getImageLoader().loadImage(item.getImg(), holder.imageView, null);
            } else {
                holder.imageView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void clear(boolean notifyDataSetChanged) {
        // Clearing resets the flag and the ad positions, so the next add places ads again.
        super.clear(notifyDataSetChanged);
        adsAdded = false;
        if (adArray != null) adArray.clear();
    }

    @Override
    public void add(MenuItem object) {
        super.add(object);
        addAdds();
    }

    @Override
    public void add(int position, MenuItem object) {
        super.add(position, object);
        // Existing ads are shifted first, so they keep matching their placeholders; addAdds then
        // returns early once ads were placed.
        shiftAds(adArray, position);
        addAdds();
    }

    /**
     * Moves the ads at or after position one row down, after an item was inserted there.
     */
    static void shiftAds(SparseArray<Pair<String, String>> adArray, int position) {
        // A null array means ads are off, so there is nothing to move.
        if (adArray == null) return;
        // Walks keys from highest to lowest (SparseArray keeps them sorted) and stops at the first
        // key below the position. Going downward means key + 1 is already free when each key
        // moves, and the re-put entry lands back at index i. Example: keys {3, 9} with an insert
        // at 5 become {3, 10}, and with an insert at 3 they become {4, 10}.
        for (int i = adArray.size() - 1; i >= 0; i--) {
            int key = adArray.keyAt(i);
            if (key < position) break;
            Pair<String, String> value = adArray.valueAt(i);
            adArray.removeAt(i);
            adArray.put(key + 1, value);
        }
    }

    @Override
    public void add(Collection<MenuItem> collection) {
        super.add(collection);
        addAdds();
    }

    /**
     * Example with 4 items and positions {3, 14}: an ad goes in at 3 and the count becomes 5. Then
     * 14 is clamped to 5, but 3 + 3 >= 5, so it is skipped and only one ad is placed.
     */
    protected void addAdds() {
        if (adsAdded) return;
        if (showAds
                && CollectionUtil.isNotEmpty(getItems())) {
            Pair<String, String> bannerAd = AdHelper.getBannerAd();
            if (bannerAd != null) {
                int last = -1;
                boolean dontSetNextAd = false;
                for (int pos : adPositions) {
                    // The flag is set as soon as a banner exists, even if every position is then
                    // skipped.
                    adsAdded = true;

                    int p = pos;
                    if (getItemCount() < p) {
                        p = getItemCount();
                        dontSetNextAd = true;
                    }

                    // the distance is checked against the first ad position
                    if (last < 0) {
                        last = p;
                    } else if (last + AdAdapter.MIN_AD_DISTANCE >= p) {
                        continue;
                    }


                    // The placeholder keeps item indices equal to adapter positions, so ad keys
                    // and items share one numbering.
                    getItems().add(p, null);

                    adArray.append(p, bannerAd);

                    if (dontSetNextAd) {
                        break;
                    }

                }
            }
        }
    }
}
