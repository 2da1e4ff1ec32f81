/*
 * Checks two rules for synced menus as the main screen shows them. Items are shown only within
 * their validity, even though persistence keeps the hidden ones, and an alphabetic menu puts each
 * initial letter as a heading before its items. Each test syncs and opens the main screen first.
 */
package com.ixberia.navigation_bottom.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixberia.android.lawine.TestApp;
import com.ixberia.android.lawine.ui.activity.MainActivity;
import com.ixberia.android.lawine.ui.activity.MainScreens;
import com.ixberia.parser.android.model.item.MenuItem;
import com.ixberia.parser.android.model.screen.MenuScreen;
import com.ixberia.rgc.android.Config;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Synced menus: items outside their validity are hidden, alphabetic menus sort under letters. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreenFragmentTest {

    private MainActivity main;

    @Before
    public void openWiki() throws Exception {
        TestApp.registerAndSync();
        main = MainScreens.open(4);
    }

    @Test
    public void itemsOutsideTheirValidityAreHidden() {
        List<String> stored = new ArrayList<String>();
        // Reads the items straight from persistence, including those the screen will hide.
        for (MenuItem item : ((MenuScreen) Config.getPersistenceService().getContent("BLOG").getScreen()).getMenuItems()) {
            stored.add(item.getLabel());
        }
        // Both out-of-date entries are stored, so their absence below comes from the display and
        // not from the sync.
        assertTrue(stored.toString(), stored.containsAll(Arrays.asList("Entry of last season", "Entry of a later season")));

        MainScreens.tap(main, "Blog");
        // valid now, begun without an end, or without validity, but not ended or not yet begun
        assertEquals(Arrays.asList("Entry of 14 January", "Web page", "Member offer"), MainScreens.texts(main));
    }

    @Test
    public void alphabeticMenuIsSortedUnderItsInitials() {
        MainScreens.tap(main, "Avalanche wiki");
        MainScreens.tap(main, "Glossary");
        // Each letter heading comes just before the items that start with it.
        assertEquals(Arrays.asList("A", "Aspect", "C", "Crust", "M", "More terms", "S", "Slope"), MainScreens.texts(main));

        // a letter is no item; an item opens its screen
        MainScreens.tap(main, "C");
        // Tapping a letter opens nothing: the same eight texts are still shown.
        assertEquals(8, MainScreens.texts(main).size());
        MainScreens.tap(main, "Crust");
        assertEquals(Arrays.asList("Placeholder explanation of the term crust."), MainScreens.texts(main));
    }
}
