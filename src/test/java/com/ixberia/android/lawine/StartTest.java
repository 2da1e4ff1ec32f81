/*
 * Drives the app's start under Robolectric from the launcher intent to the start menu, checking
 * what each stage leaves behind. The first test resolves the single launcher activity and builds
 * it. It then keeps letting SyncManagerStandIn run whatever syncs were requested, recording each
 * new progress text, until the splash starts its next activity or shows a dialog. After that it
 * builds the next activity, waits for the synced banner image, and checks stored contents,
 * downloaded images and the client id in the preferences. The second test posts a failed sync end
 * event while the splash is stopped and expects the error dialog once the splash resumes.
 */
package com.ixberia.android.lawine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.SyncResult;
import android.util.Log;
import android.widget.ImageView;

import com.ixberia.android.lawine.ui.activity.LawineSplashActivity;
import com.ixberia.android.lawine.ui.activity.StartMenuActivity;
import com.ixberia.android_base_lib.util.FileHelper;
import com.ixberia.parser.android.model.item.MenuItem;
import com.ixberia.parser.android.model.screen.ImageScreen;
import com.ixberia.parser.android.model.screen.MenuScreen;
import com.ixberia.rgc.android.Config;
import com.ixberia.rgc.android.preferences.PreferenceHelper;
import com.ixberia.rgc.android.sync.SyncUtils;
import com.ixberia.rgc.android.sync.rgc.Synchronizer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Starts the app the way its host does: the stand-in content server, then the launcher activity
 * with the Application of the manifest, through the splash (registration and first sync with
 * progress) to the start menu. Each screen is printed (its visible texts) and saved as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    /**
     * The Application Robolectric created from the manifest, fetched again before each test by
     * startServer.
     */
    private Context app;
    private Screens screens;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The content server is started before any activity is built, since the splash registers
        // and syncs as soon as it is set up.
        TestApp.startServer();
        screens = new Screens();
    }

    @Test
    public void startsThroughTheSplashToTheStartMenu() throws Exception {
        assertTrue("Application from the manifest", app instanceof LawineApplication);

        // the launcher, as the home screen finds it
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // setPackage limits the query to the app's own activities, and the assertion after it
        // requires exactly one match.
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals("one launcher activity", 1, found.size());
        // Making the intent explicit and adding FLAG_ACTIVITY_NEW_TASK gives the splash the kind
        // of intent a home screen sends when it starts an app in a new task.
        launcher.setClassName(app, found.get(0).activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcherClass = (Class<? extends Activity>) Class.forName(found.get(0).activityInfo.name);
        assertEquals(LawineSplashActivity.class, launcherClass);

        // setup() takes the activity through create, start, post-create and resume and makes it
        // visible, so its views can be read right after.
        final ActivityController<? extends Activity> splashController = Robolectric.buildActivity(launcherClass, launcher).setup();
        final Activity splash = splashController.get();
        List<String> splashTexts = screens.show(splash, "splash");
        assertTrue("the splash shows its header", !splashTexts.isEmpty());

        // registration and first sync: the system would run the requested sync through the sync service
        final SyncManagerStandIn syncManager = new SyncManagerStandIn(app, SyncUtils.getAccount(app), SyncUtils.getContentAuthority(app));
        final List<String> phases = new ArrayList<String>();
        // Each poll runs any sync requested since the previous poll, so a request made during one
        // sync is run on a later poll; opened holds the outcome of the wait of up to 120 seconds.
        boolean opened = TestApp.waitFor(Duration.ofSeconds(120), new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                syncManager.runRequestedSyncs();
                // one picture per step of the progress ("Loading 3 of 34" and "Loading 4 of 34" are one step)
                List<String> info = Screens.visibleTexts(splash.findViewById(R.id.updateInfo));
                // Every run of digits becomes one #, so a counter such as 12 of 340 turns into #
                // of #. phases keeps the first text of each form, and an empty update text is
                // never counted.
                String phase = info.toString().replaceAll("[0-9]+", "#");
                if (!info.isEmpty() && !phases.contains(phase)) {
                    phases.add(phase);
                    screens.show(splash, "splash-sync");
                }
                // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity
                // below still returns it; a dialog also ends the wait, because a failed sync shows
                // one instead of moving on.
                return shadowOf(splash).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() != null;
            }
        });
        // The latest dialog is taken even if it was dismissed: only a showing one is pictured, but
        // any dialog at all fails the assertion below.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            screens.show(dialog.getWindow().getDecorView(), "dialog over the splash", "splash-dialog");
        }
        // On a timeout or a dialog, log entries of type Log.WARN or higher (warnings, errors,
        // asserts) are printed before the assertion fails, as the only clue to the cause.
        if (!opened || dialog != null) {
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                if (item.type >= Log.WARN) {
                    System.out.println(item);
                }
            }
        }
        assertTrue("the splash opens the next screen after the sync", opened && dialog == null);
        assertTrue("a sync ran through the sync service", syncManager.started > 0);
        for (SyncResult result : syncManager.finished) {
            System.out.println("  sync result: " + result);
            assertTrue("sync without errors: " + result, !result.hasError());
        }
        assertTrue("the splash showed the sync's progress", !phases.isEmpty());

        // the system starts the next activity and stops the splash, which has finished
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue("the splash finished", splash.isFinishing());
        // The order follows the system's: the splash is paused before the menu is created and
        // resumed, and stopped and destroyed only afterwards.
        splashController.pause();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> nextClass = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        assertEquals(StartMenuActivity.class, nextClass);
        ActivityController<? extends Activity> menuController = Robolectric.buildActivity(nextClass, next).setup();
        splashController.stop().destroy();
        final Activity menu = menuController.get();

        // the start menu shows an image of the synced splash images
        final ImageView adBanner = menu.findViewById(R.id.adBanner);
        // The banner's drawable may be set after setup returns, so it is polled for up to 30
        // seconds, and the screen is pictured once that wait ends either way.
        boolean imageShown = TestApp.waitFor(Duration.ofSeconds(30), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return adBanner.getDrawable() != null;
            }
        });
        List<String> menuTexts = screens.show(menu, "start-menu");
        assertTrue("the start menu shows its tiles", !menuTexts.isEmpty());
        assertTrue("the start menu shows a synced image", imageShown);

        // synced and locally built contents are stored, the images of the splash images are downloaded
        for (String id : new String[]{"STATUS", "ALBINA_LAGEBERICHT_3", "STATIONEN", "ADSSPLASH2017", "ID_TOOLS_LOCAL", "ID_MORE_LOCAL", "ID_BEOBACHTUNG_LOCAL"}) {
            assertNotNull("content " + id, Config.getPersistenceService().getContent(id));
        }
        // The cast fails the test if ADSSPLASH2017 is stored with another screen type; each of its
        // items must carry an ImageScreen.
        MenuScreen splashImages = (MenuScreen) Config.getPersistenceService().getContent("ADSSPLASH2017").getScreen();
        assertTrue("splash images", !splashImages.getMenuItems().isEmpty());
        for (MenuItem item : splashImages.getMenuItems()) {
            String url = ((ImageScreen) item.getScreen()).getUrl();
            // A non-null local URI for an image URL is taken as proof that the image was
            // downloaded.
            assertNotNull("downloaded " + url, FileHelper.getLocalUri(app, url));
        }

        // the registration has given the client its id
        final SharedPreferences preferences = PreferenceHelper.getSharedPreferences(app);
        // A missing client id reads as -1, and only a positive id counts; registration can finish
        // after the menu is up, so the id is polled for.
        assertTrue("registered", TestApp.waitFor(Duration.ofSeconds(30), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return preferences.getInt("PREF_CLIENT_ID_INT", -1) > 0;
            }
        }));
        System.out.println("client id " + preferences.getInt("PREF_CLIENT_ID_INT", -1));
        // The menu is taken down fully so that no activity of this test stays alive into the next
        // one.
        menuController.pause().stop().destroy();
    }

    @Test
    public void aSyncThatFailsWhileTheSplashIsAwayShowsItsErrorWhenTheSplashComesBack() throws Exception {
        // Built without an intent; setup() resumes it before it is sent to the background.
        ActivityController<LawineSplashActivity> splash = Robolectric.buildActivity(LawineSplashActivity.class).setup();
        // the user leaves the splash during the first sync, which then fails
        splash.pause().stop();
        // The failure arrives while the splash is stopped, so the check is that the dialog appears
        // after start and resume bring the splash back.
        Config.getBusProvider().post(new Synchronizer.SyncEndEvent(Synchronizer.SyncEndEvent.StatusCode.ERROR_UNKNOWN));

        splash.start().resume();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("the error dialog", dialog);
        // The error dialog must offer Retry among its visible texts.
        assertTrue(Screens.visibleTexts(dialog.getWindow().getDecorView()).contains("Retry"));
        splash.pause().stop().destroy();
    }
}
