/*
 * Tests the region report reached by clicking a point of area 1 on the bulletin map of tab 0, and
 * the screens that report starts. openReportOfArea1 opens tab 0 unless main is already set, clicks
 * the map at IN_AREA_1 and waits until the report's RecyclerView has rows. The tests then check
 * visible texts, persisted SituationReport data, started intents and the fragment shown. Tests
 * that first pick the forenoon on tab 0 set main themselves, so openReportOfArea1 reuses that
 * screen. The 360 by 1200 dp window gives room for the rows the tests expect among the visible
 * texts.
 */
package com.ixberia.android.lawine.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.ixberia.android.lawine.R;
import com.ixberia.android.lawine.Screens;
import com.ixberia.android.lawine.TestApp;
import com.ixberia.android.lawine.persistence.LawinePersistenceService;
import com.ixberia.android.lawine.persistence.model.SituationReport;
import com.ixberia.android.lawine.persistence.model.SituationReportEntity;
import com.ixberia.android.lawine.ui.activity.AudioPlayerActivity;
import com.ixberia.android.lawine.ui.activity.ImageActivity;
import com.ixberia.android.lawine.ui.activity.MainActivity;
import com.ixberia.android.lawine.ui.activity.MainScreens;
import com.ixberia.android_base_lib.util.FileHelper;
import com.ixberia.rgc.android.Config;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;
import java.util.List;

