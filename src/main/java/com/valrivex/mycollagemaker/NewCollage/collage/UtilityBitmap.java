/*
 * Loads MediaStore photos at a size the heap can hold, and gives size limits and a touch angle to
 * the collage code. getScaledBitmapFromId opens the image twice through decode: first for its
 * bounds only, then for its pixels at a power-of-two sample size. It then passes the result to
 * UtilLibs.resampleImage and rotates it. The size limits come from maxSizeForDimension, which
 * splits an eighth of the heap among count bitmaps.
 */
package com.valrivex.mycollagemaker.NewCollage.collage;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import com.valrivex.mycollagemaker.NewCollage.util.UtilLibs;

import java.io.IOException;
import java.io.InputStream;

public class UtilityBitmap {

    /**
     * The longest side that each of count photos may have, so that together they take at most an
     * eighth of the heap (4 bytes a pixel), and never more than upperLimit.
     */
    public static int maxSizeForDimension(Context context, int count, float upperLimit) {
        // With a 256 MiB heap and count 4, 268435456 / 8 / 4 / 4 = 2097152 pixels, whose square
        // root gives about 1448 px a side; upperLimit caps that.
        double pixels = Runtime.getRuntime().maxMemory() / 8.0 / 4 / count;
        return (int) Math.min(Math.sqrt(pixels), upperLimit);
    }

    /**
     * The longest side of a saved collage.
     */
    public static int maxSizeForSave(Context context, float upperLimit) {
        // With count 1, the one saved image may use the whole eighth of the heap.
        return maxSizeForDimension(context, 1, upperLimit);
    }

    /**
     * Loads the photo with this MediaStore id, sampled down so that its longest side is at most
     * maxSize (half that for a scrapbook item) and turned upright by orientation degrees. Returns
     * null when it cannot be read.
     */
    public static Bitmap getScaledBitmapFromId(Context context, long id, int orientation,
                                               int maxSize, boolean isScrapBook) {
        Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
        int limit = isScrapBook ? maxSize / 2 : maxSize;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // In the bounds pass decode fills only outWidth and outHeight. The stream is reopened
            // for the pixel pass because one stream can be read only once.
            options.inJustDecodeBounds = true;
            decode(context, uri, options);
            options.inSampleSize = 1;
            // Doubles the sample while the next one would still leave the longest side at or above
            // limit. For 4000 px and limit 512, samples 2 and 4 pass (2000 and 1000), 8 would give
            // 500, so a 1000 px image is decoded.
            while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= limit) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = decode(context, uri, options);
            if (bitmap == null) {
                return null;
            }
            bitmap = UtilLibs.resampleImage(bitmap, limit);
            if (orientation != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(orientation);
                // A 90 or 270 degree turn swaps the bitmap's width and height.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                        matrix, true);
            }
            return bitmap;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options)
            throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    /**
     * The angle in degrees of the point (x, y) seen from the centre (cx, cy), clockwise on screen.
     */
    public static float pointToAngle(float x, float y, float cx, float cy) {
        // atan2 gives -180 to 180; screen y grows downward, so a point straight below the centre
        // gives 90.
        return (float) Math.toDegrees(Math.atan2(y - cy, x - cx));
    }
}
