package com.ixberia.android.lawine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.ixberia.android.lawine.ui.activity.LawineSplashActivity;
import com.ixberia.android.lawine.ui.activity.MainActivity;
import com.ixberia.android.lawine.ui.activity.MainScreens;
import com.ixberia.android.lawine.ui.activity.StartMenuActivity;
import com.ixberia.parser.android.connector.ConnectorIdProvider;
import com.ixberia.parser.android.model.Content;
import com.ixberia.parser.android.model.action.CallAction;
import com.ixberia.parser.android.model.screen.ActionScreen;
import com.ixberia.parser.android.model.screen.BannerTextActionScreen;
import com.ixberia.parser.android.model.screen.MenuScreen;
import com.ixberia.parser.android.persistence.PersistenceService;
import com.ixberia.parser.android.synch.RequestFormatter;
import com.ixberia.parser.android.synch.XMLFilterReader;
import com.ixberia.rgc.android.Config;
import com.ixberia.rgc.android.http.okhttp.OkHttpConnector;
import com.ixberia.rgc.android.preferences.PreferenceHelper;
import com.ixberia.rgc.android.sync.SyncUtils;
import com.ixberia.rgc.android.sync.rgc.Synchronizer;
import com.ixberia.rgc.android.sync.rgc.Synchronizer.SyncEndEvent.StatusCode;

