/*
 * Copies the bitmap's pixels into an int array and runs blurLine over every row and then every
 * column, reusing one scratch buffer. It then builds a new ARGB_8888 bitmap from the result.
 * blurLine keeps running channel sums, so each pixel costs the same whatever the radius.
 */
package com.valrivex.mycollagemaker.PhotoCollage.functionalitys;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * The blur of the editors' background sliders, in plain Java: a box blur of the given radius,
 * across and then down. The source is left as it is, so a slider can blur the kept original again.
 */
public class collage_createBitmap {

    public static Bitmap createBlurBitmap(Context context, Bitmap bitmap, float radius) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Rounding means a radius below 0.5 gives r = 0, and then an unblurred copy is returned.
        int r = Math.round(radius);
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        if (r > 0) {
            // Sized to the longer side so that one buffer can hold either a row or a column. Each
            // line is copied out first because blurLine overwrites pixels in place while its
            // window still needs the old values.
            int[] line = new int[Math.max(width, height)];
            for (int y = 0; y < height; y++) {
                blurLine(pixels, line, y * width, 1, width, r);
            }
            for (int x = 0; x < width; x++) {
                // The column pass starts at x and steps by width, so it reads each column top to
                // bottom.
                blurLine(pixels, line, x, width, height, r);
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Averages each of the n pixels at start, start + step, ... with its r neighbours on both
     * sides, the edge pixels standing in for those beyond the edge.
     */
    private static void blurLine(int[] pixels, int[] line, int start, int step, int n, int r) {
        for (int i = 0; i < n; i++) {
            line[i] = pixels[start + i * step];
        }
        // The first window covers i = -r to r, with indices clamped to the line. For example, with
        // r = 2, indices -2 and -1 both read line[0], so the window holds line[0] three times plus
        // line[1] and line[2].
        int a = 0, red = 0, g = 0, b = 0;
        for (int i = -r; i <= r; i++) {
            int p = line[Math.min(Math.max(i, 0), n - 1)];
            // Alpha is taken with >>> because an opaque pixel is a negative int, and >> would
            // carry the sign into the result.
            a += p >>> 24;
            red += (p >> 16) & 0xFF;
            g += (p >> 8) & 0xFF;
            b += p & 0xFF;
        }
        // The divisor stays 2r + 1 even at the edges, because the clamped reads fill the window
        // with repeated edge pixels.
        int div = 2 * r + 1;
        for (int i = 0; i < n; i++) {
            pixels[start + i * step] = (a / div) << 24 | (red / div) << 16 | (g / div) << 8 | b / div;
            // Slides the window one step by dropping pixel i - r and adding pixel i + r + 1, both
            // clamped. For example, with r = 1 the window at i = 0 holds line0, line0, line1.
            // Dropping line0 and adding line2 gives line0, line1, line2 for i = 1.
            int out = line[Math.max(i - r, 0)];
            int in = line[Math.min(i + r + 1, n - 1)];
            a += (in >>> 24) - (out >>> 24);
            red += ((in >> 16) & 0xFF) - ((out >> 16) & 0xFF);
            g += ((in >> 8) & 0xFF) - ((out >> 8) & 0xFF);
            b += (in & 0xFF) - (out & 0xFF);
        }
    }
}
