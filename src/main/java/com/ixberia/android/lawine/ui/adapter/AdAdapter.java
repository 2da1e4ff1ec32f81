/*
 * Base RecyclerView adapter that mixes banner ads into a list of items. It inserts null
 * placeholders into the item list and records each placeholder's position, with its banner, in a
 * sparse array. addAdds runs after construction and after each add, but places ads only once until
 * clear resets the flag. Ad rows are recognised through that array and created and bound here,
 * while all other rows go to the three abstract hooks, whose positions count the ad rows too.
 */
package com.ixberia.android.lawine.ui.adapter;

import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixberia.android.lawine.R;
import com.ixberia.android.lawine.util.AdHelper;
import com.ixberia.android_base_lib.gui.adapter.recylcerview.ArrayAdapter;
import com.ixberia.android_base_lib.gui.adapter.recylcerview.OnItemClickListenerAdapter;
import com.ixberia.android_base_lib.util.CollectionUtil;
import com.ixberia.android_base_lib.util.IntentHelper;
import com.ixberia.navigation_bottom.adapter.MenuItemAdapter;
import com.ixberia.rgc.android.Config;
import com.ixberia.rgc.android.sync.rgc.ImageLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class AdAdapter<T, VH extends MenuItemAdapter.MenuItemViewHolder> extends ArrayAdapter<T, VH> {
    /**
     * A later ad is placed only if it is more than this many rows after the first one.
     */
    public static final int MIN_AD_DISTANCE = 3;
    protected static final int VIEW_TYPE_AD = 22;

    private final boolean showAds;
    private final int[] adPositions;
    /**
     * Maps the adapter position of each ad row to its banner pair: first is the image address
     * loaded into the row, second is the site opened on tap. Null when ads are off.
     */
    private final SparseArray<Pair<String, String>> adArray;
    /**
     * Set once an ad pass has run, so later adds do not insert a second set of ads.
     */
    private boolean adsAdded;


    public AdAdapter(List<T> items, OnItemClickListenerAdapter.OnItemClickListener<T, VH> itemClickListener, boolean showAds, int... adPositions) {
        // Items are copied into a new list, so the null ad placeholders never reach the caller's
        // list; a null list becomes an empty one.
        super(items != null ? new ArrayList<T>(items) : new ArrayList<T>(), itemClickListener);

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
    public void clear(boolean notifyDataSetChanged) {
        if (adArray != null) {
            adArray.clear();
        }
        super.clear(notifyDataSetChanged);
        adsAdded = false;
    }

    @Override
    public void add(T object) {
        super.add(object);
        addAdds();
    }

    @Override
    public void add(int position, T object) {
        super.add(position, object);
        // Existing ad keys at or after the insert position move down one row so they still match
        // their null placeholders.
        AdMenuItemAdapter.shiftAds(adArray, position);
        addAdds();
    }

    @Override
    public void add(Collection<T> collection) {
        super.add(collection);
        addAdds();
    }

    /**
     * Returns without placing anything if ads were already placed, ads are off, the list is empty
     * or no banner is available; in the last three cases the flag stays false, so a later add
     * tries again. Example with 8 items and positions {3, 18}: an ad goes in at 3 and the count
     * becomes 9, then 18 is clamped to 9, placed at the end, and the loop stops.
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
                    adsAdded = true;

                    int p = pos;
                    // A position past the end is clamped to the end, and no later position is
                    // tried after this one.
                    if (getItemCount() < p) {
                        p = getItemCount();
                        dontSetNextAd = true;
                    }

                    // the distance is checked against the first ad position
                    if (last < 0) {
                        last = p;
                    } else if (last + MIN_AD_DISTANCE >= p) {
                        continue;
                    }


                    // The null placeholder keeps getItem aligned with adapter positions, so item
                    // indices and ad keys share one numbering.
                    getItems().add(p, null);

                    adArray.append(p, bannerAd);

                    if (dontSetNextAd) {
                        break;
                    }

                }
            }
        }
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The ad holder is cast unchecked to VH, so subclasses must accept that ad rows use
        // AdViewHolder.
        if (viewType == VIEW_TYPE_AD) {
            View v = getLayoutInflater(parent.getContext()).inflate(R.layout.item_ad_banner, parent, false);
            return (VH) new AdViewHolder(v);
        }
        return onCreateViewHolderHook(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        if (adArray != null && adArray.indexOfKey(position) >= 0) return VIEW_TYPE_AD;
        return getItemViewTypeHook(position);
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        // For ad rows this is the null placeholder and is not used.
        final T item = getItem(position);
        if (holder instanceof AdViewHolder) {
            final AdViewHolder adViewHolder = (AdViewHolder) holder;
            final Pair<String, String> adInfo = adArray.get(position);
            // The tag is set only after a successful load, so a recycled holder with a loaded
            // banner is skipped, while a failed load is tried again on the next bind.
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
            onBindViewHolderHook(holder, item, position);
        }
    }

    /**
     * Called only for rows that are not ads.
     */
    protected abstract int getItemViewTypeHook(int position);

    protected abstract VH onCreateViewHolderHook(ViewGroup parent, int viewType);

    protected abstract void onBindViewHolderHook(VH holder, T item, int position);

    public static class AdViewHolder extends MenuItemAdapter.MenuItemViewHolder {
        public AdViewHolder(View view) {
            super(view);
        }
    }
}
