/*
 * Downscales a bitmap so its longer side fits within a limit, keeping the aspect ratio.
 */
package com.valrivex.mycollagemaker.NewCollage.util;

import android.graphics.Bitmap;

public class UtilLibs {

    /**
     * Scales the bitmap down so that its longest side is at most maxSize; a smaller one is
     * returned as it is.
     */
    public static Bitmap resampleImage(Bitmap bitmap, int maxSize) {
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest <= maxSize) {
            return bitmap;
        }
        // Example: 4000x3000 with maxSize 1000 gives scale 0.25 and a 1000x750 result; Math.max(1,
        // ...) keeps a very thin side from rounding to zero.
        float scale = (float) maxSize / longest;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