import contentserver.ContentServer;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The sync: the first and later syncs through the app's Synchronizer, the background sync through
 * the sync service, "sync now" from the toolbar, the version rule, broken answers and the
 * membership the server tells.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    private Context app;
    private PersistenceService store;
    private final List<StatusCode> ends = new ArrayList<StatusCode>();

    /** Receives the sync's end events. */
    public class EndListener {
        @Subscribe
        public void onEnd(Synchronizer.SyncEndEvent event) {
            ends.add(event.getStatus());
        }
    }

    private final EndListener endListener = new EndListener();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestApp.startServer();
        store = Config.getPersistenceService();
        Config.getBusProvider().register(endListener);
    }

    @Test
    public void firstSyncStoresEveryContentAndASecondOneChangesNothing() throws Exception {
        TestApp.registerAndSync();
        int client = PreferenceHelper.getClientId(app);
        assertTrue("the registration gave a client id", client > 0);
        assertTrue("the server knows the client", new File(TestApp.serverState(), "clients/" + client + ".properties").isFile());

        Map<String, Long> served = servedVersions();
        assertTrue(served.size() >= 12);
        for (Map.Entry<String, Long> content : served.entrySet()) {
            Content stored = store.getContent(content.getKey());
            assertNotNull("stored " + content.getKey(), stored);
            assertEquals("version of " + content.getKey(), content.getValue(), stored.getVersion());
        }
        Map<String, String> before = snapshot();

        assertEquals(StatusCode.SUCCESS, sync());
        assertEquals("a second sync with nothing new changes nothing", before, snapshot());
    }

    @Test
    public void onlyANewerVersionReplacesAStoredContent() throws Exception {
        TestApp.registerAndSync();
        // STATUS comes with every answer, in version 1 (an equal one: see the second sync above)
        Long screen = store.getContent("STATUS").getScreenId();
        setVersion("STATUS", 5);
        assertEquals(StatusCode.SUCCESS, sync());
        assertEquals("an older version keeps the stored content", Long.valueOf(5), store.getContent("STATUS").getVersion());
        assertEquals(screen, store.getContent("STATUS").getScreenId());

        setVersion("STATUS", 0);
        setVersion("BLOG", 0);
        assertEquals(StatusCode.SUCCESS, sync());
        assertEquals("a newer version replaces the stored content", Long.valueOf(1), store.getContent("STATUS").getVersion());
        assertNotEquals(screen, store.getContent("STATUS").getScreenId());
        assertEquals(servedVersions().get("BLOG"), store.getContent("BLOG").getVersion());
    }

    @Test
    public void aBrokenOrUnexpectedAnswerFailsTheSyncAndKeepsWhatIsStored() throws Exception {
        TestApp.registerAndSync();
        // every content outdated, so that the server sends them all again
        for (String id : servedVersions().keySet()) {
            setVersion(id, 0);
        }
        Map<String, String> before = snapshot();
        String[][] breaks = {
                // cut off in the middle
                {"(?s)^(.{2000}).*$", "$1"},
                // a content without its version
                {" commons:version=\"[0-9]+\"", ""},
                // a screen type the parser does not know
                {"xsi:type=\"MenuScreen\"", "xsi:type=\"NoScreen\""},
                // STATUS without the membership
                {"<property key=\"isMember\">[01]</property>", ""},
        };
        for (String[] brk : breaks) {
            Config.setHttpConnector(new ChangedAnswers(brk[0], brk[1]));
            assertEquals("sync with " + brk[0], StatusCode.ERROR_UNKNOWN, sync());
            assertEquals("stored contents after " + brk[0], before, snapshot());
        }
        // an element the parser does not know is passed over
        Config.setHttpConnector(new ChangedAnswers("<content ", "<news/><content "));
        assertEquals(StatusCode.SUCCESS, sync());
        for (Map.Entry<String, Long> content : servedVersions().entrySet()) {
            assertEquals(content.getValue(), store.getContent(content.getKey()).getVersion());
        }
    }

    @Test
    public void theServerTellsMembersFromOthers() throws Exception {
        TestApp.registerAndSync();
        int client = PreferenceHelper.getClientId(app);
        assertFalse("a client is no member unless the server says so", com.ixberia.android.lawine.util.PreferenceHelper.isCommissar(app));

        // the address the server knows as a member's
        Config.getRegistrar().register(app, null, "Mia", "Muster", "member@example.org", null, null, null);
        assertEquals("an update keeps the client id", client, PreferenceHelper.getClientId(app));
        assertEquals(StatusCode.SUCCESS, sync());
        assertTrue(com.ixberia.android.lawine.util.PreferenceHelper.isCommissar(app));
        ActivityController<MainActivity> main = MainScreens.start(4);
        assertEquals("members get the tools with the commissar area", "ID_TOOLS_WITH_COMMISSAR_LOCAL",
                main.get().getContentForPosition(3).getConnectorId());

        Config.getRegistrar().register(app, null, "Mia", "Muster", "mia@example.org", null, null, null);
        assertEquals(StatusCode.SUCCESS, sync());
        assertFalse(com.ixberia.android.lawine.util.PreferenceHelper.isCommissar(app));
        assertEquals("ID_TOOLS_LOCAL", main.get().getContentForPosition(3).getConnectorId());
        main.pause().stop().destroy();
    }

    @Test
    public void theBackgroundSyncRunsThroughTheSyncServiceWhileTheAppIsNotShowing() throws Exception {
        TestApp.registerAndSync();
        // the account as the splash sets it up, with its first (forced) sync
        SyncUtils.createSyncAccount(app);
        SyncManagerStandIn system = new SyncManagerStandIn(app, SyncUtils.getAccount(app), SyncUtils.getContentAuthority(app));
        runSync(system);
        SharedPreferences preferences = PreferenceHelper.getSharedPreferences(app);
        assertFalse("the force flag is cleared by a sync", preferences.getBoolean("PREF_FORCE_SYNC_BOOLEAN", true));

        setVersion("BLOG", 0);
        ActivityController<StartMenuActivity> menu = Robolectric.buildActivity(StartMenuActivity.class).setup();
        periodicSync(system);
        assertEquals("no background sync while the app is showing", Long.valueOf(0), store.getContent("BLOG").getVersion());

        menu.pause().stop().destroy();
        periodicSync(system);
        assertEquals("the background sync stored the server's content", servedVersions().get("BLOG"), store.getContent("BLOG").getVersion());
        assertTrue(system.finished.size() == 3 && !system.finished.get(2).hasError());
    }

    @Test
    public void syncNowInTheToolbarSyncsThroughTheSplash() throws Exception {
        TestApp.registerAndSync();
        setVersion("BLOG", 0);
        ActivityController<MainActivity> mainController = MainScreens.start(4);
        MainActivity main = mainController.get();
        assertTrue(shadowOf(main).clickMenuItem(R.id.menu_sync_now));

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LawineSplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue("the tabs close", main.isFinishing());
        mainController.pause().stop().destroy();

        Activity splash = Robolectric.buildActivity(LawineSplashActivity.class, next).setup().get();
        SyncManagerStandIn system = new SyncManagerStandIn(app, SyncUtils.getAccount(app), SyncUtils.getContentAuthority(app));
        List<String> shown = new ArrayList<String>();
        ((TextView) splash.findViewById(R.id.updateInfo)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                shown.add(s.toString());
            }
        });
        assertTrue("the splash opens the next screen", TestApp.waitFor(Duration.ofSeconds(60), () -> {
            system.runRequestedSyncs();
            return shadowOf(splash).peekNextStartedActivity() != null;
        }));
        // the splash showed the sync's progress
        assertEquals(app.getString(R.string.start_update), shown.get(0));
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.found_content)));
        assertEquals(app.getString(R.string.end_update), shown.get(shown.size() - 1));
        assertEquals(1, system.started);
        assertEquals("the sync stored the server's content", servedVersions().get("BLOG"), store.getContent("BLOG").getVersion());
    }

    @Test
    public void aFailureBeforeTheRequestEndsTheSyncAndTheNextSyncRuns() throws Exception {
        TestApp.registerAndSync();
        final ConnectorIdProvider connectors = Config.getConnectorIdProvider();
        Config.setConnectorIdProvider(new ConnectorIdProvider() {
            @Override
            public List<String> getSyncConnectorIds() {
                throw new IllegalStateException("no connectors for now");
            }

            @Override
            public List<String> getAllConnectorIds() {
                return connectors.getAllConnectorIds();
            }
        });
        try {
            assertEquals(StatusCode.ERROR_UNKNOWN, sync());
        } finally {
            Config.setConnectorIdProvider(connectors);
        }
        assertEquals(StatusCode.SUCCESS, sync());
    }

    @Test
    public void aRejectedLoginIsNotSentAgain() throws Exception {
        TestApp.registerAndSync();
        final AtomicInteger sent = new AtomicInteger();
        Config.setHttpConnector(new OkHttpConnector(null) {
            @Override
            public OkHttpClient createClient(boolean useAuth) {
                return super.createClient(useAuth).newBuilder().addNetworkInterceptor(chain -> {
                    Response response = chain.proceed(chain.request());
                    if (!chain.request().url().encodedPath().endsWith("/ipConnect")) {
                        return response;
                    }
                    // the server refuses the login
                    sent.incrementAndGet();
                    return response.newBuilder().code(401).build();
                }).build();
            }
        });
        sync();
        assertEquals("the request, then once with the login", 2, sent.get());
    }

    @Test
    public void callNumbersAndMenuItemPropertiesAreStoredAsSent() throws Exception {
        TestApp.registerAndSync();
        setVersion("BLOG", 0);
        Config.setHttpConnector(new ChangedAnswers("phone=\"140\"", "phone=\"0140\"",
                "<label>Web page</label>", "<label>Web page</label><properties><property key=\"author\">Mia</property></properties>"));
        assertEquals(StatusCode.SUCCESS, sync());

        MenuScreen blog = (MenuScreen) store.getContent("BLOG").getScreen();
        assertEquals("Mia", blog.getMenuItems().get(1).getPropertyValue("author"));
        BannerTextActionScreen entry = (BannerTextActionScreen) blog.getMenuItems().get(0).getScreen();
        ActionScreen questions = (ActionScreen) entry.getActions().get(1).getScreen();
        assertEquals("a leading zero is no octal sign", Long.valueOf(140), ((CallAction) questions.getActions().get(1)).getPhone());
    }

    @Test
    public void theReaderDropsWhatXmlForbidsAndKeepsSignsBeyondTheBasicPlane() throws Exception {
        XMLFilterReader reader = new XMLFilterReader(new StringReader("a\u0001b\uD83C\uDFD4c"));
        StringBuilder read = new StringBuilder();
        for (int c = reader.read(); c != -1; c = reader.read()) {
            read.append((char) c);
        }
        assertEquals("ab\uD83C\uDFD4c", read.toString());
    }

    @Test
    public void numbersInRequestsAreWrittenInAsciiDigitsInEveryLanguage() {
        Locale before = Locale.getDefault();
        Locale.setDefault(new Locale("fa"));
        try {
            String request = RequestFormatter.formatSynchReq(Collections.singletonMap("STATUS", 12), 34);
            assertTrue(request, request.contains("client=\"34\"") && request.contains("co:version=\"12\""));
            assertTrue(RequestFormatter.formatPushRegReq(34, "token", "fa").contains("\"34\""));
        } finally {
            Locale.setDefault(before);
        }
    }

    // ---------------------------------------------------------------------------------------

    /** Runs the app's Synchronizer on a worker thread, as the sync adapter does; returns the end status. */
    private StatusCode sync() throws Exception {
        ends.clear();
        Thread worker = new Thread(() -> Synchronizer.synchronize(app));
        worker.start();
        assertTrue("sync ended", TestApp.waitFor(Duration.ofSeconds(60), () -> !worker.isAlive()));
        // the cleaners run on after the sync
        Thread.sleep(300);
        assertEquals(1, ends.size());
        return ends.get(0);
    }

    /** A sync request as the system's periodic timer makes one, run through the sync service. */
    private void periodicSync(SyncManagerStandIn system) throws Exception {
        ContentResolver.requestSync(SyncUtils.getAccount(app), SyncUtils.getContentAuthority(app), new Bundle());
        runSync(system);
    }

    private void runSync(SyncManagerStandIn system) throws Exception {
        int done = system.finished.size();
        system.runRequestedSyncs();
        assertTrue("sync finished", TestApp.waitFor(Duration.ofSeconds(60), () -> system.finished.size() > done));
        Thread.sleep(300);
    }

    private void setVersion(String id, long version) throws Exception {
        Content content = store.getContent(id);
        content.setVersion(version);
        store.update(content);
    }

    /** Each stored content: its version and the id of its screen (a new one when it is replaced). */
    private Map<String, String> snapshot() {
        Map<String, String> result = new TreeMap<String, String>();
        for (Content content : store.getAllContents()) {
            result.put(content.getConnectorId(), content.getVersion() + "/" + content.getScreenId());
        }
        return result;
    }

    /** Connector id and version of each content in the server's data. */
    static Map<String, Long> servedVersions() throws Exception {
        Pattern id = Pattern.compile("commons:connectorId=\"([^\"]+)\"");
        Pattern version = Pattern.compile("commons:version=\"([0-9]+)\"");
        Map<String, Long> result = new TreeMap<String, Long>();
        for (File file : new File(ContentServer.DEFAULT_DATA_DIR, "contents").listFiles()) {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            Matcher i = id.matcher(text);
            Matcher v = version.matcher(text);
            assertTrue(file.toString(), i.find() && v.find());
            result.put(i.group(1), Long.valueOf(v.group(1)));
        }
        return result;
    }

    /** The app's connector, with the server's sync answers changed by a regular expression. */
    private static final class ChangedAnswers extends OkHttpConnector {
        private final String[] changes;
        private OkHttpClient client;

        /** Pairs of a regular expression and its replacement. */
        ChangedAnswers(String... changes) {
            super(null);
            this.changes = changes;
        }

        @Override
        public OkHttpClient createClient(boolean useAuth) {
            if (client == null) {
                client = super.createClient(useAuth).newBuilder().addInterceptor(chain -> {
                    Response response = chain.proceed(chain.request());
                    if (!chain.request().url().encodedPath().endsWith("/ipConnect")) {
                        return response;
                    }
                    okhttp3.MediaType type = response.body().contentType();
                    String body = response.body().string();
                    for (int i = 0; body.contains("<synchResp") && i < changes.length; i += 2) {
                        body = body.replaceAll(changes[i], changes[i + 1]);
                    }
                    return response.newBuilder().body(ResponseBody.create(type, body)).build();
                }).build();
            }
            return client;
        }
    }
}
