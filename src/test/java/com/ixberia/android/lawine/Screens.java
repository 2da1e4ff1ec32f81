package com.ixberia.android.lawine;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Prints what a window shows (its visible texts) and saves it as a PNG in the build folder; finds,
 * taps and waits for the texts that a window shows.
 */
public final class Screens {

    private final File folder;
    private int count;

    /** PNGs go to the folder "screens" of the build folder. */
    Screens() throws IOException {
        folder = new File(buildFolder(), "screens");
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        for (File old : folder.listFiles()) {
            if (old.getName().endsWith(".png")) {
                old.delete();
            }
        }
    }

    /** The build folder (target by default): where the resources apk lies. */
    static File buildFolder() throws IOException {
        Properties config = new Properties();
        InputStream in = Screens.class.getResourceAsStream("/com/android/tools/test_config.properties");
        try {
            config.load(in);
        } finally {
            in.close();
        }
        return new File(config.getProperty("android_resource_apk")).getParentFile();
    }

    /** Prints the activity's visible texts and saves its window; returns the texts. */
    List<String> show(Activity activity, String name) throws IOException {
        return show(activity.getWindow().getDecorView(), activity.getClass().getSimpleName(), name);
    }

    List<String> show(View root, String title, String name) throws IOException {
        List<String> texts = visibleTexts(root);
        File png = new File(folder, String.format("%02d-%s.png", ++count, name));
        save(root, png);
        System.out.println("=== " + title + "  (" + png + ")");
        for (String text : texts) {
            System.out.println("  | " + text.replace("\n", "\n  | "));
        }
        return texts;
    }

    public static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<String>();
        collect(root, texts);
        return texts;
    }

    /** Waits until the activity shows the text (or no longer shows it); returns what it shows. */
    public static List<String> waitForText(final Activity activity, final String text, final boolean shown) throws Exception {
        boolean done = TestApp.waitFor(Duration.ofSeconds(20), () -> visibleTexts(activity).contains(text) == shown);
        assertTrue((shown ? "shows " : "leaves ") + text + ": " + visibleTexts(activity), done);
        return visibleTexts(activity);
    }

    /** Taps the view showing the text, or its nearest clickable parent, and lets the app work for half a second. */
    public static void click(View root, String text) throws Exception {
        View view = withText(root, text);
        assertNotNull("no view shows " + text, view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        TestApp.idleFor(500);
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
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static void save(View root, File png) throws IOException {
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            DisplayMetrics metrics = root.getResources().getDisplayMetrics();
            root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        OutputStream out = new FileOutputStream(png);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }
}
