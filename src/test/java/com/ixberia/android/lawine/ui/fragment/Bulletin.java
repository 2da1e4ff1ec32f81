package com.ixberia.android.lawine.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.ixberia.android.lawine.R;
import com.ixberia.android.lawine.TestApp;
import com.ixberia.android.lawine.ui.activity.MainActivity;
import com.ixberia.rgc.android.Config;
import com.ixberia.rgc.android.sync.rgc.Synchronizer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;

/**
 * What the bulletin, observation and rating tests share: the main screen on a tab, visible
 * texts, the map of a bulletin page, waiting for a result.
 */
public final class Bulletin {

    private Bulletin() {
    }

    /** Opens the main screen on the tab, as the start menu does, once content is synced. */
    public static MainActivity openTab(int tab) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("KEY_OVERRIDE_START_POSITION", tab);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return main;
    }

    /** Registers with the address of a member (stubs/server-data/members.txt), then syncs. */
    public static void registerAsMemberAndSync() throws Exception {
        TestApp.startServer();
        final Context app = RuntimeEnvironment.getApplication();
        final Exception[] failure = new Exception[1];
        final Thread worker = new Thread(() -> {
            try {
                Config.getRegistrar().register(app, null, "Mia", "Member", "member@example.org", null, null, null);
                Synchronizer.synchronize(app);
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        worker.start();
        await("registration and sync", () -> worker.isAlive() ? null : Boolean.TRUE);
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    /** The fragment the main screen shows. */
    public static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /** The bulletin page the overview shows. */
    public static AlbinaMapFragment page(MainActivity main) {
        return (AlbinaMapFragment) shown(main).getChildFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /** The stand-in map of the bulletin page, once its regions are drawn. */
    public static GoogleMap map(Fragment page) throws Exception {
        final GoogleMap[] map = new GoogleMap[1];
        find(page.getView(), MapView.class).getMapAsync(googleMap -> map[0] = googleMap);
        return await("the map's regions", () -> map[0] != null && !map[0].getPolygons().isEmpty() ? map[0] : null);
    }

    /** Runs the main looper (the app's threads go on meanwhile) until the value is there. */
    public static <T> T await(String what, Callable<T> value) throws Exception {
        final List<T> result = new ArrayList<>();
        if (!TestApp.waitFor(Duration.ofSeconds(30), () -> {
            T found = value.call();
            return found != null && result.add(found);
        })) {
            throw new AssertionError("no " + what);
        }
        return result.get(0);
    }

    /** Lets posted work and short delays run. */
    public static void idle() throws Exception {
        TestApp.waitFor(Duration.ofMillis(600), () -> false);
    }

    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The first view of the type in the tree, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The visible view whose text is the text, or null. */
    public static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Where the stand-in server keeps what it received (see TestApp.startServer). */
    public static File serverState() throws Exception {
        Properties config = new Properties();
        try (InputStream in = Bulletin.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
            config.load(in);
        }
        return new File(new File(config.getProperty("android_resource_apk")).getParentFile(), "server-state");
    }
}
