/*
 * Tests the stations tab, tab 1 of the main screen. It covers the region hub, a region's station
 * list, the nearby list sorted by distance from a simulated GPS fix, the map with its pins and two
 * tile layers, the detail screen with its star, and the favourites page. Non-member tests register
 * with registerAndSync and member tests with registerAsMemberAndSync, which changes which regions
 * and stations show. freshStaticState resets static state before each test. Each test then starts
 * tab 1, which sets main; click and waitForText act on main's window, and stationsIn pulls station
 * names out of the visible texts.
 */
package com.ixberia.android.lawine.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.ixberia.android.lawine.R;
import com.ixberia.android.lawine.Screens;
import com.ixberia.android.lawine.TestApp;
import com.ixberia.android.lawine.persistence.model.Station;
import com.ixberia.android.lawine.ui.activity.MainActivity;
import com.ixberia.android.lawine.ui.activity.MainScreens;
import com.ixberia.android.lawine.ui.misc.TirisTileProvider;
import com.ixberia.android.lawine.util.PreferenceHelper;
import com.ixberia.android.lawine.util.StationFavoriteHelper;
import com.ixberia.rgc.android.Config;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * The stations tab against the stand-in server's STATIONEN: region 1 holds stations
 * One and Two (category 3) and Three (2), region 2 Four (3) and Five (1), region 3 only Six (2),
 * so region 3 is for members only.
 */
@RunWith(RobolectricTestRunner.class)
public class StationsTest {

    /** Innsbruck: Four 15 km, Two 23 km, One 38 km, Five 41 km away; Three 54 km, Six 83 km. */
    private static final double LAT = 47.26;
    private static final double LON = 11.40;

    private Application app;
    private MainActivity main;

