package com.ixberia.android.lawine;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.ixberia.rgc.android.Config;
import com.ixberia.rgc.android.sync.rgc.Synchronizer;

import contentserver.ContentServer;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.URL;
import java.time.Duration;
import java.time.Instant;
import java.util.Properties;
import java.util.concurrent.Callable;

/**
 * What the job tests share: the stand-in content server and what it stored, an app that has
 * registered and synced as the splash has it done, and waiting for the app's threads.
 */
public final class TestApp {

    private static final Duration STEP = Duration.ofMillis(100);

    private TestApp() {
    }

    /** Starts the stand-in content server on the port that the app's base URL names, once a run. */
    public static void startServer() throws Exception {
        URL base = new URL(RuntimeEnvironment.getApplication().getString(R.string.web_service_base_url));
        try {
            ContentServer.start(base.getPort(), new File(ContentServer.DEFAULT_DATA_DIR), serverState());
        } catch (BindException alreadyStarted) {
            // an earlier test of this run started it
        }
    }

    /** Where the stand-in server keeps what it received (clients, feedback, observations), in the build folder. */
    public static File serverState() throws IOException {
        return new File(Screens.buildFolder(), "server-state");
    }

    /** What the stand-in server stored of a client. */
    public static Properties serverClient(int id) throws IOException {
        return properties(new File(serverState(), "clients/" + id + ".properties"));
    }

    /** A properties file, as the stand-in server writes them. */
    public static Properties properties(File file) throws IOException {
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            properties.load(in);
        }
        return properties;
    }

    /**
     * Registers the client and runs a sync through the app's own Registrar and Synchronizer, on a
     * background thread as the splash and the sync adapter do, while the main looper runs.
     */
    public static void registerAndSync() throws Exception {
        registerAndSync(null, null, null);
    }

    /** Registers with the address of a member (stubs/server-data/members.txt), then syncs. */
    public static void registerAsMemberAndSync() throws Exception {
        registerAndSync("Mia", "Member", "member@example.org");
    }

    private static void registerAndSync(final String firstName, final String lastName, final String eMail) throws Exception {
        startServer();
        final Context app = RuntimeEnvironment.getApplication();
        final Exception[] failure = new Exception[1];
        final Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Config.getRegistrar().register(app, null, firstName, lastName, eMail, null, null, null);
                    Synchronizer.synchronize(app);
                } catch (Exception e) {
                    failure[0] = e;
                }
            }
        });
        worker.start();
        if (!waitFor(Duration.ofSeconds(120), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !worker.isAlive();
            }
        })) {
            throw new AssertionError("registration and sync did not end");
        }
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    /**
     * Runs the main looper (and its clock) in steps while the app's threads work, until the
     * condition holds or the real time limit is over.
     */
    public static boolean waitFor(Duration limit, Callable<Boolean> condition) throws Exception {
        Instant end = Instant.now().plus(limit);
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(STEP);
            if (condition.call()) {
                return true;
            }
            if (Instant.now().isAfter(end)) {
                return false;
            }
            Thread.sleep(20);
        }
    }

    /** Runs the main looper (and its clock) for the time, while the app's threads work. */
    public static void idleFor(long millis) throws Exception {
        waitFor(Duration.ofMillis(millis), () -> false);
    }
}
