/*
 * Checks the tools tab of the main screen and the activities its entries start, using shadow
 * sensor, location and package managers. setUp opens the click lock, creates an accelerometer and
 * a magnetometer without registering them, syncs test data and starts the main screen at tab 3.
 * Each test then opens a tool through openTool, which taps the entry by its label and builds the
 * started activity from the recorded intent. Sensor readings come from heading and slope, which
 * compute raw vectors from an angle, and GPS fixes come from position, which also runs the main
 * looper past the update interval.
 */
package com.ixberia.android.lawine.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberia.android.lawine.R;
import com.ixberia.android.lawine.Screens;
import com.ixberia.android.lawine.TestApp;
import com.ixberia.android.lawine.ui.view.CameraView;
import com.ixberia.android.lawine.util.PreferenceHelper;
import com.ixberia.persistence.requery.RequeryPersistenceService;
import com.ixberia.rgc.android.Config;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The tools tab and its tools: emergency call, compass, altimeter, slope meter, and the
 * checklists.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    private Application app;
    private MainActivity main;
    /**
     * Shadow of the application's sensor manager. Tests add sensors to it before opening a tool
     * and send events through it to the tool's listeners.
     */
    private ShadowSensorManager sensors;
    private Sensor accelerometer;
    private Sensor magnetometer;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Fixes the number and date formats, such as the grouping comma in "1,235 m" checked by
        // the altimeter test.
        Locale.setDefault(Locale.US);
        // Robolectric keeps static fields between tests: open ButterKnife's click lock that a test
        // which ended right after a click leaves shut
        MainScreens.allowClicks();
        sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        // Both sensors are made here but added only in the tests that need them, so a test that
        // adds none sees a device without them.
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        TestApp.registerAndSync();
        // Tab 3 is the tools tab, the same tab the start menu's tools tile selects.
        main = MainScreens.start(3).get();
    }

    @Test
    public void emergencyCallDialsTheNumbersAndOpensOrInstallsTheRescueApp() throws Exception {
        Activity call = openTool("Emergency call", EmergencyCallActivity.class);
        assertTrue(Screens.visibleTexts(call).containsAll(Arrays.asList("European emergency number", "Alpine rescue", "Emergency app")));

        // The emergency number tap gives a chooser titled "Open with", and the dial intent is the
        // one it offers.
        Intent chooser = tap(call, R.id.euroEmergency);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Open with", String.valueOf(chooser.getCharSequenceExtra(Intent.EXTRA_TITLE)));
        Intent dial = MainScreens.offered(chooser);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:112", dial.getDataString());
        // The rescue number also comes as a chooser, and its dial intent is read straight from
        // EXTRA_INTENT.
        dial = tap(call, R.id.alpineRescue).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("tel:140", dial.getDataString());

        // With no app installed, the tap sends a store details intent. Once an activity with a
        // MAIN/LAUNCHER filter exists in the rescue app's package, the same tap starts that
        // activity instead.
        assertEquals("market://details?id=at.tirol_notfall", tap(call, R.id.downloadApp).getDataString());
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        ComponentName rescue = new ComponentName("at.tirol_notfall", "at.tirol_notfall.Start");
        packages.addActivityIfNotPresent(rescue);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(rescue, launcher);
        assertEquals(rescue, tap(call, R.id.downloadApp).getComponent());
    }

    @Test
    public void compassShowsItsUsageThenTheHeading() throws Exception {
        // Both sensors must be present, or the compass shows its no-sensor dialog instead, as the
        // third compass test shows.
        sensors.addSensor(accelerometer);
        sensors.addSensor(magnetometer);
        Activity compass = openTool("Compass", CompassActivity.class);
        assertTrue(Screens.visibleTexts(compass).contains("Using the compass"));
        assertEquals("no 'do not show again' on the first start", View.GONE, compass.findViewById(R.id.checkBox).getVisibility());
        compass.findViewById(R.id.close).performClick();
        // Idles one second so whatever the close starts has finished before the overlay's
        // visibility is read.
        TestApp.idleFor(1000);
        assertEquals(View.GONE, compass.findViewById(R.id.info_overlay).getVisibility());

        // The heading is shown rounded rather than cut off: 271.6 becomes 272, not 271.
        heading(271.6);
        assertEquals("272°", text(compass, R.id.degrees));
        assertEquals("W", text(compass, R.id.direction));
    }

    @Test
    public void compassNamesTheMainDirections() throws Exception {
        sensors.addSensor(accelerometer);
        sensors.addSensor(magnetometer);
        Activity compass = openTool("Compass", CompassActivity.class);
        // The eight names start at north and go clockwise in 45-degree steps, with O for east.
        // Each heading is one degree past a main direction: 1, 46, 91, up to 316.
        String[] letters = {"N", "NO", "O", "SO", "S", "SW", "W", "NW"};
        for (int i = 0; i < letters.length; i++) {
            heading(i * 45 + 1);
            assertEquals((i * 45 + 1) + "°", text(compass, R.id.degrees));
            assertEquals(letters[i], text(compass, R.id.direction));
        }
    }

    @Test
    public void compassWithoutSensorsSaysSoAndCloses() throws Exception {
        // No sensors were added, so opening the compass shows a dialog, and its Close button
        // finishes the activity.
        Activity compass = openTool("Compass", CompassActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        View root = dialog.getWindow().getDecorView();
        assertTrue(Screens.visibleTexts(root).contains("This device has no compass sensor."));
        Screens.click(root, "Close");
        assertTrue(compass.isFinishing());
    }

    @Test
    public void altimeterShowsAltitudeTimeAndPosition() throws Exception {
        // Location is already allowed when the tool opens.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity altimeter = openTool("Altimeter", AltimeterActivity.class);
        assertTrue(Screens.visibleTexts(altimeter).contains("Determining position…"));
        long time = System.currentTimeMillis();
        // 47.2625 degrees is 47° 15' 45'': 0.2625 × 60 = 15.75 minutes, and 0.75 × 60 = 45
        // seconds. 11.3875 is 11° 23' 15''. Altitude 1234.6 rounds to 1,235 under the US locale.
        position(47.2625, 11.3875, 1234.6, time);
        assertEquals("1,235 m", text(altimeter, R.id.height));
        assertEquals(new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.US).format(new Date(time)), text(altimeter, R.id.date));
        assertEquals("47° 15' 45.00000''", text(altimeter, R.id.lat_val).trim());
        assertEquals("11° 23' 15.00000''", text(altimeter, R.id.lon_val).trim());
        assertFalse(Screens.visibleTexts(altimeter).contains("Determining position…"));

        // indoors the altitude stays 0: after the third such fix a hint
        for (int i = 1; i <= 3; i++) {
            assertNull(ShadowDialog.getLatestDialog());
            // Each fix has altitude 0 and differs from the one before by a thousandth of a degree
            // of longitude and three seconds of time. No dialog may show before the third.
            position(47.2625, 11.3875 + i / 1000.0, 0, time + i * 3000);
        }
        assertTrue(Screens.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("The altitude can only be determined outdoors, with a GPS position."));
    }

    @Test
    public void altimeterSaysSoWhenTheDeviceLocationIsOff() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The permission stays granted and only the location setting is off, so the failure dialog
        // comes from the disabled setting alone.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        openTool("Altimeter", AltimeterActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("the failure dialog shows", dialog);
        assertTrue(Screens.visibleTexts(dialog.getWindow().getDecorView()).contains(app.getString(R.string.error_position_could_not_be_determined)));
    }

    @Test
    public void tiltMeterShowsTheSlopeAndItsClass() throws Exception {
        sensors.addSensor(accelerometer);
        // A camera is declared so the device has one for the preview step at the end of this test.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        Activity tilt = openTool("Slope meter", TiltActivity.class);
        assertTrue(Screens.visibleTexts(tilt).contains("Using the slope meter"));
        // Ticking the box writes false under the tilt dialog key. The default of true in the read
        // makes a missing key fail the check.
        Screens.click(tilt.getWindow().getDecorView(), "Do not show again");
        assertFalse(PreferenceHelper.getSharedPreferences(app).getBoolean(PreferenceHelper.PREF_DIALOG_TILT, true));
        tilt.findViewById(R.id.close).performClick();
        TestApp.idleFor(1000);
        assertEquals(View.GONE, tilt.findViewById(R.id.info_overlay).getVisibility());

        // 32.6 rounds to 33 and lies inside the 30 to 35 band of the steep class.
        slope(32.6);
        assertEquals("33°", text(tilt, R.id.tilt));
        assertEquals("Steep (30° to 35°)", text(tilt, R.id.security_class));

        // the first tap asks for the camera; once it is granted, the preview comes on
        tilt.findViewById(R.id.camera_button).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(tilt).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), Arrays.asList(asked.requestedPermissions));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The permission is granted on the shadow app first, then the result is delivered by hand,
        // since Robolectric puts up no system dialog to answer.
        tilt.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue("the preview", ((ViewGroup) tilt.findViewById(R.id.frame)).getChildAt(0) instanceof CameraView);
    }

    @Test
    public void tiltClassesChangeAt30And35And40Degrees() throws Exception {
        sensors.addSensor(accelerometer);
        Activity tilt = openTool("Slope meter", TiltActivity.class);
        String[] classes = app.getResources().getStringArray(R.array.security_classes_text);
        double[] slopes = {29.95, 30.05, 34.95, 35.05, 39.95, 40.05};
        // Class indices fall as the slope rises: index 3 below 30, 2 from 30 up to 35, 1 from 35
        // up to 40, and 0 at 40.05. Each bound is probed 0.05 either side; for example, 34.95
        // stays in 2 and 35.05 moves to 1. 29.95 would show as 30° yet keeps index 3, so the class
        // is chosen from the unrounded slope.
        int[] expected = {3, 2, 2, 1, 1, 0};
        for (int i = 0; i < slopes.length; i++) {
            slope(slopes[i]);
            assertEquals(slopes[i] + "°", classes[expected[i]], text(tilt, R.id.security_class));
        }
    }

    @Test
    public void checkedChecklistItemStaysChecked() throws Exception {
        // The checklist screens are reached by tapping visible labels, waiting for each screen's
        // text before the next tap.
        Screens.click(main.getWindow().getDecorView(), "Checklists");
        waitForText("Tour planning");
        Screens.click(main.getWindow().getDecorView(), "Tour planning");
        waitForText("Set a turnaround time");
        Screens.click(main.getWindow().getDecorView(), "Set a turnaround time");
        assertTrue(checked("Set a turnaround time"));
        // the list binds the checked item's row to an unchecked item, as it does with a row that
        // scrolls out and comes back for another item
        View row = Screens.withText(main.getWindow().getDecorView(), "Set a turnaround time");
        // Climbs from the label to the view whose parent is the list, which is the row view that
        // has a view holder.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        RecyclerView list = (RecyclerView) row.getParent();
        View other = Screens.withText(list, "Read the avalanche report");
        while (other.getParent() != list) {
            other = (View) other.getParent();
        }
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(list.getChildViewHolder(row), list.getChildAdapterPosition(other));

        main.onBackPressed();
        // a new process reads the lists from the database, not from the cache
        ((RequeryPersistenceService) Config.getPersistenceService()).clearCache();
        // Waiting for "Equipment" makes sure the checklists screen shows again before the list is
        // reopened.
        waitForText("Equipment");
        Screens.click(main.getWindow().getDecorView(), "Tour planning");
        List<String> texts = waitForText("Set a turnaround time");
        assertTrue(checked("Set a turnaround time"));
        assertFalse(checked("Read the avalanche report"));
        // Checked items are listed before unchecked ones, so the ticked item must come first in
        // the visible texts.
        assertTrue("checked first: " + texts, texts.indexOf("Set a turnaround time") < texts.indexOf("Read the avalanche report"));
    }

    /** Taps the tool in the tools tab and starts the activity that it asks for. */
    private <T extends Activity> T openTool(String name, Class<T> type) throws Exception {
        // Waits until the label is visible so the click below finds it.
        waitForText(name);
        Screens.click(main.getWindow().getDecorView(), name);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull(name + " starts nothing", started);
        assertEquals(type.getName(), started.getComponent().getClassName());
        // The tool is built from the intent the tab sent, so whatever that intent carries reaches
        // it.
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /**
     * Taps a view and returns the intent the tap started, failing when none was recorded.
     */
    private static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // lets ButterKnife take clicks again
        MainScreens.idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", started);
        return started;
    }

    /** The device lies flat with its top towards the heading, in degrees from magnetic north. */
    private void heading(double degrees) {
        // The device is flat with gravity along +z. The field's horizontal part, (-20 sin θ, 20
        // cos θ), lies along device y only at 0 degrees; at 90 it is (-20, 0), so the top faces
        // east. The z value of -40 is the same for every heading.
        double rad = Math.toRadians(degrees);
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(magnetometer)
                .setValues(new float[]{(float) (-20 * Math.sin(rad)), (float) (20 * Math.cos(rad)), -40f}).build(), magnetometer);
        // The same flat reading is sent four times, after the magnetic one, so the compass works
        // from the two values this method set.
        for (int i = 0; i < 4; i++) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setValues(new float[]{0f, 0f, 9.81f}).build(), accelerometer);
        }
    }

    /** The device stands on its edge on a slope of the given degrees. */
    private void slope(double degrees) {
        // Gravity is split between x and y: at 0 degrees it is all on x, and at 90 all on -y. For
        // example, 30 degrees gives x 8.50 and y -4.905, and the angle from the x axis is the
        // slope.
        double rad = Math.toRadians(degrees);
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{(float) (9.81 * Math.cos(rad)), (float) (-9.81 * Math.sin(rad)), 0f}).build(), accelerometer);
    }

    private void position(double lat, double lon, double altitude, long time) throws Exception {
        // A GPS fix with latitude, longitude, altitude and time; the altimeter shows that time as
        // the date of the reading.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAltitude(altitude);
        location.setTime(time);
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        // the next fix comes after the update interval
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** The check box in the row of the label. */
    private boolean checked(String label) {
        // Climbs from the label to the nearest ancestor that holds a view with the checkbox id,
        // which is the row.
        View row = Screens.withText(main.getWindow().getDecorView(), label);
        while (row.findViewById(R.id.checkbox) == null) {
            row = (View) row.getParent();
        }
        return ((CheckBox) row.findViewById(R.id.checkbox)).isChecked();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private List<String> waitForText(String text) throws Exception {
        // The returned list holds the visible texts in screen order, which the checklist test uses
        // to compare positions.
        return Screens.waitForText(main, text, true);
    }
}
