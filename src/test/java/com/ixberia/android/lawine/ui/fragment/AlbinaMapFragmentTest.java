/*
 * Opens tab 0 of the main screen after syncing test data and inspects a bulletin page's map
 * through the GoogleMap that Bulletin returns: drawn polygons, tile overlays and ground overlays.
 * Each polygon's tag is a Triple; the helpers read its first and third parts as region id and half
 * day, and compare fill colours with the colours of the danger levels. Taps go through clickAt at
 * fixed points inside the test regions. Each switch, tap and back step is followed by
 * TestApp.idleFor(600) before the map or the screen is read.
 */
package com.ixberia.android.lawine.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polygon;
import com.ixberia.android.lawine.R;
import com.ixberia.android.lawine.Screens;
import com.ixberia.android.lawine.TestApp;
import com.ixberia.android.lawine.ui.activity.MainActivity;
import com.ixberia.android.lawine.ui.activity.MainScreens;
import com.ixberia.android.lawine.ui.misc.AlbinaTileProvider;
import com.ixberia.android.lawine.util.Triple;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A bulletin map page, with its regions, tiles and overlay image, the forenoon/afternoon
 * switch, and a tap on a region that opens the region's report; the colours of the regions
 * by danger level.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbinaMapFragmentTest {

    /**
     * Points inside region 1 and the southern part of region 3. Region 3 is drawn as two polygons,
     * so every region list below has four entries.
     */
    private static final LatLng IN_AREA_1 = new LatLng(47.3, 10.9);
    private static final LatLng IN_AREA_3_SOUTH = new LatLng(46.8, 12.5);

    @Test
    public void showsRegionsTilesAndOverlayOfTheChosenHalfDay() throws Exception {
        TestApp.registerAndSync();
        MainActivity main = Bulletin.openTab(0);
        AlbinaMapFragment page = Bulletin.page(main);
        RadioGroup halfDay = page.getView().findViewById(R.id.radioGroup);
        GoogleMap map = Bulletin.map(page);

        assertEquals(View.VISIBLE, halfDay.getVisibility());
        assertTrue("the info's Close shows above the bar", MainScreens.aboveTheBar(main, page.getView().findViewById(R.id.close)));
        // The afternoon is checked when the page opens, so the first region list ends in pm.
        assertEquals(R.id.afternoon, halfDay.getCheckedRadioButtonId());
        assertEquals(Arrays.asList("REG1 pm", "REG2 pm", "REG3 pm", "REG3 pm"), regions(map));
        assertEquals(1, map.getTileOverlays().size());
        assertTrue(map.getTileOverlays().get(0).getTileProvider() instanceof AlbinaTileProvider);
        assertEquals(1, map.getGroundOverlays().size());
        // The overlay image follows the chosen half day: its name ends in -pm here and -am after
        // the switch.
        assertTrue(map.getGroundOverlays().get(0).getImage().toString().endsWith("_overlay-day2-pm.png"));
        for (Polygon region : map.getPolygons()) {
            assertEquals("outline over the overlay image", Color.TRANSPARENT, region.getFillColor());
        }

        // After the switch the page redraws rather than adds: there is still one tile overlay and
        // one ground overlay.
        page.getView().findViewById(R.id.forenoon).performClick();
        TestApp.idleFor(600);
        assertEquals(Arrays.asList("REG1 am", "REG2 am", "REG3 am", "REG3 am"), regions(map));
        assertEquals(1, map.getTileOverlays().size());
        assertEquals(1, map.getGroundOverlays().size());
        assertTrue(map.getGroundOverlays().get(0).getImage().toString().endsWith("_overlay-day2-am.png"));
    }

    @Test
    public void aTapOpensTheRegionsReportOfTheChosenHalfDay() throws Exception {
        TestApp.registerAndSync();
        MainActivity main = Bulletin.openTab(0);
        // The tap lands in area 1 while the afternoon is chosen, so the report shows that half
        // day's levels.
        Bulletin.map(Bulletin.page(main)).clickAt(IN_AREA_1);
        TestApp.idleFor(600);
        assertTrue(MainScreens.fragment(main) instanceof SituationReportFragment);
        List<String> texts = Screens.visibleTexts(MainScreens.fragment(main).getView());
        assertTrue("afternoon levels of area 1: " + texts, texts.containsAll(Arrays.asList("3 Considerable", "2 Moderate")));

        main.onBackPressed();
        TestApp.idleFor(600);
        AlbinaMapFragment page = Bulletin.page(main);
        page.getView().findViewById(R.id.forenoon).performClick();
        TestApp.idleFor(600);
        Bulletin.map(page).clickAt(IN_AREA_3_SOUTH);
        TestApp.idleFor(600);
        texts = Screens.visibleTexts(MainScreens.fragment(main).getView());
        assertTrue("forenoon report of area 3: " + texts, texts.containsAll(Arrays.asList("3 Considerable", "2 Moderate", "Placeholder headline for area 3")));
        assertTrue(!texts.contains("4 High"));

        // an afternoon of an earlier day
        main.onBackPressed();
        TestApp.idleFor(600);
        // Two steps back reach a day without overlay images, and the afternoon is chosen there as
        // it is on the newest day.
        Bulletin.map(dayWithoutOverlay(main)).clickAt(IN_AREA_1);
        TestApp.idleFor(600);
        texts = Screens.visibleTexts(MainScreens.fragment(main).getView());
        assertTrue("afternoon report of area 1 on 13 January: " + texts, texts.containsAll(Arrays.asList("4 High", "Area 1, afternoon of 13 January")));
    }

    @Test
    public void withoutOverlayImageRegionsHaveTheColourOfTheirHigherLevel() throws Exception {
        TestApp.registerAndSync();
        MainActivity main = Bulletin.openTab(0);
        AlbinaMapFragment page = dayWithoutOverlay(main);
        // Each region takes the colour of the higher of its two levels. For example, area 2 at 2
        // and 1 takes level 2's colour, and both polygons of area 3 take 5.
        GoogleMap map = Bulletin.map(page);
        // afternoon: area 1 levels 4/4, area 2 2/1, area 3 3/5
        assertEquals(Arrays.asList(level(4), level(2), level(5), level(5)), colours(map));
        // Without overlay images no ground overlay is added, and the fills show the levels instead
        // of staying transparent.
        assertTrue(map.getGroundOverlays().isEmpty());

        page.getView().findViewById(R.id.forenoon).performClick();
        TestApp.idleFor(600);
        // forenoon: area 1 levels 5/4, area 2 1/1, area 3 2/3
        assertEquals(Arrays.asList(level(5), level(1), level(3), level(3)), colours(map));
    }

    /** Steps back to 13 January, a day with forenoon and afternoon but no overlay images. */
    private static AlbinaMapFragment dayWithoutOverlay(MainActivity main) throws Exception {
        // Each tap on previous goes back one day and then waits for the page to settle.
        for (int i = 0; i < 2; i++) {
            MainScreens.fragment(main).getView().findViewById(R.id.previous).performClick();
            TestApp.idleFor(600);
        }
        return Bulletin.page(main);
    }

    /**
     * Maps a level from 1 to 5 to its colour, at array index level minus 1; 0 or 6 would fall
     * outside the array.
     */
    private static int level(int level) {
        int[] colours = {R.color.overlay_color_lvl1, R.color.overlay_color_lvl2, R.color.overlay_color_lvl3,
                R.color.overlay_color_lvl4, R.color.overlay_color_lvl5};
        return ContextCompat.getColor(RuntimeEnvironment.getApplication(), colours[level - 1]);
    }

    /**
     * Fill colours in the order the map returns its polygons, the same order the region list uses.
     */
    private static List<Integer> colours(GoogleMap map) {
        List<Integer> colours = new ArrayList<>();
        for (Polygon region : map.getPolygons()) {
            colours.add(region.getFillColor());
        }
        return colours;
    }

    /** Region id and half day of each region drawn. */
    private static List<String> regions(GoogleMap map) {
        List<String> regions = new ArrayList<>();
        for (Polygon region : map.getPolygons()) {
            // The first part of the tag is the region id and the third the half day, giving
            // entries such as "REG1 pm".
            Triple<?, ?, ?> tag = (Triple<?, ?, ?>) region.getTag();
            regions.add(tag.first + " " + tag.third);
        }
        return regions;
    }
}
