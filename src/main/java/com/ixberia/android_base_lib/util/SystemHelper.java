package com.ixberia.android_base_lib.util;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Insets;
import android.graphics.Point;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.WindowInsets;
import android.view.WindowManager;

/**
 * Device, app and system-screen helpers.
 */
public final class SystemHelper {

    private SystemHelper() {
    }

    /**
     * Starts the installed app with this package name, or opens its store page.
     */
    public static void openAppOrGoToPlayStore(Context context, String packageName) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) {
            IntentHelper.start(context, launch);
        } else {
            openPlayStore(context, packageName);
        }
    }

    /**
     * Opens the store page of the package, in the store app if there is one, else in the browser.
     */
    public static void openPlayStore(Context context, String packageName) {
        try {
            IntentHelper.start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            IntentHelper.start(context, new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static void openWifiSettings(Context context) {
        IntentHelper.start(context, new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    @SuppressWarnings("deprecation")
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * The screen size in px: first is the width, second the height.
     */
    public static Pair<Integer, Integer> getScreenDimensions(Context context) {
        DisplayMetrics metrics = getDisplayMetrics(context);
        return new Pair<>(metrics.widthPixels, metrics.heightPixels);
    }

    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(SystemHelper.class, e);
            return 0;
        }
    }

    public static int getNumberOfCores() {
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * The navigation bar in px: x is its width when it stands at the side, y its height when it
     * stands at the bottom; 0 where there is none.
     */
    @SuppressWarnings("deprecation")
    public static Point getNavigationBarSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Insets insets = wm.getCurrentWindowMetrics().getWindowInsets()
                    .getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars());
            return new Point(insets.left + insets.right, insets.bottom);
        }
        Display display = wm.getDefaultDisplay();
        Point usable = new Point();
        Point real = new Point();
        display.getSize(usable);
        display.getRealSize(real);
        return new Point(Math.max(0, real.x - usable.x), Math.max(0, real.y - usable.y));
    }

    public static boolean hasCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    /**
     * The file path behind a picked file or media URI, or null if it has none.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        Uri query = uri;
        String selection = null;
        String[] args = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // a media document id is "<type>:<id>", e.g. "image:42"
            String[] docId = DocumentsContract.getDocumentId(uri).split(":");
            if (docId.length != 2 || !"com.android.providers.media.documents".equals(uri.getAuthority())) {
                return null;
            }
            query = "video".equals(docId[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : "audio".equals(docId[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            selection = MediaStore.MediaColumns._ID + "=?";
            args = new String[]{docId[1]};
        }
        Cursor cursor = context.getContentResolver().query(query, new String[]{MediaStore.MediaColumns.DATA}, selection, args, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * The first back-facing camera, or null if it is missing or in use.
     */
    @SuppressWarnings("deprecation")
    public static Camera getCameraInstance() {
        try {
            return Camera.open();
        } catch (Exception e) {
            Logger.w(SystemHelper.class, e);
            return null;
        }
    }
}
