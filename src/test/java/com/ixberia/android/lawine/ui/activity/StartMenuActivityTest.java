/*
 * Drives the start menu activity under Robolectric and checks where each tile leads. A tap is read
 * back as the next started intent. For the main-screen tiles, that intent is used to build the
 * main activity, whose selected tab, checked bottom-bar item and shown fragment are then compared.
 * The browser tiles are tried twice: first with no activity that takes https view intents, then
 * after a browser activity with a matching filter is registered with the shadow package manager.
 * MainScreens.allowClicks runs before the menu is built, and MainScreens.idle runs between taps.
 */
package com.ixberia.android.lawine.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixberia.android.lawine.R;
import com.ixberia.android.lawine.TestApp;
import com.ixberia.android.lawine.ui.fragment.AdContentScreenFragment;
import com.ixberia.android.lawine.ui.fragment.AdMenuScreenFragment;
import com.ixberia.android.lawine.ui.fragment.AlbinaOverviewFragment;
import com.ixberia.android.lawine.ui.fragment.StationsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** The start menu's tiles: four open the main screen at their tab, two open web pages. */
@RunWith(RobolectricTestRunner.class)
public class StartMenuActivityTest {

    @Test
    public void tilesOpenTheMainScreenAtTheirTab() throws Exception {
        TestApp.registerAndSync();
        MainScreens.allowClicks();
        StartMenuActivity menu = Robolectric.buildActivity(StartMenuActivity.class).setup().get();
        // The three arrays line up by index: tile i must select tab tabs[i] and show a fragment of
        // class screens[i]. For example, the tools tile is index 2, so it selects tab 3 and shows
        // the ad menu screen; no tile here leads to tab 2.
        int[] tiles = {R.id.currentContainer, R.id.stationsContainer, R.id.toolsContainer, R.id.moreContainer};
        int[] tabs = {0, 1, 3, 4};
        Class<?>[] screens = {AlbinaOverviewFragment.class, StationsFragment.class, AdMenuScreenFragment.class, AdContentScreenFragment.class};
        for (int i = 0; i < tiles.length; i++) {
            // the tiles take one tap a frame
            MainScreens.idle();
            menu.findViewById(tiles[i]).performClick();
            // getNextStartedActivity takes the intent off the recorded queue, so each pass reads
            // only the intent from its own tap.
            Intent started = shadowOf(menu).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());

            // The main screen is built from the very intent the tile started, so the tab it opens
            // can only come from that intent.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
            Fragment shown = MainScreens.shown(main);
            assertEquals("tab of tile " + i, tabs[i], main.getSelectedTab());
            // The bottom bar's menu items are indexed like the tabs, so item tabs[i] must be the
            // checked one.
            assertTrue("bottom bar item " + tabs[i], ((BottomNavigationView) main.findViewById(R.id.bottomBar)).getMenu().getItem(tabs[i]).isChecked());
            assertEquals(screens[i], shown.getClass());
        }
    }

    @Test
    public void weatherAndBlogTilesOpenTheBrowser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainScreens.allowClicks();
        StartMenuActivity menu = Robolectric.buildActivity(StartMenuActivity.class).setup().get();

        // without an app for web pages a toast names the page
        menu.findViewById(R.id.blogContainer).performClick();
        // Nothing is recorded, so the tile does not start its view intent when no activity can
        // handle it. The toast is the string resource formatted with the page's address.
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertEquals(app.getString(R.string.could_not_open_x, "https://lawinen.report/blog"), ShadowToast.getTextOfLatestToast());

        // A browser is faked from an installed package, an activity and a filter for VIEW with
        // category DEFAULT and the https scheme, which the tiles' intents must match.
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        PackageInfo installed = new PackageInfo();
        installed.packageName = browser.getPackageName();
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = browser.getPackageName();
        packages.installPackage(installed);
        packages.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        packages.addIntentFilterForActivity(browser, web);

        // From here both web tiles resolve, so each tap is recorded with the page's address as its
        // data.
        MainScreens.idle();
        menu.findViewById(R.id.weatherContainer).performClick();
        Intent weather = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, weather.getAction());
        assertEquals("https://lawinen.report/weather/", weather.getDataString());

        MainScreens.idle();
        menu.findViewById(R.id.blogContainer).performClick();
        Intent blog = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, blog.getAction());
        assertEquals("https://lawinen.report/blog", blog.getDataString());
        // The last idle leaves clicks open for whichever test runs next, since the lock is static.
        MainScreens.idle();
    }
}
