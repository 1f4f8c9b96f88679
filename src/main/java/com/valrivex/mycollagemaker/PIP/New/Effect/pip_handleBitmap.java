/*
 * Builds every image effect from a few private builders: each public method either calls one
 * builder with fixed constants or chains several, passing one output bitmap as the next input.
 * mix, tone, saturate and the channel swaps reduce to a 3x4 channel matrix applied per pixel;
 * curves, contrast, gamma and posterize go through pip_maskManage value tables; blend weights each
 * pixel by its distance from the centre. Each step through filter allocates a new full-size
 * bitmap, so a three-step chain makes three.
 */
package com.valrivex.mycollagemaker.PIP.New.Effect;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.collage_createBitmap;

/**
 * The effects that pip_effectrecord renders. Each leaves its input unchanged and returns a new
 * ARGB_8888 bitmap of the same size, built from the package's pixel helpers: per-pixel filters
 * (pip_effectAbstract), tone curves (pip_maskManage, pip_setmask), HSB shifts (pip_mask) and 3x3
 * kernels (pip_createdir.convolve); the blur is the editors' own (collage_createBitmap).
 */
public class pip_handleBitmap {

    // Runs filter over every pixel of src into a new bitmap.
    private static Bitmap filter(Bitmap src, pip_effectAbstract filter) {
        // The result always has src's width and height and is always ARGB_8888, whatever src's own
        // config is.
        int width = src.getWidth();
        int height = src.getHeight();
        return Bitmap.createBitmap(filter.applyFilter(pip_createdir.getPixels(src), width, height),
                width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Channel mixer. m holds the rows for red, green and blue, each as (r, g, b weights, offset);
     * results are clamped to 0..255 and alpha is kept.
     */
    private static Bitmap mix(Bitmap src, final float... m) {
        return filter(src, new pip_effectAbstract() {
            @Override
            public int filterPixel(int x, int y, int p) {
                int r = (p >> 16) & 255;
                int g = (p >> 8) & 255;
                int b = p & 255;
                // Red uses m[0..3], green m[4..7] and blue m[8..11], so m must hold twelve values.
                // Example with the sepia red row on pixel (100, 150, 200): .393 * 100 + .769 * 150
                // + .189 * 200 = 192.45, stored as 192.
                return (p & 0xff000000) | (row(m, 0, r, g, b) << 16) | (row(m, 4, r, g, b) << 8) | row(m, 8, r, g, b);
            }
        });
    }

    private static int row(float[] m, int i, int r, int g, int b) {
        // The cast truncates toward zero before clamping, so a sum of 255.9 gives 255 and -0.7
        // gives 0.
        return pip_createdir.clampColor((int) (m[i] * r + m[i + 1] * g + m[i + 2] * b + m[i + 3]));
    }

    // Luminance L, then each channel = L * scale + offset: a gray or one-colour image.
    private static Bitmap tone(Bitmap src, float rs, float gs, float bs, float ro, float go, float bo) {
        // All three rows use the same luminance weights, which sum to 1, so every channel follows
        // one gray value L. Example, applySepia2 on a pixel with L = 100: red about 100 + 25 =
        // 125, green about 85 + 10 = 95, blue about 62.
        return mix(src, .3f * rs, .59f * rs, .11f * rs, ro, .3f * gs, .59f * gs, .11f * gs, go,
                .3f * bs, .59f * bs, .11f * bs, bo);
    }

    /**
     * Tone curves for red, green and blue: y holds four values per channel, the curve's heights at
     * x = 0, 85, 170 and 255, joined by a pip_setmask Bezier.
     */
    private static Bitmap curves(Bitmap src, final float... y) {
        return filter(src, new pip_maskManage() {
            @Override
            protected void initTables() {
                initialized = true;
                // Offsets 0, 4 and 8 pick each channel's four heights out of y, so y must hold
                // twelve values.
                redTable = bezier(y, 0);
                greenTable = bezier(y, 4);
                blueTable = bezier(y, 8);
            }
        });
    }

    private static int[] bezier(float[] y, int i) {
        return new pip_setmask(new PointF(0, y[i]), new PointF(85, y[i + 1]), new PointF(170, y[i + 2]),
                new PointF(255, y[i + 3])).buildCurve();
    }

    /**
     * Blends each pixel toward color, keeping alpha: by the fraction inner at the centre rising to
     * outer in the corners. Equal fractions wash the whole image; toward black it is a vignette.
     */
    private static Bitmap blend(Bitmap src, final int color, final float inner, final float outer) {
        return filter(src, new pip_effectAbstract() {
            // Image centre, set in setSize and read for every pixel.
            float cx;
            float cy;

            @Override
            public void setSize(int width, int height) {
                super.setSize(width, height);
                cx = width / 2f;
                cy = height / 2f;
            }

            @Override
            public int filterPixel(int x, int y, int p) {
                // dx and dy run from -1 at the left or top edge to 1 at the right or bottom, so
                // dx² + dy² is 0 at the centre, 1 at an edge midpoint and 2 in a corner; halving
                // it gives a weight from 0 to 1. Example with inner 0 and outer .8 at dx = dy =
                // .5: 0 + .8 * .5 / 2 = .2 of the way to color.
                float dx = (x - cx) / cx;
                float dy = (y - cy) / cy;
                return pip_createdir.interpolateColor(inner + (outer - inner) * (dx * dx + dy * dy) / 2, p,
                        (p & 0xff000000) | (color & 0xffffff));
            }
        });
    }

    // Scales each pixel's distance from its own gray by s, so gray pixels stay gray.
    private static Bitmap saturate(Bitmap src, float s) {
        // Each row is s on its own channel plus (1 - s) times the luminance weights, so every row
        // still sums to 1. Example: s = 0 makes every channel the luminance, a gray image.
        float r = .3f * (1 - s);
        float g = .59f * (1 - s);
        float b = .11f * (1 - s);
        return mix(src, r + s, g, b, 0, r, g + s, b, 0, r, g, b + s, 0);
    }

    private static Bitmap hsb(Bitmap src, float saturation, float brightness) {
        // The first pip_mask argument is always 0 here; only saturation and brightness vary.
        return filter(src, new pip_mask(0, saturation, brightness));
    }

    private static Bitmap kernel(Bitmap src, float... k) {
        // k is read row by row, so k[4] is the centre weight; k needs nine values.
        return pip_createdir.convolve(src, new float[][]{{k[0], k[1], k[2]}, {k[3], k[4], k[5]}, {k[6], k[7], k[8]}});
    }

    // Level in percent: -70 leaves 30% of the colour.
    public static Bitmap applySaturation(Bitmap src, int level) {
        // Level 0 gives s = 1 and leaves the image as it is; 100 gives s = 2, and -100 gives s =
        // 0, a gray image.
        return saturate(src, 1 + level / 100f);
    }

    // Stretches the channels away from mid-gray by ((100 + level) / 100)^2.
    public static Bitmap applyContrast(Bitmap src, int level) {
        // Example: level 50 gives 1.5² = 2.25, so 0.6 becomes (0.6 - 0.5) * 2.25 + 0.5 = 0.725;
        // level -100 gives factor 0, which maps every value to 0.5.
        final float factor = (float) Math.pow((100 + level) / 100.0, 2);
        return filter(src, new pip_maskManage() {
            @Override
            protected float mapCurve(float c) {
                return (c - .5f) * factor + .5f;
            }
        });
    }

    // The editors' box blur (collage_createBitmap), across and then down.
    public static Bitmap applyBlur(Bitmap src, int radius) {
        return collage_createBitmap.createBlurBitmap(null, src, radius);
    }

    // Gamma in tenths: 15 is gamma 1.5, which lifts the midtones.
    public static Bitmap applyGamma(Bitmap src, final int gamma) {
        return filter(src, new pip_maskManage() {
            @Override
            protected float mapCurve(float c) {
                // The exponent is 10 / gamma: gamma 10 changes nothing, gamma 6 gives c^(10/6), so
                // 0.5 becomes about 0.31, and gamma 20 turns 0.5 into about 0.71.
                return (float) Math.pow(c, 10.0 / gamma);
            }
        });
    }

    // Leaves each channel with the given number of levels.
    public static Bitmap applyPosterize(Bitmap src, final int levels) {
        return filter(src, new pip_maskManage() {
            @Override
            protected float mapCurve(float c) {
                // Example with 4 levels: c is scaled by 3, rounded and scaled back, leaving only
                // 0, 1/3, 2/3 and 1, so 0.45 becomes round(1.35) / 3 = 1/3. The callers here pass
                // 2, 3 or 4.
                return Math.round(c * (levels - 1)) / (float) (levels - 1);
            }
        });
    }

    // Takes the given percent off each pixel's alpha.
    public static Bitmap applyAlpha(Bitmap src, final int percent) {
        return filter(src, new pip_effectAbstract() {
            @Override
            public int filterPixel(int x, int y, int p) {
                // p >>> 24 reads alpha without sign, and the shift binds after the division, so
                // alpha 255 with percent 40 becomes 255 * 60 / 100 = 153. The colour bits are
                // kept.
                return ((p >>> 24) * (100 - percent) / 100 << 24) | (p & 0xffffff);
            }
        });
    }

    // Adds amount to each channel.
    public static Bitmap applyBrighten(Bitmap src, int amount) {
        // Each channel is clamped by mix, so amount 40 lifts 100 to 140 but 230 only to 255.
        return applyColorShift(src, amount, amount, amount);
    }

    // Exposure in tenths of a stop: 10 doubles every channel.
    public static Bitmap applyExpose(Bitmap src, int tenths) {
        // Tenths -10 halves every channel, 0 leaves it as it is and 5 multiplies by about 1.41; no
        // offset is added.
        float gain = (float) Math.pow(2, tenths / 10.0);
        return mix(src, gain, 0, 0, 0, 0, gain, 0, 0, 0, 0, gain, 0);
    }

    public static Bitmap applyColorShift(Bitmap src, int red, int green, int blue) {
        return mix(src, 1, 0, 0, red, 0, 1, 0, green, 0, 0, 1, blue);
    }

    public static Bitmap applySepia(Bitmap src) {
        // The red and green rows sum to more than 1, so bright pixels clip: white's red is 1.351 *
        // 255, clamped to 255.
        return mix(src, .393f, .769f, .189f, 0, .349f, .686f, .168f, 0, .272f, .534f, .131f, 0);
    }

    public static Bitmap applySharpen(Bitmap src) {
        // Weights sum to 1 (5 minus four neighbours), so flat areas keep their value and only
        // edges are boosted.
        return kernel(src, 0, -1, 0, -1, 5, -1, 0, -1, 0);
    }

    public static Bitmap applyInvert(Bitmap src) {
        return mix(src, -1, 0, 0, 255, 0, -1, 0, 255, 0, 0, -1, 255);
    }

    public static Bitmap applyBoostRed(Bitmap src) {
        // Only red is scaled by 1.4: 100 becomes 140 and 200 clamps to 255.
        return mix(src, 1.4f, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0);
    }

    // The HSB adjustment of pip_mask: softer colours, a little brighter.
    public static Bitmap applyAdjust(Bitmap src) {
        return hsb(src, -.2f, .1f);
    }

    // Strong S-curve with dark corners.
    public static Bitmap applyLomo(Bitmap src) {
        return blend(curves(src, 0, 30, 225, 255, 0, 30, 225, 255, 0, 45, 210, 255), 0, 0, .8f);
    }

    // Warm faded curves with lifted blacks and a soft vignette.
    public static Bitmap applyEarlyBird(Bitmap src) {
        return blend(curves(src, 30, 110, 200, 250, 20, 100, 180, 235, 10, 80, 150, 200), 0, 0, .5f);
    }

    // Washed toward cream, then sepia-toned corners.
    public static Bitmap applyEarlyBird2(Bitmap src) {
        // The first blend has equal fractions, a uniform 25% cream wash; the second adds brown
        // from nothing at the centre to 70% in the corners.
        return blend(blend(src, 0xf0dcb4, .25f, .25f), 0x5a3c1e, 0, .7f);
    }

    // Cool cross-process: contrasty red, lifted green, flat blue.
    public static Bitmap applyAnna1(Bitmap src) {
        return curves(src, 0, 40, 220, 255, 10, 100, 190, 245, 50, 100, 160, 210);
    }

    // Faded pastel: less saturation, lifted blacks, a pink wash.
    public static Bitmap applyAnna2(Bitmap src) {
        // Desaturates through pip_mask first, then applies the same curve to all three channels,
        // then a uniform 15% pink wash.
        return blend(curves(hsb(src, -.3f, 0), 40, 110, 190, 245, 40, 110, 190, 245, 40, 110, 190, 245),
                0xffc0cb, .15f, .15f);
    }

    // Brown one-colour image.
    public static Bitmap applySepia2(Bitmap src) {
        return tone(src, 1, .85f, .62f, 25, 10, 0);
    }

    public static Bitmap applyBluegreen(Bitmap src) {
        return tone(src, .3f, 1, 1, 0, 10, 30);
    }

    // Saturated colours in four levels per channel.
    public static Bitmap applyPop1(Bitmap src) {
        // Saturation is raised before rounding, so colours are pushed apart and then snapped to 0,
        // 1/3, 2/3 or 1.
        return applyPosterize(saturate(src, 1.8f), 4);
    }

    // Channels rotated (red takes blue, green takes red, blue takes green), three levels each.
    public static Bitmap applyPop2(Bitmap src) {
        return applyPosterize(mix(src, 0, 0, 1, 0, 1, 0, 0, 0, 0, 1, 0, 0), 3);
    }

    public static Bitmap applyRedScale(Bitmap src) {
        return tone(src, 1.2f, .45f, .15f, 20, 0, 0);
    }

    public static Bitmap applyGray(Bitmap src) {
        // With scale 1 and no offset each channel becomes .3r + .59g + .11b; pure red 255 gives
        // about 76.
        return tone(src, 1, 1, 1, 0, 0, 0);
    }

    // Warm contrasty curves with brown corners.
    public static Bitmap applyToster(Bitmap src) {
        return blend(curves(src, 20, 100, 215, 255, 0, 80, 190, 240, 0, 60, 160, 210), 0x3c1e0a, .1f, .7f);
    }

    // Emboss.
    public static Bitmap applyDxEffect1(Bitmap src) {
        // The weights sum to 1, so flat areas keep their colour and only diagonal edges turn
        // lighter or darker.
        return kernel(src, -2, -1, 0, -1, 1, 1, 0, 1, 2);
    }

    // Edge enhance.
    public static Bitmap applyDxEffect2(Bitmap src) {
        // Weights sum to 1 (9 minus eight neighbours), so flat areas are kept while edges get a
        // stronger boost than applySharpen gives.
        return kernel(src, -1, -1, -1, -1, 9, -1, -1, -1, -1);
    }

    // Black and white: gray in two levels.
    public static Bitmap applyDxEffect3(Bitmap src) {
        // With two levels the rounding splits at 0.5, so every pixel ends up black or white.
        return applyPosterize(applyGray(src), 2);
    }

    // Solarize: tones above the middle are inverted.
    public static Bitmap applyDxEffect4(Bitmap src) {
        // Each curve rises to 170 in the middle and falls back, so black and white both end at 0.
        return curves(src, 0, 170, 170, 0, 0, 170, 170, 0, 0, 170, 170, 0);
    }

    // Red and blue swapped.
    public static Bitmap applyDxEffect5(Bitmap src) {
        return mix(src, 0, 0, 1, 0, 0, 1, 0, 0, 1, 0, 0, 0);
    }

    // Channels rotated: red takes green, green takes blue, blue takes red.
    public static Bitmap applyDxEffect6(Bitmap src) {
        return mix(src, 0, 1, 0, 0, 0, 0, 1, 0, 1, 0, 0, 0);
    }

    // Red and green swapped.
    public static Bitmap applyDxEffect7(Bitmap src) {
        return mix(src, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0);
    }

    // Cyan one-colour image.
    public static Bitmap applyDxEffect8(Bitmap src) {
        return tone(src, .2f, .9f, 1.1f, 0, 20, 40);
    }

    // Purple one-colour image.
    public static Bitmap applyDxEffect9(Bitmap src) {
        return tone(src, .9f, .4f, 1.1f, 30, 0, 40);
    }

    // Green one-colour image.
    public static Bitmap applyDxEffect10(Bitmap src) {
        return tone(src, .5f, 1.1f, .4f, 0, 20, 0);
    }

    // Gold one-colour image.
    public static Bitmap applyDxEffect11(Bitmap src) {
        return tone(src, 1.2f, 1, .3f, 30, 20, 0);
    }

    // Blue wash.
    public static Bitmap applyDxEffect12(Bitmap src) {
        return blend(src, 0x3060ff, .3f, .3f);
    }

    // Pink wash.
    public static Bitmap applyDxEffect13(Bitmap src) {
        return blend(src, 0xff60a0, .3f, .3f);
    }

    // Strong vignette.
    public static Bitmap applyDxEffect14(Bitmap src) {
        // Inner 0 and outer 1: the centre is untouched and the corners become fully black.
        return blend(src, 0, 0, 1);
    }

    // White vignette.
    public static Bitmap applyDxEffect15(Bitmap src) {
        return blend(src, 0xffffff, 0, .9f);
    }

    // Contrasty gray.
    public static Bitmap applyDxEffect16(Bitmap src) {
        return applyContrast(applyGray(src), 50);
    }

    // Half the saturation, warmed.
    public static Bitmap applyDxEffect17(Bitmap src) {
        // The shift follows the saturation cut: red +25, green +10, blue -20, each clamped to
        // 0..255.
        return applyColorShift(hsb(src, -.5f, 0), 25, 10, -20);
    }

    // Vivid: much more saturation.
    public static Bitmap applyDxEffect18(Bitmap src) {
        // Example: (200, 100, 100) has luminance 130, so red becomes 2 * 200 - 130 = 270, clamped
        // to 255, and green and blue become 2 * 100 - 130 = 70.
        return saturate(src, 2);
    }

    // Darker.
    public static Bitmap applyDxEffect19(Bitmap src) {
        return hsb(src, 0, -.25f);
    }

    // Pastel: less saturation, brighter.
    public static Bitmap applyDxEffect20(Bitmap src) {
        return hsb(src, -.3f, .2f);
    }

    // Three levels per channel.
    public static Bitmap applyDxEffect21(Bitmap src) {
        return applyPosterize(src, 3);
    }

    // Dreamy: soft blur with dark corners.
    public static Bitmap applyDxEffect22(Bitmap src) {
        // The blur runs before the vignette, so the dark corners are not softened.
        return blend(applyBlur(src, 2), 0, 0, .7f);
    }

    // Glow: blurred and brightened.
    public static Bitmap applyDxEffect23(Bitmap src) {
        return applyBrighten(applyBlur(src, 3), 40);
    }

    // Cross-process: green and blue curves pulled apart.
    public static Bitmap applyDxEffect24(Bitmap src) {
        return curves(src, 0, 60, 200, 255, 0, 70, 210, 240, 60, 90, 150, 190);
    }

    // Faded: blacks lifted, whites lowered.
    public static Bitmap applyDxEffect25(Bitmap src) {
        return curves(src, 50, 100, 170, 210, 50, 100, 170, 210, 50, 100, 170, 210);
    }

    // Very strong S-curve.
    public static Bitmap applyDxEffect26(Bitmap src) {
        return curves(src, 0, 0, 255, 255, 0, 0, 255, 255, 0, 0, 255, 255);
    }

    // Gray negative.
    public static Bitmap applyDxEffect27(Bitmap src) {
        // Gray runs first, so the negative is taken of the luminance: 76 becomes 179.
        return applyInvert(applyGray(src));
    }

    // Night vision: green one-colour image with dark corners.
    public static Bitmap applyDxEffect28(Bitmap src) {
        return blend(tone(src, .2f, 1.3f, .2f, 0, 20, 0), 0, 0, .8f);
    }

    // Chrome: bright, contrasty, cool shadows.
    public static Bitmap applyDxEffect29(Bitmap src) {
        return curves(src, 0, 70, 230, 255, 0, 80, 230, 255, 30, 100, 220, 250);
    }

    // Sepia with dark corners.
    public static Bitmap applyDxEffect30(Bitmap src) {
        return blend(applySepia(src), 0, 0, .7f);
    }

    // Cyanotype: gray toned blue.
    public static Bitmap applyDxEffect31(Bitmap src) {
        return tone(src, .6f, .8f, 1, 0, 20, 60);
    }

    // Red channel only.
    public static Bitmap applyDxEffect32(Bitmap src) {
        // Only the red row has weights, so green and blue become 0 while alpha is kept.
        return mix(src, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    }

    // Green channel only.
    public static Bitmap applyDxEffect33(Bitmap src) {
        return mix(src, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0);
    }

    // Blue channel only.
    public static Bitmap applyDxEffect34(Bitmap src) {
        return mix(src, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0);
    }

    // Sharpened and more saturated.
    public static Bitmap applyDxEffect35(Bitmap src) {
        return saturate(applySharpen(src), 1.4f);
    }

    // Gray emboss.
    public static Bitmap applyDxEffect36(Bitmap src) {
        return applyDxEffect1(applyGray(src));
    }

    // Gamma 0.6: darker midtones.
    public static Bitmap applyDxEffect37(Bitmap src) {
        return applyGamma(src, 6);
    }

    // Gray in four levels.
    public static Bitmap applyDxEffect38(Bitmap src) {
        return applyPosterize(applyGray(src), 4);
    }

    // Brown one-colour image fading to white at the edges.
    public static Bitmap applyDxEffect39(Bitmap src) {
        // The brown tone is made first, then blended toward white from nothing at the centre to
        // 80% in the corners.
        return blend(applySepia2(src), 0xffffff, 0, .8f);
    }
}
