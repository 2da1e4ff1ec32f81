/*
 * Builds a small sync response by hand, parses it with the app's RGCParser and runs
 * LawineSyncRespModifier.modify over it. It then checks that the archive's day items became
 * AlbinaMainReport screens, each holding one SituationReport per region. The helpers day and
 * region write the menu-item XML for a bulletin day and for a region screen. reports flattens each
 * converted day into one string per region, so a single assertEquals compares ids, half-day
 * markers, levels and dates. The three days cover a half-day bulletin, a full-day bulletin and a
 * region without VALID_TO.
 */
package com.ixberia.android.lawine.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixberia.android.lawine.persistence.model.AlbinaArchive;
import com.ixberia.android.lawine.persistence.model.AlbinaMainReport;
import com.ixberia.android.lawine.persistence.model.SituationReport;
import com.ixberia.parser.android.model.SyncResponse;
import com.ixberia.parser.android.model.item.MenuItem;
import com.ixberia.parser.android.parser.RGCParser;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The bulletin days of a sync become reports: a day with forenoon and afternoon files is
 * daytime dependent, each region screen becomes a report marked forenoon, afternoon or full day
 * by its validity, with the day's dates; a day whose region cannot be read stays as it came.
 */
@RunWith(RobolectricTestRunner.class)
public class LawineSyncRespModifierTest {

    /**
     * Same shape as the date strings written into the XML, so a date formatted back with it can be
     * compared to the literal input text.
     */
    private static final String PATTERN = "yyyy-MM-dd'T'HH:mm:ss";

    @Test
    public void buildsTheReportsOfForenoonAfternoonAndFullDays() throws Exception {
        // The days are written newest first. The first day has R1, valid 00:00 to 12:00, and
        // R1_PM, valid 12:00 to midnight, each with a high and a low rating. The second has one
        // region with a single DANGER_RATING over a whole day. The third passes null as the end,
        // so region leaves out VALID_TO.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><synchResp xmlns:commons=\"c\" xmlns:xsi=\"x\" commons:protVersion=\"2.4\">"
                + "<content commons:connectorId=\"ALBINA_LAGEBERICHT_3\" commons:version=\"1\"><screen xsi:type=\"MenuScreen\">"
                + day("2025-02-03", "2025-02-02T16:00:00", "<property key=\"GEOJSON_URL_AM\">http://h/am.geojson</property>",
                        region("R1", "2025-02-03T00:00:00", "2025-02-03T12:00:00", "DANGER_RATING_HI", "3", "DANGER_RATING_LW", "2")
                        + region("R1_PM", "2025-02-03T12:00:00", "2025-02-04T00:00:00", "DANGER_RATING_HI", "4", "DANGER_RATING_LW", "3"))
                + day("2025-02-02", "2025-02-01T16:00:00", "", region("R1", "2025-02-02T00:00:00", "2025-02-03T00:00:00", "DANGER_RATING", "4", "", ""))
                + day("2025-02-01", "2025-01-31T16:00:00", "", region("R1", "2025-02-01T00:00:00", null, "DANGER_RATING", "1", "", ""))
                + "</screen></content></synchResp>";
        Context app = RuntimeEnvironment.getApplication();
        // The app's own parser reads the XML, so the modifier gets the same model objects that a
        // real sync would give it.
        SyncResponse sync = new RGCParser(app).parseSynchRespFromStream(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));

        // modify changes the response in place; the assertions below read the same SyncResponse
        // object.
        new LawineSyncRespModifier().modify(app, sync);

