/*
 * Starts from the start menu's current tile, builds the main screen from the started intent and
 * then moves between report days with the overview's previous and next buttons. After each step it
 * reads the visible day labels and the publishing line, the half-day switch of the shown map page,
 * and the validity date stored in the tag of the page's first polygon. The three test days are
 * ordered newest first. The oldest hides previous, the newest hides next, and the newest shows the
 * half-day switch while the middle day hides it.
 */
package com.ixberia.android.lawine.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.Polygon;
import com.ixberia.android.lawine.R;
import com.ixberia.android.lawine.TestApp;
import com.ixberia.android.lawine.ui.activity.MainActivity;
import com.ixberia.android.lawine.ui.activity.MainScreens;
import com.ixberia.android.lawine.ui.activity.StartMenuActivity;
import com.ixberia.android.lawine.util.Triple;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The bulletin (start menu tile "current", tab 0 of the main screen) shows one map page a
 * report day, with the days before and after to step to and the day's publishing date.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbinaOverviewFragmentTest {

    @Test
    public void showsOnePagePerReportDayWithPreviousAndNext() throws Exception {
        TestApp.registerAndSync();
        StartMenuActivity menu = Robolectric.buildActivity(StartMenuActivity.class).setup().get();
        menu.findViewById(R.id.currentContainer).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Lets the overview load its days before any label is read.
        TestApp.idleFor(600);
        View overview = MainScreens.fragment(main).getView();

        // the newest day, with the day before to go back to
        assertEquals("15.01.2025", text(overview, R.id.current));
        assertTrue(text(overview, R.id.currentCreationDate).startsWith("Published 14.01.2025 at "));
        assertEquals("14.01.2025", text(overview, R.id.previous));
        assertEquals(View.GONE, overview.findViewById(R.id.next).getVisibility());
        assertEquals("forenoon/afternoon switch", View.VISIBLE, Bulletin.page(main).getView().findViewById(R.id.radioGroup).getVisibility());
        // Each day's validity value is 86,400,000 ms, one day, more than the day before it.
        assertEquals("15 January", 1736899200000L, dayOf(Bulletin.page(main)));

        // Going back makes the former current day the next one, so next shows again.
        overview.findViewById(R.id.previous).performClick();
        TestApp.idleFor(600);
        assertEquals("14.01.2025", text(overview, R.id.current));
        assertTrue(text(overview, R.id.currentCreationDate).startsWith("Published 13.01.2025 at "));
        assertEquals("13.01.2025", text(overview, R.id.previous));
        assertEquals("15.01.2025", text(overview, R.id.next));
        assertEquals("a whole day", View.GONE, Bulletin.page(main).getView().findViewById(R.id.radioGroup).getVisibility());
        assertEquals("14 January", 1736812800000L, dayOf(Bulletin.page(main)));

        overview.findViewById(R.id.previous).performClick();
        TestApp.idleFor(600);
        assertEquals("13.01.2025", text(overview, R.id.current));
        assertEquals(View.GONE, overview.findViewById(R.id.previous).getVisibility());
        assertEquals("14.01.2025", text(overview, R.id.next));
        assertEquals("13 January", 1736726400000L, dayOf(Bulletin.page(main)));

        // Next moves one day forward, undoing a step back.
        overview.findViewById(R.id.next).performClick();
        TestApp.idleFor(600);
        assertEquals("14.01.2025", text(overview, R.id.current));
    }

    /**
     * Asserts the label is visible before reading it, so a hidden label fails the test instead of
     * giving its old text.
     */
    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        assertEquals(View.VISIBLE, view.getVisibility());
        return view.getText().toString();
    }

    /** The validity date that the page's regions lead to. */
    private static long dayOf(AlbinaMapFragment page) throws Exception {
        // Only the first polygon's tag is read, and its second part is taken as a long.
        Polygon region = Bulletin.map(page).getPolygons().get(0);
        return ((Triple<?, Long, ?>) region.getTag()).second;
    }
}
