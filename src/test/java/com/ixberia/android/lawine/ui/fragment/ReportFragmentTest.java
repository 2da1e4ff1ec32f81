/*
 * Drives the observation form on tab 2 through whole sends and checks what the server wrote under
 * its state folder. Gallery and camera results are handed back to MainActivity with the shadow's
 * receiveResult. The test then clicks send, waits for the thank-you toast and finds the stored
 * folder by the test's unique title. The second test turns the observations folder into a plain
 * file so the store fails, then restores the folder in a finally block before clicking Retry.
 * openForm sets the form field that fill and text read, so it must run first in each test.
 */
package com.ixberia.android.lawine.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.ixberia.android.lawine.R;
import com.ixberia.android.lawine.Screens;
import com.ixberia.android.lawine.TestApp;
import com.ixberia.android.lawine.ui.activity.MainActivity;
import com.ixberia.android.lawine.ui.activity.MainScreens;
import com.ixberia.rgc.android.preferences.PreferenceHelper;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;
import java.util.Properties;

/**
 * Tab 2 sends an observation with title, text and a photo from the gallery to the server;
 * an empty field is refused, a server error offers to try again, with the camera's photo kept.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportFragmentTest {

    /**
     * Both tests wait for an exact match with this text, so the app's wording and this constant
     * must change together.
     */
    private static final String SENT = "Thank you, your observation was sent.";

    private View form;

    @Test
    public void sendsTheObservationWithAPhotoFromTheGallery() throws Exception {
        MainActivity main = openForm();
        // System.nanoTime makes the title unique, so stored finds this test's observation and not
        // another one kept under the server state with the same title.
        String title = "Cracks near the hut " + System.nanoTime();
        fill(title, "Shooting cracks on the north slope.");

        // the gallery hands back a photo
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front, because the next lines expect the click to start the chooser right
        // away.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        form.findViewById(R.id.fromGallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        // MainScreens.offered unwraps the chooser to the intent it offers, and that intent must
        // ask for any image type.
        assertEquals("image/*", MainScreens.offered(pick.intent).getType());
        File photo = new File(app.getCacheDir(), "snow.jpg");
        // The photo is copied into the app's cache, so the file Uri sent back as the result points
        // at a readable JPEG.
        Files.copy(new File(ContentServer.DEFAULT_DATA_DIR, "res/photo.jpg").toPath(), photo.toPath());
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // A visible close control shows that the result was accepted and a photo attached.
        assertEquals("a photo to remove", View.VISIBLE, form.findViewById(R.id.close).getVisibility());

        form.findViewById(R.id.send).performClick();
        // Bulletin.await polls until the lambda returns non-null, so a mismatch returns null
        // rather than false. It throws an AssertionError after 30 seconds.
        Bulletin.await("the toast", () -> SENT.equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        File stored = stored(title);
        Properties fields = TestApp.properties(new File(stored, "observation.properties"));
        assertEquals("Shooting cracks on the north slope.", fields.getProperty("txt"));
        // ctx and client are not typed into the form. client must equal the id that the
        // preferences hold for this install.
        assertEquals("melden", fields.getProperty("ctx"));
        assertEquals(String.valueOf(PreferenceHelper.getClientId(app)), fields.getProperty("client"));
        assertTrue(fields.getProperty("fileName").endsWith(".jpg"));
        assertTrue(new File(stored, "photo.jpg").length() > 0);
        // the form is empty again
        assertEquals("", text(R.id.titleLayout));
        assertEquals("", text(R.id.textLayout));
        // After a successful send the form clears title, text and photo, so the close control is
        // GONE again.
        assertEquals(View.GONE, form.findViewById(R.id.close).getVisibility());
    }

    @Test
    public void refusesAnEmptyFieldAndOffersToRetryAfterAServerError() throws Exception {
        MainActivity main = openForm();
        String title = "Whumpf sound " + System.nanoTime();
        // Only the text is empty, so the error must appear on the text layout alone, and the title
        // layout's error stays null.
        fill(title, "");
        form.findViewById(R.id.send).performClick();
        // The fixed idle lets validation run. Nothing is sent, so there is no toast to wait for.
        TestApp.idleFor(600);
        assertEquals("Required", String.valueOf(((TextInputLayout) form.findViewById(R.id.textLayout)).getError()));
        assertNull(((TextInputLayout) form.findViewById(R.id.titleLayout)).getError());

        // the server cannot store observations for now
        File observations = new File(TestApp.serverState(), "observations");
        File kept = new File(TestApp.serverState(), "observations-kept");
        // An existing observations folder is moved aside rather than deleted, so what it holds
        // survives. If the rename fails, the assertion stops the test before the folder is
        // replaced.
        assertTrue(!observations.exists() || observations.renameTo(kept));
        // An empty file with the folder's name leaves the server unable to store into it, which is
        // meant to produce the error dialog below.
        assertTrue(observations.createNewFile());
        Dialog dialog;
        try {
            fill(title, "Loud whumpf when crossing the ridge.");
            // a photo from the camera, which writes it where the app asks; FileProvider keeps the
            // folders of the first app that used it, and each test has an app with its own folders
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
            Application app = RuntimeEnvironment.getApplication();
            // Declaring a camera and granting both permissions lets the takePhoto click start the
            // capture intent at once.
            shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            form.findViewById(R.id.takePhoto).performClick();
            ShadowActivity.IntentForResult shot = shadowOf(main).getNextStartedActivityForResult();
            // The capture intent carries an EXTRA_OUTPUT Uri from the app. The test writes the
            // JPEG through the content resolver to that Uri, as a camera app would, so the
            // RESULT_OK below needs no data.
            Uri output = MainScreens.offered(shot.intent).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
                Files.copy(new File(ContentServer.DEFAULT_DATA_DIR, "res/photo.jpg").toPath(), out);
            }
            shadowOf(main).receiveResult(shot.intent, Activity.RESULT_OK, new Intent());
            form.findViewById(R.id.send).performClick();
            // getLatestDialog is null until a dialog shows, which fits await's polling for
            // non-null.
            dialog = Bulletin.await("the error dialog", () -> ShadowDialog.getLatestDialog());
            assertTrue(Screens.visibleTexts(dialog.getWindow().getDecorView()).contains("Something went wrong."));
        } finally {
            // Restoring in finally puts the folder back even if an assertion above fails. The
            // Retry below needs it back in place, or it would hit the same error.
            assertTrue(observations.delete());
            assertTrue(!kept.exists() || kept.renameTo(observations));
        }
        // dialog is always assigned here, because any exception in the try leaves the method
        // before this line.
        Screens.withText(dialog.getWindow().getDecorView(), "Retry").performClick();
        Bulletin.await("the toast", () -> SENT.equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        // The retry must send the camera photo kept from the failed attempt, so the folder stored
        // for the same title holds a non-empty photo.jpg.
        assertTrue("the retry sends the camera's photo", new File(stored(title), "photo.jpg").length() > 0);
    }

    /**
     * Registers, syncs and opens tab 2, then keeps the form's root view in the form field for fill
     * and text.
     */
    private MainActivity openForm() throws Exception {
        TestApp.registerAndSync();
        MainActivity main = Bulletin.openTab(2);
        assertTrue(MainScreens.fragment(main) instanceof ReportFragment);
        form = MainScreens.fragment(main).getView();
        return main;
    }

    private void fill(String title, String text) {
        ((TextInputLayout) form.findViewById(R.id.titleLayout)).getEditText().setText(title);
        ((TextInputLayout) form.findViewById(R.id.textLayout)).getEditText().setText(text);
    }

    private String text(int layout) {
        return ((TextInputLayout) form.findViewById(layout)).getEditText().getText().toString();
    }

    /** The folder in which the server stored the observation with the title. */
    private static File stored(String title) throws Exception {
        // listFiles returns null when the folder is missing or is not a directory. The loop then
        // treats it as empty and ends in the AssertionError.
        File[] all = new File(TestApp.serverState(), "observations").listFiles();
        for (File observation : all != null ? all : new File[0]) {
            // Reads each subfolder's observation.properties and returns the first whose title
            // matches.
            if (title.equals(TestApp.properties(new File(observation, "observation.properties")).getProperty("title"))) {
                return observation;
            }
        }
        throw new AssertionError("not stored: " + title);
    }
}
