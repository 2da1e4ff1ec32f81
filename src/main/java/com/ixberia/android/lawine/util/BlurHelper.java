package com.ixberia.android.lawine.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * Helper class to blur images with RenderScript.
 */
public class BlurHelper {

    private BlurHelper() {
        // do nothing
    }

    /**
     * Generate a blurred version of the provided image with the RenderScript method.
     *
     * @param context the calling context
     * @param source the Bitmap to blur
     * @param radius between 0 and 25
     *
     * @return a blurred Bitmap
     */
    public static Bitmap blurRenderScript(final Context context, Bitmap source, int radius) {
        try {
            // The blur works on 4-byte RGBA allocations, so the source is copied to ARGB_8888; if
            // that fails, the original is used.
            source = RGB565toARGB888(source);
        } catch (Exception e) {
            e.printStackTrace();
        }

        final Bitmap bitmap = Bitmap.createBitmap(
                source.getWidth(),
                source.getHeight(),
                Bitmap.Config.ARGB_8888);

        final RenderScript renderScript = RenderScript.create(context);
        try {
            Allocation input = Allocation.createFromBitmap(renderScript, source);
            Allocation output = Allocation.createFromBitmap(renderScript, bitmap);

            ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur
                    .create(renderScript, Element.U8_4(renderScript));
            scriptIntrinsicBlur.setInput(input);
            // ScriptIntrinsicBlur only accepts radii above 0 and up to 25; other values throw.
            scriptIntrinsicBlur.setRadius(radius);
            scriptIntrinsicBlur.forEach(output);

            output.copyTo(bitmap);

        } finally {
            // Destroyed after copyTo has filled the result bitmap, or when any step fails.
            renderScript.destroy();
        }

        return bitmap;
    }

    /**
     * Always returns a new ARGB_8888 copy whatever the input config; it needs width*height ints,
     * e.g. 1000x1000 needs 4 MB.
     */
    public static Bitmap RGB565toARGB888(final Bitmap img) throws Exception {
        final int width = img.getWidth();
        final int height = img.getHeight();
        final int[] pixels = new int[width * height];

        img.getPixels(pixels, 0, width, 0, 0, width, height);

        final Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, result.getWidth(), 0, 0, result.getWidth(), result.getHeight());

        return result;
    }

}
