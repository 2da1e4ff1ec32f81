/*
 * Shows a list of report rows, each a title, a click listener, a background resource and an image
 * resource name, with optional ad banner rows mixed in. Ad rows are null list entries, and the
 * banner's image and link are kept in adMap under the adapter position. getItemViewType and
 * onBindViewHolder both tell the two row kinds apart by that null. Ads are inserted once, on the
 * first add that leaves the list non-empty, and only clear allows it again.
 */
package com.ixberia.android.lawine.ui.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixberia.android.lawine.R;
import com.ixberia.android.lawine.util.AdHelper;
import com.ixberia.android.lawine.util.Quadruple;
import com.ixberia.android_base_lib.gui.adapter.recylcerview.ArrayAdapter;
import com.ixberia.android_base_lib.gui.adapter.recylcerview.ButterKnifeViewHolder;
import com.ixberia.android_base_lib.util.FileHelper;
import com.ixberia.android_base_lib.util.IntentHelper;
import com.ixberia.rgc.android.Config;
import com.ixberia.rgc.android.sync.rgc.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class SituationReportAdapter extends ArrayAdapter<Quadruple<String, View.OnClickListener, Integer, String>, SituationReportAdapter.BaseViewHolder> {
    /**
     * Only needs to differ from VIEW_TYPE_NORMAL; getItemViewType returns it for null entries.
     */
    private static final int VIEW_TYPE_AD = 22;
    private static final int VIEW_TYPE_NORMAL = 1;
    private Context context;

    private boolean adsAdded;
    private final boolean showAds;
    /**
     * Null when ads are off. Otherwise it maps an ad row's position to the banner's image location
     * (first, given to the image loader) and its link (second, opened on click).
     */
    private final HashMap<Integer, Pair<String, String>> adMap;

    public SituationReportAdapter(Context context, boolean showAds) {
        super(new ArrayList<>(), null);
        this.context = context;
        this.showAds = showAds;
        if (showAds) {
            adMap = new HashMap<>(2);
        } else {
            adMap = null;
        }
    }

    /**
     * With ads on and a banner available, inserts a null row at the top and, if the list then has
     * more than nine rows, another at the bottom. For example, 10 items become 12 with ad rows at
     * 0 and 11, while 5 items become 6 with only the top row an ad.
     */
    public void addAds() {
        if (showAds && !adsAdded) {
            Pair<String, String> adBanner = AdHelper.getBannerAd();
            if (adBanner != null) {
                if (getItemCount() > 0) {
                    adsAdded = true;
                    getItems().add(0, null);
                    adMap.put(0, adBanner);
                    if (getItemCount() > 9) {
                        getItems().add(null);
                    }
                    adMap.put(getItemCount() - 1, adBanner);
                } else {
                    adsAdded = false;
                }
            }
        }
    }

    @Override
    public void add(Collection<Quadruple<String, View.OnClickListener, Integer, String>> items) {
        super.add(items);
        // Called after every add; once adsAdded is set, addAds does nothing until clear resets the
        // flag.
        addAds();
    }

    @Override
    public void clear(boolean notify) {
        super.clear(notify);
        // Lets the next non-empty add insert ad rows again; the old adMap entries stay and are
        // overwritten by that call.
        adsAdded = false;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                return new NormalViewHolder(getLayoutInflater(context).inflate(R.layout.item_aktuell_tirol, parent, false));
            case VIEW_TYPE_AD:
                return new AdViewHolder(getLayoutInflater(context).inflate(R.layout.item_ad_banner, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        Quadruple<String, View.OnClickListener, Integer, String> item = getItem(position);
        // A null entry is an ad row, so its holder was made as an AdViewHolder because
        // getItemViewType maps null to VIEW_TYPE_AD.
        if (item == null) {
            final AdViewHolder baseAdViewHolder = (AdViewHolder) holder;
            final Pair<String, String> adInfo = adMap.get(position);

            if (adInfo != null) {
                // The tag is set only after a successful load, so a holder already showing the
                // banner is skipped. A failed load leaves it null, and the next bind retries.
                if (baseAdViewHolder.image.getTag() == null) {
                    Config.getImageLoader().loadImage(adInfo.first, baseAdViewHolder.image, new ImageLoader.Listener() {
                        @Override
                        public void onSuccess(ImageView imageView, String s) {
                            imageView.setTag(true);
                        }

                        @Override
                        public void onError(ImageView imageView, String s) {

                        }
                    });
                    baseAdViewHolder.image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IntentHelper.openWebSite(context, adInfo.second);
                        }
                    });
                }
            }
        } else {
            final NormalViewHolder baseAdViewHolder = (NormalViewHolder) holder;
            baseAdViewHolder.title.setText(item.first);
            // The background changes only when third is non-null; otherwise a recycled holder
            // keeps the one it showed before.
            //做看起來像是 重新載入的假象
            baseAdViewHolder.image.setImageDrawable(null);
            // fourth names a resource file; nothing loads when it or the resolved file is null,
            // which leaves the image cleared.
            if (item.fourth != null) {
                File resourceFileFor = FileHelper.getResourceFileFor(context, item.fourth);
                if (resourceFileFor != null) {
                    Config.getImageLoader().loadImage(resourceFileFor, baseAdViewHolder.image);
                }
            }
            if (item.third != null) {
                baseAdViewHolder.image.setBackgroundResource(item.third);
            }
            // second may be null, which removes any listener left from this holder's earlier bind.
            baseAdViewHolder.getRoot().setOnClickListener(item.second);
        }

    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        Quadruple<String, View.OnClickListener, Integer, String> item = getItem(position);
        if (item == null) return VIEW_TYPE_AD;
        else return VIEW_TYPE_NORMAL;
    }

    /**
     * Common base so one holder type serves all row kinds; every layout used with a subclass must
     * contain the image view, since its binding requires it.
     */
    public static class BaseViewHolder extends ButterKnifeViewHolder {
        @BindView(R.id.image)
        protected ImageView image;

        BaseViewHolder(View view) {
            super(view);
        }

    }

    public static class HeaderViewHolder extends BaseViewHolder {
        @BindView(R.id.title)
        protected TextView title;
        @BindView(R.id.text)
        protected TextView text;
        @BindView(R.id.date)
        protected TextView date;

        @BindView(R.id.levelText)
        protected TextView levelText;

        @BindView(R.id.levelimage)
        protected ImageView levelImage;

        @BindView(R.id.audioButton)
        protected Button audioButton;

        HeaderViewHolder(View view) {
            super(view);
        }

    }

    /**
     * An ad row needs only the inherited image, which shows the banner and takes its click.
     */
    public static class AdViewHolder extends BaseViewHolder {
        AdViewHolder(View view) {
            super(view);
        }
    }

    public static class NormalViewHolder extends BaseViewHolder {
        @BindView(R.id.title)
        protected TextView title;

        NormalViewHolder(View view) {
            super(view);
        }

    }

}
