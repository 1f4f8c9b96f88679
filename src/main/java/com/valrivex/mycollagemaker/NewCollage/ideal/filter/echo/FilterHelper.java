/*
 * Turns a row of LOOKS into an InstaFilter. getFilter builds a ColorMatrix from the saturation,
 * then postConcat appends the per-channel scale and shared offset, so saturation acts first.
 */
package com.valrivex.mycollagemaker.NewCollage.ideal.filter.echo;

import android.content.Context;
import android.graphics.ColorMatrix;

import com.valrivex.mycollagemaker.NewCollage.ideal.filter.echo.insta.InstaFilter;

/**
 * The 18 filters of the filter dialog, in the order of their thumbnails idealfilter1 to
 * idealfilter18. Each is a saturation, then a scale of red, green and blue, then a brightness
 * added to all three (in 0..255).
 */
public class FilterHelper {
    /**
     * Rows are in filter position order, and getFilter's range check follows the array's length.
     */
    private static final float[][] LOOKS = {
            // saturation, red, green, blue, brightness
            {1f, 1f, 1f, 1f, 0f},         // original
            {0f, 1f, 1f, 1f, 0f},         // mono
            {0f, 1.1f, 0.9f, 0.7f, 10f},  // sepia
            {1.3f, 1.1f, 1f, 0.85f, 0f},  // warm
            {1.1f, 0.85f, 1f, 1.15f, 0f}, // cool
            {1.6f, 1f, 1f, 1f, 0f},       // vivid
            {0.5f, 1f, 1f, 1f, 15f},      // faded
            {1f, 1f, 1f, 1f, 40f},        // bright
            {1f, 0.8f, 0.8f, 0.8f, 0f},   // dark
            {1.2f, 1.2f, 1.05f, 0.9f, 5f},// sunset
            {0.8f, 0.9f, 1.1f, 0.9f, 0f}, // forest
            {1f, 0.8f, 0.95f, 1.2f, 10f}, // sea
            {1.2f, 1.15f, 0.9f, 1.1f, 0f},// rose
            {0.3f, 1.05f, 1f, 0.9f, 20f}, // vintage
            {0f, 1.2f, 1.2f, 1.2f, -20f}, // noir
            {1.4f, 1.1f, 1.1f, 0.8f, 10f},// gold
            {0.7f, 0.9f, 0.95f, 1.1f, 25f},// frost
            {2f, 1f, 0.9f, 1f, -10f},     // punch
    };

    /** The filter at pos 0 to 17, or null for any other pos. */
    public static InstaFilter getFilter(Context context, int pos) {
        // Out-of-range positions give null rather than an exception, so callers must check.
        if (pos < 0 || pos >= LOOKS.length) return null;
        float[] look = LOOKS[pos];
        ColorMatrix m = new ColorMatrix();
        m.setSaturation(look[0]);
        // The last row copies alpha unchanged; the offsets sit in the fifth column of each colour
        // row.
        ColorMatrix tone = new ColorMatrix(new float[]{
                look[1], 0, 0, 0, look[4],
                0, look[2], 0, 0, look[4],
                0, 0, look[3], 0, look[4],
                0, 0, 0, 1, 0});
        // For sepia, a grey pixel of 100 stays grey through saturation 0. It then becomes red 120,
        // green 100 and blue 80, as 100 * 1.1 + 10 and so on.
        m.postConcat(tone);
        return new InstaFilter(m);
    }
}
