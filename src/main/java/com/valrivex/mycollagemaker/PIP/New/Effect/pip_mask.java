/*
 * Adjusts a pixel's hue, saturation and brightness by fixed offsets. The channels are converted to
 * HSV, the hue is rotated and wrapped into 0..360, and saturation and value are shifted and
 * clamped to 0..1. The colour is then rebuilt with the original alpha.
 */
package com.valrivex.mycollagemaker.PIP.New.Effect;

import android.graphics.Color;

public class pip_mask extends pip_effectAbstract {
    private float hueShift;
    private float saturation;
    private float brightness;
    /**
     * Scratch buffer reused by every filterPixel call on this instance.
     */
    private float[] hsv = new float[3];


    public pip_mask() {
        this(0, 0, 0);
    }

    public pip_mask(float h, float s, float b) {
        hueShift = h;
        saturation = s;
        brightness = b;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }


    @Override
    public int filterPixel(int x, int y, int p) {
        int a = p & 0xff000000;
        int r = (p >> 16) & 0xff;
        int g = (p >> 8) & 0xff;
        int b = p & 0xff;
        Color.RGBToHSV(r, g, b, hsv);
        // Java's % keeps the sign, so a hue of 10 shifted by -30 gives -20, which the loop lifts
        // to 340.
        hsv[0] = (hsv[0] + hueShift) % 360;
        while (hsv[0] < 0) {
            hsv[0] += 360;
        }
        hsv[1] += saturation;
        if (hsv[1] < 0)
            hsv[1] = 0;
        else if (hsv[1] > 1f)
            hsv[1] = 1f;
        hsv[2] += brightness;
        if (hsv[2] < 0)
            hsv[2] = 0;
        else if (hsv[2] > 1f)
            hsv[2] = 1f;
        p = Color.HSVToColor(hsv);
        return (p & 0xffffff) | a;
    }

    @Override
    public String toString() {
        return "Colors/Adjust HSB...";
    }

}