    @Before
    public void freshStaticState() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // a new process starts with no cached favourites; Robolectric keeps static fields between tests
        Field cache = StationFavoriteHelper.class.getDeclaredField("favorites");
        cache.setAccessible(true);
        // Setting the static field to null by reflection drops favourites cached by an earlier
        // test in the same JVM.
        cache.set(null, null);
        // likewise ButterKnife's click lock, which a test that ended right after a click leaves shut
        MainScreens.allowClicks();
    }

    @Test
    public void stationsTabShowsTheHubWithTheRegionsOfNonMembers() throws Exception {
        TestApp.registerAndSync();
        openStationsTab();
        assertTrue(MainScreens.fragment(main) instanceof StationsFragment);
        // The region list fills after loading, so the test waits for Region 2 and asserts on the
        // texts returned at that moment.
        List<String> texts = waitForText("Region 2");
        assertTrue("tabs: " + texts, texts.containsAll(Arrays.asList("List", "Map", "Favourites", "Stations nearby")));
        assertTrue(texts.contains("Region 1"));
        assertFalse("members-only region hidden: " + texts, texts.contains("Region 3"));
    }

    @Test
    public void regionTapListsItsCategory3StationsByTitle() throws Exception {
        TestApp.registerAndSync();
        openStationsTab();
        click("Region 1");
        List<String> texts = waitForText("Station Two");
        assertTrue(MainScreens.fragment(main) instanceof StationRegionFragment);
        // stationsIn keeps on-screen order. Without a member registration, Region 1 lists only One
        // and Two.
        assertEquals(Arrays.asList("Station One", "Station Two"), stationsIn(texts));
    }

    @Test
    public void membersSeeMembersOnlyRegionsAndStations() throws Exception {
        TestApp.registerAsMemberAndSync();
        // Guards the precondition that member registration sets this preference before the tab
        // opens.
        assertTrue(PreferenceHelper.isCommissar(app));
        openStationsTab();
        waitForText("Region 3");
        click("Region 1");
        // For a member the region also lists Three, and the three names stay in title order.
        assertEquals(Arrays.asList("Station One", "Station Three", "Station Two"), stationsIn(waitForText("Station Two")));
    }

    @Test
    public void nearbyListsTheStationsByDistance() throws Exception {
        TestApp.registerAndSync();
        // The controller is kept so the test can drive pause, stop, start and resume by hand.
        ActivityController<MainActivity> stations = MainScreens.start(1);
        main = stations.get();
        // Granted before the click, so the nearby screen can request location updates straight
        // away.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        click("Stations nearby");
        assertTrue(MainScreens.fragment(main) instanceof StationsNearbyFragment);
        // no fix yet: the screen asks for one, asks no more while the app is away, and again when it is back
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        assertFalse(shadowOf(locations).getLocationUpdateListeners().isEmpty());
        // Pausing and stopping must remove the location listener, and starting and resuming must
        // register one again. The assertions on either side check both.
        stations.pause().stop();
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
        stations.start().resume();
        MainScreens.idle();
        // The fix is simulated after the resume, so it reaches the listener registered again.
        setPosition();
        List<String> texts = waitForText("Station One");
        // Without member registration, only Four, Two and One are listed, nearest first, each with
        // its rounded distance.
        assertEquals(Arrays.asList("Station Four", "Station Two", "Station One"), stationsIn(texts));
        assertTrue("distances: " + texts, texts.containsAll(Arrays.asList("15 km", "23 km", "38 km")));
    }

    @Test
    public void nearbyKeepsMembersStationsOfAllCategoriesWithin50Km() throws Exception {
        TestApp.registerAsMemberAndSync();
        // a fresh last fix, which the screen takes
        setPosition();
        openStationsTab();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        click("Stations nearby");
        List<String> texts = waitForText("Station Five");
        // Members get Five at 41 km as well. Three and Six, which are further away, stay out of
        // the list.
        assertEquals(Arrays.asList("Station Four", "Station Two", "Station One", "Station Five"), stationsIn(texts));
    }

    @Test
    public void mapShowsColouredPinsOverTwoTileLayersAndOpensTheDetail() throws Exception {
        TestApp.registerAsMemberAndSync();
        // Station 101 is starred before the map opens. Its pin, Station One's, must be orange even
        // though its category would make it blue.
        StationFavoriteHelper.addFavorite(app, station(101));
        openStationsTab();
        click("Map");
        GoogleMap map = map();
        // Markers appear after the map is ready, so sixPins polls. A member sees all six stations.
        assertTrue("six pins", sixPins(map));
        Map<String, String> pins = new HashMap<String, String>();
        Marker one = null;
        for (Marker marker : map.getMarkers()) {
            // Icons are compared by toString against descriptors built from the same drawable
            // resources below.
            pins.put(marker.getTitle(), marker.getIcon().toString());
            if ("Station One".equals(marker.getTitle())) {
                one = marker;
            }
        }
        String orange = BitmapDescriptorFactory.fromResource(R.drawable.pin_orange).toString();
        String blue = BitmapDescriptorFactory.fromResource(R.drawable.pin_blue).toString();
        String lightBlue = BitmapDescriptorFactory.fromResource(R.drawable.pin_blue_light).toString();
        assertEquals("favourite", orange, pins.get("Station One"));
        assertEquals("category 3", blue, pins.get("Station Two"));
        assertEquals("category 3", blue, pins.get("Station Four"));
        assertEquals("category 2", lightBlue, pins.get("Station Three"));
        // Categories 1 and 2 share the light blue pin, and category 3 gets the plain blue pin.
        assertEquals("category 1", lightBlue, pins.get("Station Five"));

        List<TileOverlayOptions> tiles = map.getTileOverlays();
        // Two overlays: the base map first and the names second. getTileUrl for x 545, y 357, zoom
        // 10 shows each layer's path, and the second layer's ends in png8.
        assertEquals(2, tiles.size());
        assertEquals("https://wmts.kartetirol.at/wmts/gdi_winter/GoogleMapsCompatible/10/545/357.png",
                String.valueOf(((TirisTileProvider) tiles.get(0).getTileProvider()).getTileUrl(545, 357, 10)));
        assertEquals("https://wmts.kartetirol.at/wmts/gdi_nomenklatur/GoogleMapsCompatible/10/545/357.png8",
                String.valueOf(((TirisTileProvider) tiles.get(1).getTileProvider()).getTileUrl(545, 357, 10)));
        // The higher z-index draws the names layer above the base map.
        assertTrue("names over the map", tiles.get(1).getZIndex() > tiles.get(0).getZIndex());

        // Clicking the marker opens its info window, and clicking that window opens Station One's
        // detail.
        map.clickMarker(one);
        map.clickInfoWindow(one);
        waitForText("Station details");
        assertTrue(MainScreens.fragment(main) instanceof StationDetailFragment);
        assertTrue(Screens.visibleTexts(main).contains("Station One"));

        // After going back, map() looks the map up again from the current fragment, and all six
        // pins must be there once more.
        main.onBackPressed();
        MainScreens.idle();
        assertTrue("six pins after going back", sixPins(map()));
    }

    private static boolean sixPins(final GoogleMap map) throws Exception {
        // Polls for up to 20 s until exactly six markers show. It returns false on timeout, so
        // callers can assert with their own message.
        return TestApp.waitFor(Duration.ofSeconds(20), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return map.getMarkers().size() == 6;
            }
        });
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h960dp")
    public void detailShowsTheValuesAndTheStarKeepsTheFavourite() throws Exception {
        TestApp.registerAndSync();
        openStationsTab();
        click("Region 1");
        waitForText("Station One");
        click("Station One");
        List<String> texts = waitForText("Station details");
        assertTrue(MainScreens.fragment(main) instanceof StationDetailFragment);
        assertTrue(texts.containsAll(Arrays.asList("Station One", "14.01.2025 07:00", "Show image")));
        String[] rows = {"Altitude", "2100 m", "Snow depth", "150 cm", "New snow 24 h", "5 cm", "New snow 48 h", "12 cm",
                "New snow 72 h", "20 cm", "Air temperature", "-4.5 °C", "Air temperature min.", "-9.5 °C",
                "Air temperature max.", "-1.0 °C", "Wind direction", "270°", "Wind speed", "15 km/h", "Gusts", "42 km/h"};
        // The rows are compared from Altitude on as a slice the length of rows. The slice is
        // clamped to the list's end, so a short list fails the equality instead of throwing.
        int at = texts.indexOf("Altitude");
        assertEquals(Arrays.asList(rows), texts.subList(at, Math.min(texts.size(), at + rows.length)));

        View star = main.findViewById(R.id.favorite);
        // The star toggles. The first click stores Station One's id "101" under KEY_FAVORITES, and
        // the second click removes it again.
        star.performClick();
        assertEquals(Collections.singleton("101"), storedFavourites());
        star.performClick();
        assertTrue(storedFavourites().isEmpty());
    }

    @Test
    public void favouritesShowTheEmptyViewUntilAStationIsStarred() throws Exception {
        TestApp.registerAndSync();
        openStationsTab();
        click("Favourites");
        List<String> texts = waitForText("No favourite stations yet");
        assertFalse(texts.contains("Station Two"));

        click("List");
        click("Region 1");
        waitForText("Station Two");
        click("Station Two");
        waitForText("Station details");
        main.findViewById(R.id.favorite).performClick();
        main.onBackPressed();
        // Waits until Show image is gone, so the detail has closed before the next back press
        // returns to the hub.
        Screens.waitForText(main, "Show image", false);
        main.onBackPressed();
        waitForText("Region 2");
        click("Favourites");
        texts = waitForText("Station Two");
        assertFalse(texts.contains("No favourite stations yet"));
    }

    private void openStationsTab() {
        // Starts the main screen on tab 1 and keeps it in main for the helpers.
        main = MainScreens.start(1).get();
    }

    private void setPosition() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(LAT);
        location.setLongitude(LON);
        // The current time makes the fix fresh. simulateLocation notifies registered listeners and
        // also sets the last known location.
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    private Set<String> storedFavourites() {
        // A missing key yields an empty set, so emptiness after unstarring is asserted rather than
        // null.
        return PreferenceHelper.getSharedPreferences(app).getStringSet("KEY_FAVORITES", Collections.<String>emptySet());
    }

    private static Station station(long id) {
        return ((com.ixberia.android.lawine.persistence.LawinePersistenceService) Config.getPersistenceService()).getStation(id);
    }

    private GoogleMap map() throws Exception {
        StationsMapFragment fragment = null;
        // If several map pages are attached, the last one found is used. The assertion fails if
        // none is attached.
        for (Fragment child : MainScreens.fragment(main).getChildFragmentManager().getFragments()) {
            if (child instanceof StationsMapFragment) {
                fragment = (StationsMapFragment) child;
            }
        }
        assertNotNull("map page", fragment);
        final GoogleMap[] map = new GoogleMap[1];
        // The map arrives through a callback, so a one-element array carries it out while the wait
        // polls for up to 5 s.
        fragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map[0] = googleMap;
            }
        });
        assertTrue(TestApp.waitFor(Duration.ofSeconds(5), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return map[0] != null;
            }
        }));
        return map[0];
    }

    private static List<String> stationsIn(List<String> texts) {
        List<String> stations = new ArrayList<String>();
        for (String text : texts) {
            // Repeated names are skipped, so each station counts once, in the order it first
            // appears.
            if (text.startsWith("Station ") && !stations.contains(text)) {
                stations.add(text);
            }
        }
        return stations;
    }

    /** Waits until the window shows the text; returns what it shows. */
    private List<String> waitForText(String text) throws Exception {
        // true waits for the text to appear, and detailShowsTheValuesAndTheStarKeepsTheFavourite's
        // back press uses false to wait for it to disappear.
        return Screens.waitForText(main, text, true);
    }

    private void click(String text) throws Exception {
        // Searches the whole decor view, so tab labels and list rows can be clicked the same way.
        Screens.click(main.getWindow().getDecorView(), text);
    }
}
