/*
 * Base for per-pixel filters. applyFilter walks a row-major ARGB array one row at a time and
 * passes each pixel with its coordinates to the subclass's filterPixel. It returns the results in
 * a new array and leaves the input unchanged.
 */
package com.valrivex.mycollagemaker.PIP.New.Effect;

public abstract class pip_effectAbstract {
    protected boolean initialized = false;
    private int width;
    private int height;

    public abstract int filterPixel(int x, int y, int color);

    public int[] applyFilter(int[] pixels, int width, int height) {
        this.width = width;
        this.height = height;
        // setSize runs before the first filterPixel call, so a subclass that overrides it gets the
        // dimensions first; pixels must hold at least width * height entries.
        setSize(this.width, this.height);
        int[] row = new int[this.width];
        int[] result = new int[(this.width * this.height)];
        for (int y = 0; y < this.height; y++) {
            int x = 0;
            int index = this.width * y;
            while (index < (this.width * y) + this.width) {
                row[x] = pixels[index];
                x++;
                index++;
            }
            for (x = 0; x < this.width; x++) {
                row[x] = filterPixel(x, y, row[x]);
            }
            x = 0;
            for (index = this.width * y; index < (this.width * y) + this.width; index++) {
                result[index] = row[x];
                x++;
            }
        }
        return result;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
