/*
 * Drives synced content through the main activity under Robolectric with native graphics. Each
 * test registers and syncs, opens the main screen, then taps entries by their visible text and
 * checks which fragment is shown, what its views hold and which intent was started. Screens under
 * the wiki's equipment menu share openEquipment. The member area's menu is taken from persistence
 * and run through the action helper rather than tapped. Started intents are read from the
 * activity's shadow, dialogs from ShadowDialog and toasts from ShadowToast, so a check for "no
 * intent" holds only once earlier intents have been consumed.
 */
package com.ixberia.navigation_bottom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ixberia.android.lawine.R;
import com.ixberia.android.lawine.TestApp;
import com.ixberia.android.lawine.ui.activity.MainActivity;
import com.ixberia.android.lawine.ui.activity.MainScreens;
import com.ixberia.android.lawine.ui.fragment.YoutubeBannerTextFragment;
import com.ixberia.android_base_lib.util.FileHelper;
import com.ixberia.navigation_bottom.fragment.BannerTextActionFragment;
import com.ixberia.navigation_bottom.fragment.GalleryScreenFragment;
import com.ixberia.navigation_bottom.fragment.ImageScreenFragment;
import com.ixberia.navigation_bottom.fragment.PDFFragment;
import com.ixberia.navigation_bottom.fragment.PoiContainerFragment;
import com.ixberia.navigation_bottom.fragment.PoiDetailFragment;
import com.ixberia.parser.android.model.action.CallAction;
import com.ixberia.parser.android.model.action.MapAction;
import com.ixberia.parser.android.model.action.PlayStoreAction;
import com.ixberia.parser.android.model.action.TabAction;
import com.ixberia.parser.android.model.screen.MenuScreen;
import com.ixberia.parser.android.model.screen.PDFScreen;
import com.ixberia.rgc.android.Config;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.FileInputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * The generic screens and actions of synced content, as the main screen shows and runs them: from
 * the wiki's equipment menu, the blog, the legal notes and the member area's menu.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FragmentNavigationActivityTest {

    /**
     * Application context, used to resolve string resources and to find the local copies of synced
     * files.
     */
    private Context app;
    private MainActivity main;

    @Before
    public void syncAndOpenMore() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The sync runs before the activity opens, so the stored content the taps look for is
        // already there.
        TestApp.registerAndSync();
        main = MainScreens.open(4);
    }

    @Test
    public void menuShowsItsBannerAndItems() throws Exception {
        openEquipment();
        // Compared as an ordered list, so a change in the order of the items fails this test as
        // surely as a missing item would.
        assertEquals(Arrays.asList("Equipment guide (PDF)", "Photo", "Gallery", "Packing advice", "Huts", "Huts on the map"), MainScreens.texts(main));
        assertTrue("banner", MainScreens.imageShown((ImageView) main.findViewById(R.id.banner)));
    }

    @Test
    public void galleryShowsTheTappedPicture() throws Exception {
        openEquipment();
        MainScreens.tap(main, "Gallery");
        assertTrue(MainScreens.shown(main) instanceof GalleryScreenFragment);
        // Final because the anonymous Callable below reads it.
        final ImageView picture = main.findViewById(R.id.imageView);
        RecyclerView thumbs = main.findViewById(R.id.scroll_gallery_view);
        // The gallery holds three pictures, one thumbnail each.
        assertEquals(3, thumbs.getAdapter().getItemCount());
        assertTrue(MainScreens.imageShown(picture));
        assertSamePicture("gallery-1.jpg", picture.getDrawable());

        // Kept so the wait below can tell when the picture has changed. The check compares by
        // identity, so only a new drawable counts.
        final Drawable first = picture.getDrawable();
        // The child at index 1 is the second thumbnail, which is why gallery-2.jpg is expected
        // afterwards.
        thumbs.getChildAt(1).performClick();
        // The picture loads asynchronously, so the condition is polled for up to 10 seconds
        // instead of being checked once.
        assertTrue(TestApp.waitFor(Duration.ofSeconds(10), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return picture.getDrawable() != null && picture.getDrawable() != first;
            }
        }));
        assertSamePicture("gallery-2.jpg", picture.getDrawable());
    }

    @Test
    public void pdfShowsTheDownloadedFileAndSharesIt() throws Exception {
        openEquipment();
        MainScreens.tap(main, "Equipment guide (PDF)");
        assertTrue(MainScreens.shown(main) instanceof PDFFragment);
        // The downloaded guide has exactly one page.
        assertEquals(1, ((PDFView) main.findViewById(R.id.pdfView)).getPageCount());

        assertNotNull("share offered", ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.share));
        // Runs the toolbar's share item; its intent is then read from the shadow's queue of
        // started activities.
        shadowOf(main).clickMenuItem(R.id.share);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("application/pdf", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.ixberia.android.lawine.provider", stream.getAuthority());
        // The URI is the failure message, so a wrong path shows in the report.
        assertTrue(stream.toString(), stream.getPath().endsWith(".pdf"));
        // Bit test on the intent flags: the receiver needs read permission on the provider's URI
        // to open the file.
        assertTrue("readable by the receiver", (share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void pdfLoadedOnDemandIsDownloadedWhenOpened() throws Exception {
        // The third entry (index 2) of the member area's menu; the cast fails if that entry is not
        // a PDF screen.
        PDFScreen notes = (PDFScreen) memberArea().getMenuItems().get(2).getScreen();
        // A null result means no local file exists yet for the URL. The assertion later in this
        // test checks that the opened screen created one.
        assertNull("not loaded by the sync", FileHelper.existsResourceFileFor(main, notes.getUrl()));
        // Running the menu screen as an action opens it, since members reach it from a tab rather
        // than from the start menu.
        Config.getActionHelper().doAction(memberArea());
        MainScreens.tap(main, "Member notes (PDF)");
        assertTrue(MainScreens.shown(main) instanceof PDFFragment);
        final PDFView pdf = main.findViewById(R.id.pdfView);
        // The file is fetched only now, so the test polls for up to 20 seconds until the one-page
        // document is rendered.
        assertTrue("downloaded and shown", TestApp.waitFor(Duration.ofSeconds(20), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pdf.getPageCount() == 1;
            }
        }));
        assertNotNull(FileHelper.existsResourceFileFor(main, notes.getUrl()));
    }

    @Test
    public void pdfLeftWhileItIsDownloadedIsLeftWithoutACrash() throws Exception {
        // Background tasks are collected here instead of being run, so the download stays pending
        // until the test runs it.
        final List<Runnable> downloads = new ArrayList<Runnable>();
        // With this executor, an AsyncTask started by the PDF screen only queues its work in the
        // list above.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable download) {
                downloads.add(download);
            }
        });
        Config.getActionHelper().doAction(memberArea());
        MainScreens.tap(main, "Member notes (PDF)");
        assertTrue(MainScreens.shown(main) instanceof PDFFragment);
        // Opening the screen queued exactly one background task, the download.
        assertEquals(1, downloads.size());
        // the file arrives, and the user goes back before the screen hears of it
        downloads.get(0).run();
        main.onBackPressed();
        // Applies the back navigation now, so the check below sees the fragment that is shown
        // afterwards.
        main.getSupportFragmentManager().executePendingTransactions();
        assertFalse(MainScreens.shown(main) instanceof PDFFragment);
    }

    @Test
    public void webScreenOpensTheBrowser() throws Exception {
        MainScreens.tap(main, "Blog");
        MainScreens.tap(main, "Web page");
        // A web screen hands its page to another app through a VIEW intent rather than showing it
        // itself.
        assertBrowser(MainScreens.started(main), "/res/info.html");
    }

    @Test
    public void poiListOpensTheDetailWhoseActionsShowTheMapAndTheRoute() throws Exception {
        openEquipment();
        MainScreens.tap(main, "Huts");
        assertTrue(MainScreens.shown(main) instanceof PoiContainerFragment);
        List<String> list = MainScreens.texts(main);
        assertTrue(list.toString(), list.containsAll(Arrays.asList("Hut A", "Hut B")));

        MainScreens.tap(main, "Hut B");
        assertTrue(MainScreens.shown(main) instanceof PoiDetailFragment);
        List<String> detail = MainScreens.texts(main);
        assertTrue(detail.toString(), detail.containsAll(Arrays.asList("Hut B", "Placeholder description of hut B.", app.getString(R.string.showInMap), app.getString(R.string.routeToPoi))));

        // (the list asked for the location permission)
        while (shadowOf(main).getNextStartedActivity() != null) {
            continue;
        }
        // Earlier started activities, such as the permission request, were consumed by the loop
        // above. The null check at the end of this step therefore refers only to what "show in
        // map" starts.
        MainScreens.tap(main, app.getString(R.string.showInMap));
        // The map sits in a bottom sheet that this action expands.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(main.findViewById(R.id.bottomSheet)).getState());
        // Only the tapped hut's marker is placed, not those of the whole list.
        assertEquals(Arrays.asList("Hut B"), markers((MapView) main.findViewById(R.id.mapView)));
        assertNull("shown here, not in another app", shadowOf(main).getNextStartedActivity());

        MainScreens.tap(main, app.getString(R.string.routeToPoi));
        Intent route = MainScreens.started(main);
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        // The coordinates are written with six decimals, for example 47.32 becomes 47.320000.
        assertTrue(route.getDataString(), route.getDataString().endsWith("destination=47.320000,11.620000"));
    }

    @Test
    public void poiMapShowsTheMarkersAndOpensTheDetail() throws Exception {
        openEquipment();
        MainScreens.tap(main, "Huts on the map");
        assertTrue(MainScreens.shown(main) instanceof PoiContainerFragment);
        // A map-only container hides the tab layout instead of offering a list tab.
        assertEquals("the map alone, without the list tab", View.GONE, main.findViewById(R.id.tabLayout).getVisibility());
        // A one-element array lets the anonymous callback hand the map out, because captured
        // locals must be effectively final.
        final GoogleMap[] map = new GoogleMap[1];
        ((MapView) main.findViewById(R.id.mapView)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map[0] = googleMap;
            }
        });
        // Lets the main looper run, so the map callback above has set map[0] before it is read.
        MainScreens.idle();
        assertEquals(1, map[0].getMarkers().size());
        Marker hut = map[0].getMarkers().get(0);
        assertEquals("Hut C", hut.getTitle());
        // A click on the marker opens its info window, and a click on the window opens the detail
        // of that point.
        map[0].clickMarker(hut);
        map[0].clickInfoWindow(hut);
        assertTrue(MainScreens.shown(main) instanceof PoiDetailFragment);
        assertTrue(MainScreens.texts(main).contains("Placeholder description of hut C."));
    }

    @Test
    public void bannerTextButtonOpensItsImageScreen() throws Exception {
        openEquipment();
        MainScreens.tap(main, "Packing advice");
        assertTrue(MainScreens.shown(main) instanceof YoutubeBannerTextFragment);
        List<String> shown = MainScreens.texts(main);
        // Exactly two texts are shown: the body and the button label.
        assertEquals(2, shown.size());
        // The body runs from the advice text to its last list item in one view, so both ends are
        // checked.
        assertTrue(shown.get(0), shown.get(0).startsWith("Placeholder advice.") && shown.get(0).endsWith("Second item"));
        assertEquals("Show photo", shown.get(1));
        // the button's target: an image screen
        MainScreens.tap(main, "Show photo");
        assertTrue(MainScreens.shown(main) instanceof ImageScreenFragment);
        assertTrue(MainScreens.imageShown((ImageView) main.findViewById(R.id.imageView)));
    }

    @Test
    public void bannerTextActionScreenListsItsActions() throws Exception {
        MainScreens.tap(main, "Blog");
        MainScreens.tap(main, "Entry of 14 January");
        assertTrue(MainScreens.shown(main) instanceof BannerTextActionFragment);
        assertEquals(Arrays.asList("Placeholder blog text.\n\nSecond placeholder paragraph.", "Read more", "Write to the author", "Call the mountain rescue"), MainScreens.texts(main));
        MainScreens.tap(main, "Read more");
        assertBrowser(MainScreens.started(main), "/res/info.html");
    }

    @Test
    public void actionScreenOffersItsActionsAndRunsTheChosenOne() throws Exception {
        // The labels in the order the dialog offers them. Each choice closes the dialog and may
        // leave the screen, so the member area is run again for every label.
        List<String> labels = Arrays.asList("Call the office", "Write to the office", "Open the information page", "Show the danger levels", "Share");
        for (String label : labels) {
            Config.getActionHelper().doAction(memberArea());
            MainScreens.tap(main, "Contacts");
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            List<String> offered = MainScreens.texts(dialog.getWindow().getDecorView());
            // Only the last labels.size() entries are compared, so other texts in the dialog, such
            // as a title, may come before them. For example, with 7 texts found, the list compared
            // is subList(2, 7).
            assertEquals(labels, offered.subList(offered.size() - labels.size(), offered.size()));
            MainScreens.tap(dialog.getWindow().getDecorView(), label);
            assertTrue("closed", !dialog.isShowing());
            // "Show" opens a screen inside the app and starts no intent, so the intent checks are
            // skipped for it.
            if (label.startsWith("Show")) {
                assertTrue(MainScreens.shown(main) instanceof YoutubeBannerTextFragment);
                assertEquals(Arrays.asList("Placeholder overview of the danger levels."), MainScreens.texts(main));
                continue;
            }
            Intent started = MainScreens.started(main);
            // The kind of intent expected is chosen by the label's first word.
            if (label.startsWith("Call")) {
                assertEquals(Intent.ACTION_DIAL, started.getAction());
                assertEquals("tel:+4312345678", started.getDataString());
            } else if (label.startsWith("Write")) {
                assertEquals(Intent.ACTION_SEND, started.getAction());
                assertEquals("message/rfc822", started.getType());
                assertEquals(Arrays.asList("office@example.org"), Arrays.asList(started.getStringArrayExtra(Intent.EXTRA_EMAIL)));
                assertEquals("Placeholder subject", started.getStringExtra(Intent.EXTRA_SUBJECT));
                assertEquals("Placeholder message.", started.getStringExtra(Intent.EXTRA_TEXT));
            } else if (label.startsWith("Open")) {
                assertBrowser(started, "/res/info.html");
            } else {
                assertEquals(Intent.ACTION_SEND, started.getAction());
                assertEquals("Placeholder text to share.", started.getStringExtra(Intent.EXTRA_TEXT));
            }
        }

        // one action runs at once, without the dialog
        Config.getActionHelper().doAction(memberArea());
        // Dialogs are compared by identity: if a new dialog had opened, the latest one would
        // differ from this one.
        Dialog before = ShadowDialog.getLatestDialog();
        MainScreens.tap(main, "Website");
        assertTrue("no dialog", ShadowDialog.getLatestDialog() == before);
        assertBrowser(MainScreens.started(main), "/res/info.html");
    }

    @Test
    public void mapStoreAndTabActions() {
        // Built in code rather than synced: the actions below are created through the persistence
        // service and run directly.
        MapAction place = Config.getPersistenceService().createMapAction();
        place.setLat(47.25);
        place.setLon(11.4);
        place.setLabel("Hut");
        Config.getActionHelper().doAction(place);
        MainScreens.idle();
        // Both coordinates are formatted with six decimals in the geo URI: 47.25 becomes
        // 47.250000, and the label is added in parentheses.
        assertEquals("geo:47.250000,11.400000?q=47.250000,11.400000(Hut)", MainScreens.started(main).getDataString());

        PlayStoreAction store = Config.getPersistenceService().createPlayStoreAction();
        store.setPackageName("org.example.app");
        Config.getActionHelper().doAction(store);
        MainScreens.idle();
        assertEquals("market://details?id=org.example.app", MainScreens.started(main).getDataString());

        TabAction tab = Config.getPersistenceService().createTabAction();
        // A tab action for the BLOG connector, run from here, is reported in a toast as unhandled.
        tab.setConnectorId("BLOG");
        Config.getActionHelper().doAction(tab);
        MainScreens.idle();
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Unhandled action"));
        // The unhandled tab action starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void numbersFromFourDigitsAreDialledWithAPlus() throws Exception {
        MainScreens.tap(main, "Blog");
        MainScreens.tap(main, "Entry of 14 January");
        MainScreens.tap(main, "Call the mountain rescue");
        // The number 140 has three digits, so it is dialled without a plus.
        assertEquals("tel:140", MainScreens.started(main).getDataString());

        List<String> dialled = new ArrayList<String>();
        // The boundary: 999 has three digits and gives tel:999, while 1000 has four and gives
        // tel:+1000.
        for (long phone : new long[]{999, 1000}) {
            CallAction call = Config.getPersistenceService().createCallAction();
            call.setPhone(phone);
            Config.getActionHelper().doAction(call);
            MainScreens.idle();
            dialled.add(MainScreens.started(main).getDataString());
        }
        assertEquals(Arrays.asList("tel:999", "tel:+1000"), dialled);
    }

    /**
     * Opens the equipment menu within the wiki tab. Tests that need it call it before their own
     * taps.
     */
    private void openEquipment() {
        MainScreens.tap(main, "Avalanche wiki");
        MainScreens.tap(main, "Equipment");
    }

    /** The member area's menu (shown in the tools tab of members). */
    private static MenuScreen memberArea() {
        // Looks up the content stored under KOMMISSAR and casts its screen; the cast fails if that
        // screen is not a menu.
        return (MenuScreen) Config.getPersistenceService().getContent("KOMMISSAR").getScreen();
    }

    private static void assertBrowser(Intent intent, String path) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString(), intent.getDataString().endsWith(path));
    }

    /**
     * Returns the titles of the markers on the map. The list stays empty if the map callback has
     * not run by the time idle returns.
     */
    private static List<String> markers(MapView view) {
        final List<String> titles = new ArrayList<String>();
        view.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap map) {
                for (Marker marker : map.getMarkers()) {
                    titles.add(marker.getTitle());
                }
            }
        });
        MainScreens.idle();
        return titles;
    }

    /** The shown picture is the server's file of that name (as downloaded by the sync). */
    private void assertSamePicture(String name, Drawable shown) throws Exception {
        // The cast assumes the view holds a BitmapDrawable, as a decoded picture does here.
        Bitmap bitmap = ((BitmapDrawable) shown).getBitmap();
        // Opens the local copy the sync stored for that server file.
        InputStream in = new FileInputStream(FileHelper.getLocalUri(app, "http://localhost:18089/res/" + name).getPath());
        Bitmap expected;
        try {
            expected = BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
        // Only the centre pixels are compared, for example (320, 240) for a 640 by 480 picture.
        // Because the position is taken from each bitmap's own size, a scaled copy of the file
        // still matches.
        assertEquals(name, expected.getPixel(expected.getWidth() / 2, expected.getHeight() / 2), bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
    }
}
