/*
 * Remaps each colour channel through lookup tables built lazily from a 0..1 curve. applyFilter
 * builds the tables on its first run and then runs the inherited filter, which calls filterPixel.
 * filterPixel swaps red, green and blue for their table entries and keeps alpha.
 */
package com.valrivex.mycollagemaker.PIP.New.Effect;

public abstract class pip_maskManage extends pip_effectAbstract {

    protected int[] redTable;
    protected int[] greenTable;
    protected int[] blueTable;

    protected boolean initialized = false;

    @Override
    public int filterPixel(int x, int y, int pixel) {
        int a = pixel & 0xff000000;
        int r = (pixel >> 16) & 0xff;
        int g = (pixel >> 8) & 0xff;
        int b = pixel & 0xff;
        // The tables are null until initTables runs, so calling filterPixel before applyFilter
        // fails.
        r = redTable[r];
        g = greenTable[g];
        b = blueTable[b];
        return a | (r << 16) | (g << 8) | b;
    }


    @Override
    public int[] applyFilter(int[] src, int width, int height) {
        if (!initialized)
            initTables();
        return super.applyFilter(src, width, height);
    }

    protected void initTables() {
        initialized = true;
        // One array serves all three channels, so they all follow the same curve.
        int[] table = buildTable();
        redTable = table;
        greenTable = table;
        blueTable = table;
    }

    protected int[] buildTable() {
        int[] table = new int[256];
        for (int i = 0; i < 256; i++) {
            // For i = 128 the curve gets about 0.502, and its result times 255 is truncated before
            // clamping.
            float f = mapCurve(i / 255f);
            table[i] = pip_createdir.clampColor((int) (f * 255f));
        }
        return table;
    }

    protected float mapCurve(float c) {
        return 0;
    }
}