        // The content screen is now an AlbinaArchive whose menu items are the days in the order
        // written, so index 0 is 2025-02-03.
        List<MenuItem> days = ((AlbinaArchive) sync.getContents().get("ALBINA_LAGEBERICHT_3").getScreen()).getMenuItems();
        AlbinaMainReport halfDays = (AlbinaMainReport) days.get(0).getScreen();
        assertTrue(halfDays.isDayTimeDependent());
        // The report date is the day's REPORT_VALIDITY_DATE and the creation date is its
        // REPORT_CREATION_DATE, both as epoch millis.
        assertEquals(millis("2025-02-03T00:00:00"), (long) halfDays.getReportDate());
        assertEquals(millis("2025-02-02T16:00:00"), (long) halfDays.getCreationDate());
        // Each report takes the day's validity and creation dates, not its own VALID_FROM: R1_PM
        // shows 2025-02-03T00:00:00 although its region starts at 12:00. The levels come from
        // DANGER_RATING_HI and DANGER_RATING_LW, giving 3/2 for the forenoon and 4/3 for the
        // afternoon.
        assertEquals("[R1 am 3/2 2025-02-03T00:00:00 2025-02-02T16:00:00, R1_PM pm 4/3 2025-02-03T00:00:00 2025-02-02T16:00:00]",
                reports(halfDays).toString());

        AlbinaMainReport fullDay = (AlbinaMainReport) days.get(1).getScreen();
        assertFalse(fullDay.isDayTimeDependent());
        // A region with one DANGER_RATING of 4, valid from midnight to the next midnight, becomes
        // a full-day report fd with 4 as both its high and its low level.
        assertEquals("[R1 fd 4/4 2025-02-02T00:00:00 2025-02-01T16:00:00]", reports(fullDay).toString());

        assertFalse("a day whose region has no end stays unconverted", days.get(2).getScreen() instanceof AlbinaMainReport);
    }

    /**
     * Writes one bulletin day. The date serves as its label, its title and its validity date at
     * midnight. amProperties is pasted unchanged after GEOJSON_URL, so an empty string adds
     * nothing. regions is already-built region XML.
     */
    private static String day(String date, String created, String amProperties, String regions) {
        return "<menuItem><label>" + date + "</label><target xsi:type=\"MenuScreen\" commons:title=\"" + date + "\"><properties>"
                + "<property key=\"REPORT_VALIDITY_DATE\">" + date + "T00:00:00</property>"
                + "<property key=\"REPORT_CREATION_DATE\">" + created + "</property><property key=\"GEOJSON_URL\">http://h/" + date + ".geojson</property>" + amProperties
                + "</properties>" + regions + "</target></menuItem>";
    }

    /**
     * Writes one region screen. A null to leaves out VALID_TO, and an empty key2 leaves out the
     * second rating; this is how the full-day region and the unconvertible region are written.
     */
    private static String region(String id, String from, String to, String key1, String value1, String key2, String value2) {
        return "<menuItem><label>" + id + "</label><target xsi:type=\"CustomScreen\" commons:title=\"" + id + "\"><properties>"
                + "<property key=\"DYNAMIC_REGION_ID\">" + id + "</property>"
                + "<property key=\"VALID_FROM\">" + from + "</property>"
                + (to != null ? "<property key=\"VALID_TO\">" + to + "</property>" : "")
                + "<property key=\"" + key1 + "\">" + value1 + "</property>"
                + (key2.isEmpty() ? "" : "<property key=\"" + key2 + "\">" + value2 + "</property>")
                + "</properties></target></menuItem>";
    }

    /** Region id, half-day marker, levels high/low, validity and publishing date of each report. */
    private static List<String> reports(AlbinaMainReport day) {
        List<String> reports = new ArrayList<>();
        for (MenuItem item : day.getMenuItems()) {
            SituationReport report = (SituationReport) item.getScreen();
            // One string per region in menu order, for example "R1 fd 4/4 2025-02-02T00:00:00
            // 2025-02-01T16:00:00": id, marker, high/low, validity, publishing date.
            reports.add(report.getRegionId() + " " + report.getDayTimeMarker() + " " + report.getLevelHi() + "/" + report.getLevelLo()
                    + " " + new DateTime(report.getValidityDate()).toString(PATTERN) + " " + new DateTime(report.getPublishDate()).toString(PATTERN));
        }
        return reports;
    }

    private static long millis(String localDateTime) {
        // The text has no zone, so Joda-Time parses it in the default zone, the same zone that
        // reports uses to format the dates back.
        return DateTime.parse(localDateTime).getMillis();
    }
}
