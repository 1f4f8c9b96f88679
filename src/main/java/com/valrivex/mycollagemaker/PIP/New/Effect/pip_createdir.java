/*
 * Static bitmap helpers for the effect code. One method saves a bitmap as a PNG under external
 * storage and asks the media scanner to pick it up. Others map and clamp numbers, convolve a
 * bitmap's ARGB pixels with a kernel, blend packed colours channel by channel, average a pixel to
 * a grey level and copy a bitmap into a row-major int array. None of the methods keeps state
 * between calls.
 */
package com.valrivex.mycollagemaker.PIP.New.Effect;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import com.valrivex.mycollagemaker.FancyText.fancy_createfile_storage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class pip_createdir {
    /**
     * Writes the bitmap as a PNG named name + ".png" in the DCIM subfolder named by
     * fancy_createfile_storage.folderName. The width and height parameters are not read. Returns
     * false if any step throws, and true otherwise.
     */
    public static boolean saveBitmap(Context context, Bitmap bitmap, int width, int height, String name) {
        // The folder is created first because createNewFile and FileOutputStream below need an
        // existing parent; if mkdirs fails, opening the stream throws and the method returns
        // false.
        File file = new File(Environment.getExternalStorageDirectory() + "/dcim/" + fancy_createfile_storage.folderName + "/");
        String dirPath = Environment.getExternalStorageDirectory() + "/dcim/" + fancy_createfile_storage.folderName + "/";
        if (!file.exists()) {
            file.mkdirs();
        }
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // The scan intent carries a file URI for the output path and is broadcast only after
            // the stream is closed, so the scanner sees the finished file.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File outFile = new File(dirPath, name + ".png");
            intent.setData(Uri.fromFile(outFile));
            outFile.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(outFile);
            // The PNG is compressed into an in-memory buffer and written with one call; PNG is
            // lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            fileOutputStream.write(byteArrayOutputStream.toByteArray());
            fileOutputStream.close();
            context.sendBroadcast(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // Maps value from the range [inStart, inEnd] onto the range starting at outStart.
    public static float mapRange(int value, int outStart, int outEnd, int inStart, int inEnd) {
        // value is clamped into [inStart, inEnd] and then scaled by the ratio of the two range
        // lengths: value 150 with out 0..10 and in 100..200 gives 0 + 50 * (10 / 100) = 5.0, and
        // value 250 clamps to 200 and gives 10.0.
        if (value < inStart) {
            value = inStart;
        }
        if (value > inEnd) {
            value = inEnd;
        }
        // Both lengths come from distance, so they are never negative, and the float division
        // keeps fractional ratios such as 0.1.
        return outStart + (value - inStart) * (distance(outStart, outEnd) / distance(inStart, inEnd));
    }

    /**
     * Absolute difference taken as the square root of the square, e.g. distance(5, 2) = sqrt(9) =
     * 3.0.
     */
    public static float distance(int start, int end) {
        return (float) Math.sqrt(Math.pow(end - start, 2.0d));
    }

    /**
     * clamp(300, 0, 255) gives 255 and clamp(-5, 0, 255) gives 0; if min exceeds max, max is
     * returned.
     */
    public static int clamp(int value, int min, int max) {
        return Math.min(max, Math.max(min, value));
    }

    public static int clampColor(int value) {
        return clamp(value, 0, 255);
    }

    /**
     * Filters every pixel off the one-pixel border into a new ARGB_8888 bitmap; border entries of
     * result stay 0, which is fully transparent black, and the input bitmap is only read.
     */
    public static Bitmap convolve(Bitmap bitmap, float[][] kernel) {
        Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // maxX and maxY are the last interior column and row, so a 3x3 window around (x, y) stays
        // inside the image; a bitmap narrower or shorter than 3 pixels gets no filtered pixels.
        int maxX = width - 2;
        int maxY = height - 2;
        int[] pixels = new int[(width * height)];
        int[] result = new int[(width * height)];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int rows = kernel.length;
        int cols = kernel[0].length;
        for (int x = 1; x <= maxX; x++) {
            for (int y = 1; y <= maxY; y++) {
                int[][] neighbours = new int[rows][cols];
                // Collects the pixels the kernel is applied to
                for (int r = 0; r < rows; r++) {
                    for (int c = 0; c < cols; c++) {
                        // The window's top-left corner is (x - 1, y - 1), so kernel[r][c] weights
                        // the pixel c columns right and r rows down from it; for a 3x3 kernel,
                        // kernel[1][1] falls on (x, y).
                        neighbours[r][c] = pixels[x - 1 + c + (y - 1 + r) * width];
                    }
                }
                int alpha = 0;
                int red = 0;
                int green = 0;
                int blue = 0;
                for (int r = 0; r < rows; r++) {
                    for (int c = 0; c < cols; c++) {
                        // Each sum is cast to int after every term, so a 3x3 kernel of 1/9 over
                        // flat red 100 adds 11 nine times and gives 99.
                        alpha = (int) (alpha + Color.alpha(neighbours[r][c]) * kernel[r][c]);
                        red = (int) (red + Color.red(neighbours[r][c]) * kernel[r][c]);
                        green = (int) (green + Color.green(neighbours[r][c]) * kernel[r][c]);
                        blue = (int) (blue + Color.blue(neighbours[r][c]) * kernel[r][c]);
                    }
                }
                // Negative or large weights can push a sum out of range, so each channel is
                // clamped to 0..255 before packing.
                if (alpha < 0) {
                    alpha = 0;
                } else if (alpha > 255) {
                    alpha = 255;
                }
                if (red < 0) {
                    red = 0;
                } else if (red > 255) {
                    red = 255;
                }
                if (green < 0) {
                    green = 0;
                } else if (green > 255) {
                    green = 255;
                }
                if (blue < 0) {
                    blue = 0;
                } else if (blue > 255) {
                    blue = 255;
                }
                result[(y * width + x)] = Color.argb(alpha, red, green, blue);
            }
        }
        output.setPixels(result, 0, width, 0, 0, width, height);
        return output;
    }

    /**
     * Linear blend truncated toward zero: interpolate(0.25f, 0, 200) = 50; fraction 0 gives start
     * and 1 gives end.
     */
    public static int interpolate(float fraction, int start, int end) {
        return (int) (start + fraction * (end - start));
    }

    public static int interpolateColor(float fraction, int startColor, int endColor) {
        // Each 8-bit channel is blended on its own; & 255 after the shift removes sign-extended
        // bits, so alpha above 127 works. Halfway between 0xFF000000 and 0xFFFFFFFF gives
        // 0xFF7F7F7F, since each colour channel becomes (int) 127.5 = 127.
        return (((interpolate(fraction, (startColor >> 16) & 255, (endColor >> 16) & 255) << 16) | (interpolate(fraction, (startColor >> 24) & 255, (endColor >> 24) & 255) << 24)) | (interpolate(fraction, (startColor >> 8) & 255, (endColor >> 8) & 255) << 8)) | interpolate(fraction, startColor & 255, endColor & 255);
    }

    public static int grayLevel(int color) {
        // Unweighted integer mean of red, green and blue that ignores alpha: 0xFF306090 gives (48
        // + 96 + 144) / 3 = 96.
        return ((((color >> 16) & 255) + ((color >> 8) & 255)) + (color & 255)) / 3;
    }

    public static int[] getPixels(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[(width * height)];
        // Row-major with stride width, so pixel (x, y) lands at index y * width + x.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return pixels;
    }
}
