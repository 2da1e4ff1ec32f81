package com.ixberia.android.lawine.ui.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.ixberia.android.lawine.R;
import com.ixberia.android.lawine.TestApp;
import com.ixberia.android.lawine.ui.activity.MainActivity;
import com.ixberia.android.lawine.ui.activity.MainScreens;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * What the bulletin, observation and rating tests share: the main screen on a tab, the map of a
 * bulletin page, waiting for a result.
 */
public final class Bulletin {

    private Bulletin() {
    }

    /** Opens the main screen on the tab, as the start menu does, once content is synced. */
    public static MainActivity openTab(int tab) throws Exception {
        MainActivity main = MainScreens.start(tab).get();
        TestApp.idleFor(600);
        return main;
    }

    /** The bulletin page the overview shows. */
    public static AlbinaMapFragment page(MainActivity main) {
        return (AlbinaMapFragment) MainScreens.fragment(main).getChildFragmentManager().findFragmentById(R.id.fragmentContainer);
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
}
