/*
 * Checks the tab opened at index 4 of MainActivity against the local content server. Each test
 * first registers and syncs through TestApp, then opens the tab and drives it with MainScreens
 * taps and text reads. The feedback tests count the files the server writes under
 * server-state/feedback before and after sending, so files left by earlier runs do not matter. Two
 * tests replace the app's HTTP connector through Config.setHttpConnector with an OkHttp client
 * whose interceptor either sends requests to a closed port or holds them until a latch opens. This
 * yields a failing answer and a late answer.
 */
package com.ixberia.android.lawine.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.material.snackbar.Snackbar;
import com.ixberia.android.lawine.R;
import com.ixberia.android.lawine.Screens;
import com.ixberia.android.lawine.TestApp;
import com.ixberia.android.lawine.ui.fragment.AdContentScreenFragment;
import com.ixberia.navigation_bottom.fragment.FeedbackFragment;
import com.ixberia.rgc.android.Config;
import com.ixberia.rgc.android.http.okhttp.OkHttpConnector;
import com.ixberia.rgc.android.preferences.PreferenceHelper;

import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The "more" tab: its list, the wiki, the blog, recommend, feedback and contact. */
@RunWith(RobolectricTestRunner.class)
public class MoreTabTest {

    /**
     * Set in openMore before each test; JUnit creates a new instance for each test, so these
     * fields never carry over between tests.
     */
    private Context app;
    private MainActivity main;

