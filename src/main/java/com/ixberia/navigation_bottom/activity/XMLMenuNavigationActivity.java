/*
 * Bottom-navigation activity that maps tab positions to content screens and opens them through the
 * action helper. onCreate reads the last selected tab from the saved state or the extras. With a
 * saved tab, the root is only marked as set; without one, the override start position (default 0)
 * is opened. onNavigationItemSelected treats a tap on the current, already-set tab as a reselect,
 * which clears the back stack and posts a scroll-up event after 125 ms. Any other tap clears the
 * back stack and opens the content for that position. Subclasses supply the mapping from position
 * to menu item, title and content.
 */
package com.ixberia.navigation_bottom.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.ixberia.android_base_lib.gui.util.BundleHelper;
import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.navigation_bottom.R;
import com.ixberia.navigation_bottom.bus.ScreenNotFoundEvent;
import com.ixberia.navigation_bottom.fragment.ScrollingFragment;
import com.ixberia.parser.android.model.Content;
import com.ixberia.rgc.android.Config;
import com.ixberia.rgc.android.sync.SyncUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class XMLMenuNavigationActivity extends FragmentNavigationActivity {

    protected static final String KEY_LAST_SELECTED_TAB = "KEY_LAST_SELECTED_TAB";
    protected static final String KEY_OVERRIDE_START_POSITION = "KEY_OVERRIDE_START_POSITION";

    /**
     * -1 means no tab has been opened yet; the value is stored in onSaveInstanceState and read
     * back in onCreate.
     */
    private int selectedTab;
    private Handler handler;
    /**
     * After a restore, the next selection of the already selected tab is ignored once, and then
     * this flag clears.
     */
    private boolean ignoreReselect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handler = new Handler(Looper.getMainLooper());

        final Bundle b = BundleHelper.getSavedStateOrExtrasFromIntent(this, savedInstanceState);
        selectedTab = b.getInt(KEY_LAST_SELECTED_TAB, -1);
        final int overrideStartPosition = b.getInt(KEY_OVERRIDE_START_POSITION, 0);

        setRootFragmentOnCreate(selectedTab, overrideStartPosition);
    }

    private void setRootFragmentOnCreate(int selectedTab, int overrideStartPosition) {
        if (selectedTab >= 0) {
            // A saved tab means the previous root is treated as present, so no content is opened
            // again.
            setRootFragmentSet(true);
            ignoreReselect = true;
        } else {
            ignoreReselect = false;
            // With no saved tab, the override position is opened, or position 0 when the key is
            // absent.
            onNavigationItemSelected(overrideStartPosition, false);
        }
    }



    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_LAST_SELECTED_TAB, selectedTab);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        try {
            if (i == R.id.menu_sync_now) {
                SyncUtils.syncWithSplash(this);
                return true;
            } else if (i == R.id.menu_settings) {
                Config.getActionHelper().startSettings(this);
                return true;
            }
        } catch (NoSuchFieldError e) {
            Logger.e(this, e);
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public final void handleScreenNotFoundEvent(ScreenNotFoundEvent event) {
        Toast.makeText(this, R.string.error_retry, Toast.LENGTH_SHORT).show();
        // Pops the top back-stack entry before the subclass hook reacts.
        getSupportFragmentManager().popBackStack();

        onScreenNotFound();
    }

    public boolean onNavigationItemSelected(MenuItem item, boolean forceReload) {
        onNavigationItemSelected(getPositionForMenuItem(item), forceReload);
        return true;
    }

    public void onNavigationItemSelected(int position, final boolean forceReload) {
        // Example: with selectedTab 2 and the root set, tapping 2 again without forceReload
        // reselects; forceReload or a different position goes through the reload branch.
        if (  // this tab is already selected
                isRootFragmentSet() && position == selectedTab && !forceReload) {
            if (position == selectedTab) {
                if (!ignoreReselect) {
                    currentTabReselected();
                } else {
                    ignoreReselect = false;
                }
            }
        } else {
            // The whole back stack is cleared and the root flag reset before the new content is
            // opened.
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            setRootFragmentSet(false);

            final Content content = getContentForPosition(position);
            // When there is no content or no screen for the position, the title and selectedTab
            // keep their old values, even though the back stack has already been cleared.
            if (content != null && content.getScreen() != null) {
                Config.getActionHelper().doAction(content.getScreen());
                setTitle(getTitleForPosition(position));
                selectedTab = position;
            }
        }
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    protected abstract int getPositionForMenuItem(MenuItem item);

    protected abstract void onScreenNotFound();

    public abstract CharSequence getTitleForPosition(int position);

    public abstract Content getContentForPosition(int position);

    protected void currentTabReselected() {
        // Pops only when there are entries, then always schedules the scroll-up event.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        // The scroll-up event is posted 125 ms later on the main-looper handler created in
        // onCreate.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fireScrollUpEvent();
            }
        }, 125);
    }

    protected void fireScrollUpEvent() {
        Config.getBusProvider().post(new ScrollingFragment.ScrollUpEvent());
    }

    public boolean isIgnoreReselect() {
        return ignoreReselect;
    }

    public Handler getHandler() {
        return handler;
    }
}