/**
 * A region's report opened by a tap on the bulletin map, with its header, rows and
 * downloaded images, and the region's earlier and later reports; a row's image full screen, the
 * full text and the audio bulletin; a report's summary card.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h1200dp")
public class SituationReportFragmentTest {

    /**
     * A point inside area 1 on the bulletin map. A click there must open the area 1 report.
     */
    private static final LatLng IN_AREA_1 = new LatLng(47.3, 10.9);
    /**
     * Midnight UTC of 15 January 2025 in milliseconds, the day passed to getSituationReportFor to
     * load REG1's report.
     */
    private static final long DAY_15_JANUARY = 1736899200000L;
    /**
     * The earlier and later links carry guillemets, so these strings must match the link labels
     * exactly.
     */
    private static final String EARLIER = "\u00ab Earlier";
    private static final String LATER = "Later \u00bb";

    private MainActivity main;

    @Test
    public void showsTheReportWithItsLevelsHeadlineRowsAndDownloadedImages() throws Exception {
        // a member also gets the forecast pictures
        TestApp.registerAsMemberAndSync();
        View report = openReportOfArea1();

        List<String> texts = Screens.visibleTexts(report);
        // containsAll ignores order and extra texts. The assertEquals on the recycler below checks
        // the rows' exact order.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("3 Considerable", "2 Moderate", "Above 1800m", "Below 1800m",
                "Placeholder headline for area 1", "Listen", "Read report")));
        assertTrue(texts.toString(), texts.contains("Published 14.01.2025 at 17:00"));
        assertEquals(Arrays.asList("Region details", "Danger level morning", "Danger level afternoon", "Main danger areas",
                "New snow", "Wind slab", "Pattern 1", "Pattern 2"), Screens.visibleTexts(report.findViewById(R.id.recyclerView)));

        Context app = RuntimeEnvironment.getApplication();
        // Loaded again from persistence for the "pm" half. Its region id carries the _PM suffix.
        SituationReport shown = ((LawinePersistenceService) Config.getPersistenceService()).getSituationReportFor("REG1", DAY_15_JANUARY, "pm");
        assertEquals("REG1_PM", shown.getRegionId());
        // Each of these sixteen picture urls must be set and already downloaded. A non-null local
        // Uri from FileHelper counts as a downloaded file.
        for (String picture : new String[]{shown.getRegionImage(), shown.getPicAM(), shown.getPicPM(), shown.getPicAspect(),
                shown.getPicSnowAbs(), shown.getPicSnowDif24(), shown.getPicSnowDif48(), shown.getPicSnowDif72(),
                shown.getPicTemp(), shown.getPicTempForecast12h(), shown.getPicTempForecast24h(), shown.getPicTempForecast36h(),
                shown.getPicWind(), shown.getPicWindForecast12h(), shown.getPicWindForecast24h(), shown.getPicWindForecast36h()}) {
            assertNotNull(picture);
            assertNotNull("downloaded " + picture, FileHelper.getLocalUri(app, picture));
        }
        // One url is also checked by its ending, tying the 24 h wind forecast to its file name.
        assertTrue(shown.getPicWindForecast24h().endsWith("/wind-forecast-24.png"));
    }

    @Test
    public void aWholeDayThatEndsAtAMonthsEndIsAllDay() throws Exception {
        TestApp.registerAndSync();
        LawinePersistenceService service = (LawinePersistenceService) Config.getPersistenceService();
        SituationReport shown = service.getSituationReportFor("REG1", DAY_15_JANUARY, "pm");
        // The stored report is edited to run from midnight on 28 February to midnight on 1 March
        // 2026, in the default zone: one whole day whose end falls in the next month. It is
        // written back through the data store before the screen loads it.
        shown.setValidFrom(new DateTime(2026, 2, 28, 0, 0).getMillis());
        shown.setValidTo(new DateTime(2026, 3, 1, 0, 0).getMillis());
        service.getDataStore().update((SituationReportEntity) shown);

        // The header must say All day for that span, even though its end lies in another month.
        assertShows(openReportOfArea1(), "15.01.2025, All day");
    }

    @Test
    public void aRowShowsItsImageFullScreen() throws Exception {
        TestApp.registerAndSync();
        View report = openReportOfArea1();

        ((View) Screens.withText(report, "Region details").getParent()).performClick();
        TestApp.idleFor(600);
        // The click hits the row, which is the text's parent. The idle lets it start ImageActivity
        // before the intent is read.
        Intent image = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), image.getComponent().getClassName());
        assertTrue(image.getStringExtra("KEY_URL").endsWith("/res/region-1.png"));
        // The intent is replayed into a real ImageActivity. The picture loads asynchronously, so
        // the test waits first for a drawable and then for the progress bar to be GONE.
        final ImageActivity activity = Robolectric.buildActivity(ImageActivity.class, image).setup().get();
        final ImageView picture = activity.findViewById(R.id.imageView);
        Bulletin.await("the picture", () -> picture.getDrawable());
        Bulletin.await("loaded", () -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE ? true : null);
        assertEquals("Region details", activity.getTitle().toString());
    }

    @Test
    public void readShowsTheFullTextWithItsSections() throws Exception {
        TestApp.registerAndSync();
        View report = openReportOfArea1();

        report.findViewById(R.id.readButton).performClick();
        TestApp.idleFor(600);
        assertTrue(MainScreens.fragment(main) instanceof SituationReportTextFragment);
        View text = MainScreens.fragment(main).getView();
        // Whitespace runs are collapsed and the ends trimmed, so line breaks between sections
        // don't matter. Only the headings and texts, in order, are checked.
        assertEquals("Travel advisory Placeholder advice text for area 1. Snowpack Placeholder snowpack text for area 1. "
                + "Tendency Placeholder tendency text for area 1.",
                ((TextView) text.findViewById(R.id.text)).getText().toString().replaceAll("\\s+", " ").trim());
        assertTrue(Screens.visibleTexts(text).contains("Placeholder headline for area 1"));
    }

    @Test
    public void listenPlaysTheAudioBulletin() throws Exception {
        TestApp.registerAndSync();
        View report = openReportOfArea1();

        report.findViewById(R.id.audioButton).performClick();
        Intent audio = shadowOf(main).getNextStartedActivity();
        assertEquals(AudioPlayerActivity.class.getName(), audio.getComponent().getClassName());
        String url = audio.getStringExtra("KEY_MEDIA_URL");
        assertTrue(url, url.endsWith("/res/bulletin.mp3"));

        Context app = RuntimeEnvironment.getApplication();
        // Registers media info for the url, 60000 ms long with no preparation delay, so
        // ShadowMediaPlayer can prepare and start that data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(url)), new ShadowMediaPlayer.MediaInfo(60000, 0));
        final ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        // The create listener captures the shadow of the player the activity makes, so the test
        // can read its state and data source.
        ShadowMediaPlayer.setCreateListener((MediaPlayer created, ShadowMediaPlayer shadow) -> player[0] = shadow);
        Robolectric.buildActivity(AudioPlayerActivity.class, audio).setup();
        Bulletin.await("playing", () -> player[0] != null && player[0].getState() == ShadowMediaPlayer.State.STARTED ? true : null);
        assertEquals(DataSource.toDataSource(app, Uri.parse(url)), player[0].getDataSource());
    }

    @Test
    public void earlierAndLaterStepToTheNeighbouringReportsOfTheRegion() throws Exception {
        TestApp.registerAndSync();
        main = Bulletin.openTab(0);
        // Choosing the forenoon on the bulletin page means the report opened next is the 15
        // January morning half, from 0 to 12 hours.
        Bulletin.page(main).getView().findViewById(R.id.forenoon).performClick();
        TestApp.idleFor(600);
        View report = openReportOfArea1();
        // hours prints the UTC hours in the default short time style, so the expected header
        // follows the JVM's locale and zone.
        String forenoon15 = "15.01.2025, " + hours(0) + " to " + hours(12);
        assertShows(report, forenoon15);

        // Stepping earlier reaches 14 January's all-day report, and later returns to the forenoon
        // of the 15th. Two steps earlier then reach the 13th's forenoon, which shows no Earlier
        // link.
        step(report, EARLIER);
        assertShows(report, "14.01.2025, All day", "3 Considerable", EARLIER, LATER);
        step(report, LATER);
        assertShows(report, forenoon15);
        step(report, EARLIER);
        step(report, EARLIER);
        assertShows(report, "Area 1, forenoon of 13 January", "5 Very high", LATER);
        assertTrue(!Screens.visibleTexts(report).contains(EARLIER));
    }

    @Test
    public void aReportCardShowsItsReportAgainWhenTheSystemRecreatesIt() throws Exception {
        TestApp.registerAndSync();
        SituationReport report = ((LawinePersistenceService) Config.getPersistenceService()).getSituationReportFor("REG1", DAY_15_JANUARY, "pm");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The card is added under a tag so the fragment that the system restores after recreate
        // can be found again.
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, SituationReportOverviewFragment.newInstance(report), "card").commitNow();
        // recreate destroys and rebuilds the activity. The restored card must still show its
        // report's headline.
        controller.recreate();
        MainScreens.idle();
        View card = controller.get().getSupportFragmentManager().findFragmentByTag("card").getView();
        assertEquals("Placeholder headline for area 1", ((TextView) card.findViewById(R.id.text)).getText().toString());
    }

    /**
     * Clicks the link with this exact text and idles 600 ms, so the neighbouring report shows in
     * the same view.
     */
    private static void step(View report, String link) throws Exception {
        Screens.withText(report, link).performClick();
        TestApp.idleFor(600);
    }

    /**
     * Passes when every text is visible, in any order. The failure message lists what was shown.
     */
    private static void assertShows(View view, String... texts) {
        List<String> shown = Screens.visibleTexts(view);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(texts)));
    }

    /** The time of day (UTC) as the report shows it. */
    private static String hours(int hour) {
        // The date is fixed to 15 January 2025 and only the hour varies. For example, hours(12)
        // prints 12:00 UTC in the JVM's default zone and short time style.
        return DateTimeFormat.shortTime().print(new DateTime(2025, 1, 15, hour, 0, DateTimeZone.UTC).getMillis());
    }

    /** Opens the bulletin (unless open) and taps area 1 on the map of the newest day; returns the report's view. */
    private View openReportOfArea1() throws Exception {
        // main is null unless the test already opened tab 0 itself, as the earlier-and-later test
        // does after choosing the forenoon.
        if (main == null) {
            main = Bulletin.openTab(0);
        }
        // Bulletin.map returns only after the map's polygons are drawn, so the click can hit area
        // 1.
        Bulletin.map(Bulletin.page(main)).clickAt(IN_AREA_1);
        TestApp.idleFor(600);
        assertTrue(MainScreens.fragment(main) instanceof SituationReportFragment);
        final View report = MainScreens.fragment(main).getView();
        // Rows appear only after the fragment shows, so await polls until the RecyclerView has
        // children.
        Bulletin.await("the report's rows", () -> ((RecyclerView) report.findViewById(R.id.recyclerView)).getChildCount() > 0 ? true : null);
        return report;
    }
}