    @Before
    public void openMore() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Registration and sync run before the tab opens, so its lists show synced content.
        TestApp.registerAndSync();
        main = MainScreens.open(4);
    }

    @Test
    public void moreListsItsScreens() {
        // The list in display order, as MainScreens.texts reads the visible texts of the content
        // area after a layout.
        assertEquals(Arrays.asList("Avalanche wiki", "Blog", "Recommend", "Feedback", "Contact"), MainScreens.texts(main));
    }

    @Test
    public void wikiListsTheSyncedContentsAndOpensOne() {
        // Each tap goes one level deeper: the wiki list, its Danger scale section, then the text
        // of one level.
        MainScreens.tap(main, "Avalanche wiki");
        assertEquals(Arrays.asList("Danger scale", "Avalanche problems", "Danger patterns", "Equipment", "Glossary"), MainScreens.texts(main));
        MainScreens.tap(main, "Danger scale");
        assertEquals(Arrays.asList("Level 1 - low", "Level 2 - moderate", "Level 3 - considerable", "Level 4 - high", "Level 5 - very high"), MainScreens.texts(main));
        MainScreens.tap(main, "Level 3 - considerable");
        assertEquals(Arrays.asList("Placeholder description of danger level 3."), MainScreens.texts(main));
    }

    @Test
    public void blogShowsTheSyncedBlog() {
        MainScreens.tap(main, "Blog");
        // Opening the blog sets the action bar title to the screen's title.
        assertEquals("Blog", main.getSupportActionBar().getTitle().toString());
        assertTrue(MainScreens.texts(main).contains("Entry of 14 January"));
        // Tapping an entry's title opens a screen that shows only that entry's text.
        MainScreens.tap(main, "Member offer");
        assertEquals(Arrays.asList("Placeholder offer text."), MainScreens.texts(main));
    }

    @Test
    public void recommendSharesTheRecommendation() {
        MainScreens.tap(main, "Recommend");
        assertEquals(Arrays.asList(app.getString(R.string.recommend_info_text), app.getString(R.string.recommend)), MainScreens.texts(main));
        // The recommend button wraps an ACTION_SEND text intent in a chooser; offered takes the
        // wrapped intent back out of EXTRA_INTENT.
        MainScreens.tap(main, app.getString(R.string.recommend));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = MainScreens.offered(chooser);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(app.getString(R.string.recommend_mail_text), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void feedbackIsSentToTheServer() throws Exception {
        MainScreens.tap(main, "Feedback");
        // Counting before sending keeps the check independent of files left by earlier tests or
        // runs.
        int before = feedbackFiles().length;
        fill("Anna", "anna@example.org", "Wind slab", "The map was clear.");
        MainScreens.tap(main, "Send");

        // The send runs on the app's threads. waitFor keeps the main looper running until the
        // thank-you toast appears, for at most 20 seconds of real time.
        assertTrue("thanked", TestApp.waitFor(Duration.ofSeconds(20), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return app.getString(R.string.thank_you_for_your_feedback).equals(ShadowToast.getTextOfLatestToast());
            }
        }));
        // A successful send closes the form and goes back to the more list.
        assertTrue("back to the list", MainScreens.shown(main) instanceof AdContentScreenFragment);
        File[] files = feedbackFiles();
        assertEquals(before + 1, files.length);
        // The file whose name sorts last is read as the one just sent.
        Properties sent = newest(files);
        assertEquals("Anna", sent.getProperty("name"));
        assertEquals("anna@example.org", sent.getProperty("email"));
        assertEquals("Wind slab", sent.getProperty("subject"));
        assertEquals("The map was clear.", sent.getProperty("message"));
        // The client id stored at registration is sent along with the feedback.
        assertEquals(String.valueOf(PreferenceHelper.getClientId(app)), sent.getProperty("client"));
    }

    @Test
    public void feedbackShowsItsErrorAboveTheBarWhileTheServerIsDown() throws Exception {
        // Binding port 0 gets a free port from the system; closing the socket leaves a port on
        // which nothing listens.
        final int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // the feedback goes to a port on which nothing listens
        Config.setHttpConnector(new OkHttpConnector(app) {
            @Override
            public OkHttpClient createClient(boolean useAuth) {
                // The interceptor rewrites only the port of each request URL and keeps the host
                // and path, so the connector's calls go to the closed port.
                return super.createClient(useAuth).newBuilder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .url(chain.request().url().newBuilder().port(closedPort).build()).build())).build();
            }
        });
        MainScreens.tap(main, "Feedback");
        int before = feedbackFiles().length;
        fill("Anna", "anna@example.org", "Wind slab", "The map was clear.");
        MainScreens.tap(main, "Send");

        final String error = app.getString(R.string.errorFeedback);
        assertTrue("the error", TestApp.waitFor(Duration.ofSeconds(20), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Screens.visibleTexts on the whole activity also sees the snackbar, which sits
                // outside the content area.
                return Screens.visibleTexts(main).contains(error);
            }
        }));
        // lets it slide in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View snackbar = Screens.withText(main.getWindow().getDecorView(), error);
        // Climbs from the text view to the SnackbarLayout so that the whole bar's bounds are
        // measured, not just its text.
        while (!(snackbar instanceof Snackbar.SnackbarLayout)) {
            snackbar = (View) snackbar.getParent();
        }
        // aboveTheBar compares screen positions: the snackbar's bottom must not go below the top
        // of the bottom bar.
        assertTrue("the snackbar shows above the bar", MainScreens.aboveTheBar(main, snackbar));
        assertTrue("still the form", MainScreens.shown(main) instanceof FeedbackFragment);
        // A failed send leaves the server's feedback folder unchanged.
        assertEquals("nothing sent", before, feedbackFiles().length);
    }

    @Test
    public void feedbackLeftWhileItIsSentStillArrivesWithoutACrash() throws Exception {
        // Holds each request of the connector until countDown is called, or for 20 seconds; after
        // the timeout await returns and the request goes through anyway.
        final CountDownLatch answer = new CountDownLatch(1);
        // the server answers only after the user has left the form
        Config.setHttpConnector(new OkHttpConnector(app) {
            @Override
            public OkHttpClient createClient(boolean useAuth) {
                return super.createClient(useAuth).newBuilder().addInterceptor(chain -> {
                    try {
                        answer.await(20, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        // An interruption ends the call as an IOException, the checked failure
                        // that an OkHttp interceptor may throw.
                        throw new IOException(e);
                    }
                    return chain.proceed(chain.request());
                }).build();
            }
        });
        // Collects exceptions that no handler caught on any thread, so they can be checked instead
        // of being lost. The list is a CopyOnWriteArrayList because background threads add to it
        // while the test thread reads it.
        final List<Throwable> crashes = new CopyOnWriteArrayList<Throwable>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            MainScreens.tap(main, "Feedback");
            final int before = feedbackFiles().length;
            fill("Anna", "anna@example.org", "Wind slab", "The map was clear.");
            MainScreens.tap(main, "Send");
            // Leaving the form while its request is held is the case under test: the answer
            // arrives after the fragment is gone.
            main.onBackPressed();
            MainScreens.idle();
            // Releases the held request only after the back press and its posted work have run.
            answer.countDown();

            // The feedback still reaches the server even though its screen was left.
            assertTrue("sent", TestApp.waitFor(Duration.ofSeconds(20), () -> feedbackFiles().length == before + 1));
            // Gives any late callback time to throw before the collected crashes are checked.
            Thread.sleep(500);
            assertEquals(Arrays.asList(), crashes);
        } finally {
            // Restores the previous handler so later tests keep the default handling of uncaught
            // exceptions.
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    @Test
    public void feedbackIsRefusedWithoutSubjectOrMessageOrWithABadAddress() throws Exception {
        MainScreens.tap(main, "Feedback");
        int before = feedbackFiles().length;
        String subjectError = app.getString(R.string.subject_error);
        String textError = app.getString(R.string.text_error);
        String mailError = app.getString(R.string.mail_error);

        // all empty: both required fields show their error at once
        MainScreens.tap(main, "Send");
        // texts lays out the window first, so the error texts set on the fields are among the
        // visible texts.
        List<String> shown = MainScreens.texts(main);
        assertTrue(shown.toString(), shown.contains(subjectError) && shown.contains(textError));

        // no subject
        fill("", "", "", "Some text");
        // fill writes all four fields each time, so the subject left empty here replaces nothing
        // from before and only the subject error is expected.
        MainScreens.tap(main, "Send");
        shown = MainScreens.texts(main);
        assertTrue(shown.toString(), shown.contains(subjectError) && !shown.contains(textError));

        // no message
        fill("", "", "A subject", "");
        MainScreens.tap(main, "Send");
        shown = MainScreens.texts(main);
        assertTrue(shown.toString(), !shown.contains(subjectError) && shown.contains(textError));

        // a bad address (an empty one passes: the name and the address are optional)
        fill("", "not an address", "A subject", "Some text");
        MainScreens.tap(main, "Send");
        shown = MainScreens.texts(main);
        assertTrue(shown.toString(), shown.contains(mailError));

        // Gives any send that might have started a second to reach the server before the form and
        // the file count are checked.
        TestApp.idleFor(1000);
        assertTrue("still the form", MainScreens.shown(main) instanceof FeedbackFragment);
        assertEquals("nothing sent", before, feedbackFiles().length);
    }

    @Test
    public void contactShowsTheCardAndItsBannerOpensTheMap() throws Exception {
        MainScreens.tap(main, "Contact");
        // The card is a single text view, so its first visible text holds every contact line
        // checked below.
        String card = MainScreens.texts(main).get(0);
        for (int text : new int[]{R.string.contact_name, R.string.contact_street, R.string.contact_bic, R.string.contact_addition2, R.string.contact_web}) {
            assertTrue(card, card.contains(app.getString(text)));
        }
        ImageView banner = main.findViewById(R.id.banner);
        // The banner image loads on the app's threads; imageShown runs the looper for up to 10
        // seconds until a drawable is set.
        assertTrue("the contact picture", MainScreens.imageShown(banner));
        banner.performClick();
        // started unwraps a chooser if one is used, so the map intent is checked either way.
        Intent view = MainScreens.started(main);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(app.getString(R.string.contact_maps_url), view.getDataString());
    }

    /**
     * Writes all four fields every time, so an empty argument clears whatever an earlier call left
     * in that field.
     */
    private void fill(String name, String mail, String subject, String message) {
        ((EditText) main.findViewById(R.id.subtitle)).setText(name);
        ((EditText) main.findViewById(R.id.mail)).setText(mail);
        ((EditText) main.findViewById(R.id.subject)).setText(subject);
        ((EditText) main.findViewById(R.id.text)).setText(message);
    }

    /** What the stand-in server stored of the feedback it was sent. */
    private static File[] feedbackFiles() throws IOException {
        File[] files = new File(TestApp.serverState(), "feedback").listFiles();
        // listFiles gives null when the folder does not exist yet, as before the first feedback is
        // sent; that case counts as zero files.
        return files != null ? files : new File[0];
    }

    private static Properties newest(File[] files) throws IOException {
        // Needs a non-empty array; the greatest name by String.compareTo is taken as the newest.
        File newest = files[0];
        for (File file : files) {
            if (file.getName().compareTo(newest.getName()) > 0) {
                newest = file;
            }
        }
        return TestApp.properties(newest);
    }
}
