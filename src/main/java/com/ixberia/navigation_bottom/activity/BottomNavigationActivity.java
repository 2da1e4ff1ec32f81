/*
 * Base activity that hosts screens behind a BottomNavigationView, under a collapsing app bar.
 * onCreate inflates the layout and binds all views before it calls super.onCreate, so whatever the
 * superclass does during creation finds bottomBar and the toolbar ready. The starting tab comes
 * from the saved state or the intent extras. Taps on the bar and the onScreenNotFound fallback
 * both go through the superclass's onNavigationItemSelected overloads: taps pass false and the
 * fallback passes true. A CollapseToolbarEvent from the bus collapses the app bar.
 */
package com.ixberia.navigation_bottom.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixberia.android_base_lib.gui.util.BundleHelper;
import com.ixberia.navigation_bottom.R;
import com.ixberia.navigation_bottom.bus.CollapseToolbarEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BottomNavigationActivity extends XMLMenuNavigationActivity
        implements BottomNavigationView.OnNavigationItemSelectedListener {


    protected BottomNavigationView bottomBar;
    protected AppBarLayout layout_2;
    protected Toolbar toolbar;
    protected CoordinatorLayout coordinatorLayoutMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bottom_navigation_main);
        layout_2 = (AppBarLayout) findViewById(R.id.appBarLayout);
        bottomBar = (BottomNavigationView) findViewById(R.id.bottomBar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        coordinatorLayoutMain = (CoordinatorLayout) findViewById(R.id.coordinatorLayoutMain);
        // The content is as tall as with the toolbar scrolled away; a bottom padding of the
        // toolbar's shown height (the whole toolbar at first, as in the layout) keeps its bottom
        // above the bottom bar.
        final View fragmentContainer = findViewById(R.id.fragmentContainer);
        layout_2.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The vertical offset is 0 when the bar is expanded and minus the total scroll
                // range when it is collapsed. With a range of 168, the padding is 168 when
                // expanded and 0 when collapsed.
                fragmentContainer.setPadding(0, 0, 0, appBarLayout.getTotalScrollRange() + verticalOffset);
            }
        });

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);


        Bundle extras = BundleHelper.getSavedStateOrExtrasFromIntent(this, savedInstanceState);

        // Defaults to 0, the first tab; the stored value has to be a valid index into the bottom
        // bar menu.
        int startPosition = extras.getInt("KEY_OVERRIDE_START_POSITION", 0);

        // Marks the starting tab before the selection listener is attached.
        bottomBar.getMenu().getItem(startPosition).setChecked(true);
        bottomBar.setOnNavigationItemSelectedListener(this);

        // Called last, after every view field has been bound.
        super.onCreate(savedInstanceState);
    }

    /**
     * With Show true, the bar collapses with animation. On each offset change the listener clears
     * the toolbar's scroll flags while its visible height (height + offset) is at least twice its
     * minimum height, and removes itself once the height drops below that. Example: height 400 and
     * minimum 56 give a threshold of 112; offset -200 leaves 200 and clears the flags, offset -300
     * leaves 100 and removes the listener. With Show false, scroll and exit-until-collapsed are
     * restored and the bar expands.
     */
    public static void showBars(boolean Show, final AppBarLayout appbar, final CollapsingToolbarLayout toolbar) {
        if (Show) {
            appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    if (toolbar.getHeight() + verticalOffset <
                            2 * ViewCompat.getMinimumHeight(toolbar)) {
                        appbar.removeOnOffsetChangedListener(this);
                        return;
                    }
                    ((AppBarLayout.LayoutParams) toolbar.getLayoutParams()).setScrollFlags(0);
                }

            });
            appbar.setExpanded(false, true);
        } else {
            ((AppBarLayout.LayoutParams) toolbar.getLayoutParams()).setScrollFlags(
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                            AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            );
            appbar.setExpanded(true, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCollapse(CollapseToolbarEvent event) {
        layout_2.setExpanded(false);
    }

    @Override
    public CharSequence getTitleForPosition(int position) {
        // Position is an index into the bottom bar menu, so titles follow the menu's order.
        return bottomBar.getMenu().getItem(position).getTitle();
    }

    @Override
    protected void onScreenNotFound() {
        // Opens the checked tab with the fallback flag set to true; if no item is checked, nothing
        // happens.
        Menu menu = bottomBar.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isChecked()) {
                onNavigationItemSelected(i, true);
                break;
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Taps pass false, unlike the fallback in onScreenNotFound.
        return super.onNavigationItemSelected(item, false);
    }

}
