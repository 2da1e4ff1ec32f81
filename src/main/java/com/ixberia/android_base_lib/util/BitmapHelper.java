package com.ixberia.android_base_lib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Bitmap decoding.
 */
public final class BitmapHelper {

    private BitmapHelper() {
    }

    /**
     * The decoded image file; null for a missing file or one that is no image.
     */
    public static Bitmap getBitmapFromFile(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }
}
