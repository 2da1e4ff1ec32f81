package com.ixberia.android_base_lib.util;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The folder of downloaded resources and the local file that stands for each resource URL.
 */
public final class FileHelper {

    private static final String RESOURCES_FOLDER = "resources";
    private static final String LOCAL_PREFIX = "local://";

    private FileHelper() {
    }

    public static File getResourcesFolder(Context context) {
        File folder = new File(context.getFilesDir(), RESOURCES_FOLDER);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    /**
     * The local file for the URL, whether it exists or not; null for a null or empty URL.
     */
    public static File getResourceFileFor(Context context, String url) {
        if (StringHelper.isNullOrEmpty(url)) {
            return null;
        }
        return new File(getResourcesFolder(context), getFileName(url));
    }

    /**
     * The local file for the URL, or null if it has not been downloaded.
     */
    public static File existsResourceFileFor(Context context, String url) {
        File file = getResourceFileFor(context, url);
        return file != null && file.isFile() ? file : null;
    }

    /**
     * Cuts the text right after the first occurrence of the ending; text without it stays as it is.
     */
    public static String cutTilFindEnding(String s, String ending) {
        int index = s == null ? -1 : s.indexOf(ending);
        return index < 0 ? s : s.substring(0, index + ending.length());
    }

    /**
     * The file name for a URL: a hash of the URL without its query and fragment, then its last path
     * segment, so names are stable and unique per URL and keep the file's extension.
     */
    public static String getFileName(String url) {
        String base = url;
        int cut = indexOfAny(base, '?', '#');
        if (cut >= 0) {
            base = base.substring(0, cut);
        }
        String last = base.substring(base.lastIndexOf('/') + 1).replaceAll("[^A-Za-z0-9._-]", "_");
        if (last.length() > 100) {
            last = last.substring(last.length() - 100);
        }
        return hash(base) + (last.isEmpty() ? "" : "_" + last);
    }

    /**
     * The regular files in the folder (it is flat); empty if it is missing.
     */
    public static List<File> getAllFiles(File dir) {
        List<File> files = new ArrayList<>();
        File[] entries = dir != null ? dir.listFiles() : null;
        if (entries != null) {
            for (File entry : entries) {
                if (entry.isFile()) {
                    files.add(entry);
                }
            }
        }
        return files;
    }

    /**
     * Writes the stream to the file and closes the stream.
     */
    public static void inputStreamToFile(File file, InputStream in) throws IOException {
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    /**
     * The URI of the local copy of a resource: a downloaded file, or an app drawable for a
     * "local://" URL (by numeric id or by file name); null if there is none.
     */
    public static Uri getLocalUri(Context context, String url) {
        if (url == null) {
            return null;
        }
        if (url.startsWith(LOCAL_PREFIX)) {
            String name = url.substring(LOCAL_PREFIX.length());
            if (name.matches("\\d+")) {
                return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + name);
            }
            int dot = name.lastIndexOf('.');
            name = (dot > 0 ? name.substring(0, dot) : name).toLowerCase(Locale.ROOT);
            return Uri.parse(ResourceHelper.uriBaseStringFromName(context, "drawable/" + name));
        }
        File file = existsResourceFileFor(context, url);
        return file != null ? Uri.fromFile(file) : null;
    }

    /**
     * The MIME type from the file's extension; "application/octet-stream" when it is unknown.
     */
    public static String guessMimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String type = dot >= 0
                ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT))
                : null;
        if (type == null) {
            type = URLConnection.guessContentTypeFromName(name);
        }
        return type != null ? type : "application/octet-stream";
    }

    private static int indexOfAny(String s, char a, char b) {
        int ia = s.indexOf(a);
        int ib = s.indexOf(b);
        return ia < 0 ? ib : ib < 0 ? ia : Math.min(ia, ib);
    }

    private static String hash(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (int i = 0; i < 8; i++) {
                hex.append(String.format(Locale.ROOT, "%02x", digest[i]));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return Integer.toHexString(s.hashCode());
        }
    }
}
