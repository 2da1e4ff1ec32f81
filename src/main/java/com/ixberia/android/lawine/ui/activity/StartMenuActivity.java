/*
 * Start screen made of tiles. Four tiles open MainActivity at tab positions 0, 1, 3 and 4, and two
 * tiles open web pages in an external viewer. No tile opens position 2. onCreate lets the window
 * extend behind the system bars, then pushes the ad banner above the navigation bar before loading
 * the ad into it. LevelLoader reads the current situation report's level in the background.
 */
package com.ixberia.android.lawine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixberia.android.lawine.R;
import com.ixberia.android.lawine.persistence.model.SituationReport;
import com.ixberia.android.lawine.ui.loader.AsyncLoader;
import com.ixberia.android.lawine.util.AdHelper;
import com.ixberia.android_base_lib.util.SystemHelper;
import com.ixberia.navigation_bottom.activity.TrackerActivity;
import com.ixberia.parser.android.model.Content;
import com.ixberia.rgc.android.Config;

public class StartMenuActivity extends TrackerActivity {

    @BindView(R.id.adBanner)
    protected ImageView adBanner;

    @OnClick(R.id.currentContainer)
    public void onTopBannerClick() {
        MainActivity.startActivity(StartMenuActivity.this, 0);
    }

    @OnClick(R.id.stationsContainer)
    public void onStartTopClick() {
        MainActivity.startActivity(StartMenuActivity.this, 1);
    }

    @OnClick(R.id.weatherContainer)
    public void onEndTopClick() {
        String url = "https://lawinen.report/weather/";

        final Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData (Uri.parse(url));
        // Checks for a handler before starting the intent, so a device without a browser shows a
        // toast naming the URL instead of throwing ActivityNotFoundException.
        if (i.resolveActivity(getPackageManager()) != null) {
            startActivity(i);
        } else {
            Toast.makeText(this, getString(R.string.could_not_open_x, url), Toast.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.blogContainer)
    public void onBlogClick() {
        String url = "https://lawinen.report/blog";

        final Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData (Uri.parse(url));
        if (i.resolveActivity(getPackageManager()) != null) {
            startActivity(i);
        } else {
            Toast.makeText(this, getString(R.string.could_not_open_x, url), Toast.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.toolsContainer)
    public void onStartBottomClick() {
        MainActivity.startActivity(StartMenuActivity.this, 3);
    }

    @OnClick(R.id.moreContainer)
    public void onEndBottomClick() {
        MainActivity.startActivity(StartMenuActivity.this, 4);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //ensure also bottom part is visible
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        setContentView(R.layout.activity_start_menu);

        super.onCreate(savedInstanceState);

        //ensure bottom gap, notches ...
        Point navigationBarSize = SystemHelper.getNavigationBarSize (this);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) adBanner.getLayoutParams();
        // Example: with no navigation bar (y = 0) the margin is only big_gap. With a bar, the
        // margin is its height plus small_gap, so the banner sits just above the bar.
        layoutParams.bottomMargin = navigationBarSize.y + getResources().getDimensionPixelSize (navigationBarSize.y == 0 ? R.dimen.big_gap : R.dimen.small_gap);

        AdHelper.loadSplashAdd (adBanner);
    }

    @Override
    public String getScreenTitle() {
        return null;
    }

    public static class LevelLoader extends AsyncLoader<Integer> {

        @Override
        public Integer loadInBackground() {
            Content content = Config.getPersistenceService().getContent("AKTUELL");
            // Returns null both when the content is missing and when it holds some other screen
            // type, so callers cannot tell these two cases apart.
            if (content == null || !(content.getScreen() instanceof SituationReport)) {
                return null;
            }
            return ((SituationReport)content.getScreen()).getLevelHi();
        }

        /**
         * Private, so only code inside StartMenuActivity can create this loader.
         */
        private LevelLoader(Context context) {
            super(context);
        }
    }

}
