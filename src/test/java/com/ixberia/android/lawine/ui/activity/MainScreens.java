package com.ixberia.android.lawine.ui.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.internal.DebouncingOnClickListener;

import com.ixberia.android.lawine.R;
import com.ixberia.android.lawine.Screens;
import com.ixberia.android.lawine.TestApp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

/** Drives MainActivity as a user does: a tab, the texts shown, a tap on a shown text. */
public final class MainScreens {

    private MainScreens() {
    }

    /** MainActivity started as the start menu starts it, at a tab, once its posted work has run. */
    public static MainActivity open(int tab) throws Exception {
        allowClicks();
        MainActivity activity = start(tab).get();
        idle();
        return activity;
    }

    /** MainActivity started as the start menu starts it, at a tab: created, started and resumed. */
    public static ActivityController<MainActivity> start(int tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("KEY_OVERRIDE_START_POSITION", tab);
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /**
     * ButterKnife takes one tap a frame: a tap blocks the next ones until a message that it posts
     * has run. A test that ended before it ran (its looper is cleared) leaves taps blocked.
     */
    public static void allowClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The fragment in the activity's content area, once posted work has run. */
    public static Fragment shown(FragmentActivity activity) {
        idle();
        return fragment(activity);
    }

    /** The fragment in the activity's content area, as it is. */
    public static Fragment fragment(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /** The visible texts of the content area. */
    public static List<String> texts(FragmentActivity activity) {
        return texts(shown(activity).getView());
    }

    public static List<String> texts(View root) {
        layout(root);
        return Screens.visibleTexts(root);
    }

    /** Taps the view of the content area that carries this text (or the nearest clickable view around it). */
    public static void tap(Activity activity, String text) {
        View content = activity.findViewById(R.id.fragmentContainer);
        tap(content != null ? content : activity.getWindow().getDecorView(), text);
    }

    /** Taps the view under root that carries this text, as in a dialog. */
    public static void tap(View root, String text) {
        idle();
        layout(root);
        View view = Screens.withText(root, text);
        assertNotNull("shown: " + text, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                idle();
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** Waits while the app's threads load the image into the view; false if none came. */
    public static boolean imageShown(final ImageView view) throws Exception {
        return TestApp.waitFor(Duration.ofSeconds(10), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.getDrawable() != null;
            }
        });
    }

    /** The activity's next started intent; a chooser gives the intent it offers. */
    public static Intent started(Activity activity) {
        return offered(shadowOf(activity).getNextStartedActivity());
    }

    /** The intent that a chooser offers; any other intent itself. */
    public static Intent offered(Intent intent) {
        if (intent != null && Intent.ACTION_CHOOSER.equals(intent.getAction())) {
            return intent.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        return intent;
    }

    /** Whether the view's bottom shows above the bottom bar, as the window lays them out. */
    public static boolean aboveTheBar(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        int bottom = at[1] + view.getHeight();
        activity.findViewById(R.id.bottomBar).getLocationOnScreen(at);
        return bottom <= at[1];
    }

    private static void layout(View root) {
        View top = root.getRootView();
        top.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        top.layout(0, 0, 1080, 1920);
    }
}
