package com.ixberia.android.lawine.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixberia.android_base_lib.util.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * General util class to handle images.
 */
public class ImageUtil {

    private static final String TAG = "ImageUtil";

    private ImageUtil() {
        // do nothing
    }

    /**
     * Decodes with the given sample size, e.g. 4 gives a quarter of the width and height; the
     * result is null if the uri can't be opened or decoded. The descriptor is closed once decoding
     * ends.
     */
    private static Bitmap decodeBitmap(@NonNull final Context context, @NonNull final Uri uri, int sampleSize) {
        Bitmap bitmap = null;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;

        AssetFileDescriptor fileDescriptor = null;
        try
        {
            fileDescriptor = context.getContentResolver().openAssetFileDescriptor(uri, "r");
        }
        catch (FileNotFoundException e)
        {
            Logger.w(TAG, e);
        }
        if (fileDescriptor != null)
        {
            bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor.getFileDescriptor(), null, options);
            try {fileDescriptor.close(); } catch (IOException e) {Logger.w(TAG, e); }
        }
        return bitmap;
    }

    /**
     * Calculate an inSampleSize for use in a {@link BitmapFactory.Options}
     * object when decoding bitmaps using the decode* methods from {@link android.graphics.BitmapFactory}.
     * This implementation calculates the closest inSampleSize that is a
     * power of 2 and will result in the final decoded bitmap having a width and height
     * equal to or larger than the requested width and height.
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        // Stays 1 for images already within the requested size, or when the bounds decode failed
        // and the dimensions are -1. reqWidth and reqHeight must be positive.
        int inSampleSize = 1;

        // For example, 4000x3000 with 1000x750 requested goes 1, 2, 4; then 1500/4 = 375 < 750
        // stops the loop, giving 4 and a 1000x750 result.
        if (height > reqHeight || width > reqWidth) {

            // Half of the raw height and width
            final int heightRatio = height / 2;
            final int widthRatio = width / 2;

            // Double inSampleSize as long as both halved dimensions stay
            // larger than or equal to the requested height and width.
            while ((heightRatio / inSampleSize) >= reqHeight
                    && (widthRatio / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Create a sampled version of the {@code imageFile}, while allowing memory and IO efficient operation.
     * <p>
     * 1. First decode with {@link BitmapFactory.Options#inJustDecodeBounds} =true to check dimensions
     * <p>
     * 2. Calculate inSampleSize and re-decode the file with {@link BitmapFactory.Options#inJustDecodeBounds}=false
     *
     * @param imageFile source image file
     * @param reqWidth desired image width
     * @param reqHeight desired image height
     * @return sampled image
     */
    public static Bitmap decodeSampledBitmapFrom(final File imageFile, final int reqWidth, final int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Only fills outWidth and outHeight; no pixel memory is allocated in this pass.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getPath(), options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode filePath by inSampleSize
        options.inJustDecodeBounds = false;
        // Returns null if the file can't be decoded.
        return BitmapFactory.decodeFile(imageFile.getPath(), options);
    }

    /**
     * Decodes a sampled bitmap from {@code imageFile} and rotates it according to its orientation.
     *
     * @param context
     * @param imageFile
     * @param reqWidth desired image width
     * @param reqHeight desired image height
     * @return the image as bitmap
     */
    public static Bitmap getBitmapResizedAndRotated(final Context context, final File imageFile, final int reqWidth,
                                                    final int reqHeight) throws IOException {
        // The rotation comes from the file's EXIF data, not from the decoded pixels.
        final int rotation = getRotation(context, imageFile);
        final Bitmap imageBitmap = decodeSampledBitmapFrom(imageFile, reqWidth, reqHeight);
        return rotate(imageBitmap, rotation);
    }

    /**
     * Gets the {@code imageFile} rotated and resized image and saves this image to the file system.
     *
     * @param context
     * @param imageFile the image file which should be processed
     * @param destinationFile the file where the scaled image should be stored
     * @param reqWidth width the image should be scaled to
     * @param reqHeight height the image should be scaled to
     * @return the saved file or null in case of failure
     */
    @Nullable
    public static File saveImageResizedAndRotated(
            @NonNull final Context context,
            @NonNull final File imageFile,
            @NonNull final File destinationFile,
            final int reqWidth,
            final int reqHeight) {

        FileOutputStream out = null;
        try {
            final Bitmap imageBitmap = getBitmapResizedAndRotated(context, imageFile, reqWidth, reqHeight);

            // The destination is opened before compressing, so a failure after this point can
            // leave it empty or partial.
            out = new FileOutputStream(destinationFile);
            imageBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            // Recycled once compressed, because the bitmap itself is not returned.
            imageBitmap.recycle();

            return destinationFile;
        } catch (Exception e) {
            // Any failure, including an undecodable source, is logged and ends in null.
            Logger.e(TAG, "Failed do save file", e);
        } finally {
            try {
                if (out != null) out.close();
            } catch (IOException e) {
                Logger.w(TAG, e);
            }
        }
        return null;
    }

    /**
     * Gets the rotation of an image file in regard to its orientation attribute.
     * Tries to read and interpret the EXIF data.
     *
     * @param context the {@link Context} used to get the {@link android.content.ContentResolver}
     * @param file the file to be analyzed
     * @return the rotation value to compensate orientation of file. Can be 0, 90, 180 or 270
     */
    public static int getRotation(@NonNull final Context context, @NonNull final File file) {
        int rotate = 0;
        try {
            final ExifInterface exif = new ExifInterface(file.getPath());
            // A missing tag defaults to 1 (normal); the mirrored values 2, 4, 5 and 7 also give 0,
            // so mirroring is not undone.
            final int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
            switch (orientation) {
                case 3:
                    rotate = 180;
                    break;
                case 6:
                    rotate = 90;
                    break;
                case 8:
                    rotate = 270;
                    break;
            }
        } catch (Exception e) {
            Logger.w(TAG, "Failed to get rotation", e);
        }
        return rotate;
    }

    /**
     * @param context the {@link Context} used to get the {@link android.content.ContentResolver}
     * @param uri of the image file
     * @return the rotation value to compensate orientation
     *          of file. Might be 0, 90, 180 or 270
     */
    public static int getRotationFromMediaStore(@NonNull final Context context, @NonNull final Uri uri) {
        final String[] projection = new String[]{MediaStore.Images.ImageColumns.ORIENTATION};
        final Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) return 0;

        try {
            cursor.moveToFirst();
            // Expects the uri to match at least one row with an orientation column.
            return cursor.getInt(cursor.getColumnIndex(projection[0]));
        } finally {
            cursor.close();
        }
    }

    /**
     * Rotates an image by a given angle.
     *
     * @param source the image to be rotated
     * @param angle the rotation angle in degrees
     *
     * @return the rotated image
     */
    public static Bitmap rotate(final Bitmap source, final int angle) {
        Bitmap rotatedImage = source;

        // Angle 0 returns the source itself, so recycling the result also recycles the source.
        if (angle != 0) {
            final Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            // Width and height swap for 90 and 270; filtering smooths the resampled pixels.
            rotatedImage = Bitmap.createBitmap(
                    source,
                    0,
                    0,
                    source.getWidth(),
                    source.getHeight(),
                    matrix,
                    true);
        }

        return rotatedImage;
    }

}
