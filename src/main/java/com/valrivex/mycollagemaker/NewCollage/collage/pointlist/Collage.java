/*
 * Builds every template for a photo count as CollageLayout objects whose shapes are polygons in
 * pixels of a w by h area. createCollage runs a fixed recipe per count. grid, centre and add
 * append layouts to collageLayoutList in call order, which is also the icon order. polygon scales
 * fractions by the w and h set in the constructor. The static block builds each count once at 1 by
 * 1 only to size the icon table.
 */
package com.valrivex.mycollagemaker.NewCollage.collage.pointlist;

import android.graphics.PointF;

import com.valrivex.mycollagemaker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The templates for 1 to 9 photos, built for a collage area of w by h.
 */
public class Collage {
    /**
     * Only five icons exist, so no count may have more than five templates, or arraycopy in the
     * static block throws.
     */
    private static final int[] ICONS = {R.mipmap.ic_collage_1, R.mipmap.ic_collage_2,
            R.mipmap.ic_collage_3, R.mipmap.ic_collage_4, R.mipmap.ic_collage_5};
    /**
     * collageIconArray[n - 1] holds one icon per template for n photos, in template order.
     */
    public static final int[][] collageIconArray = new int[9][];
    public List<CollageLayout> collageLayoutList = new ArrayList<>();
    private final int w, h;

    static {
        for (int n = 1; n <= 9; n++) {
            // Each count's icon row is the first count entries of ICONS. Counts 1 to 9 yield 3, 3,
            // 5, 3, 3, 3, 2, 3 and 2 templates.
            int count = createCollage(n, 1, 1, false).collageLayoutList.size();
            collageIconArray[n - 1] = new int[count];
            System.arraycopy(ICONS, 0, collageIconArray[n - 1], 0, count);
        }
    }

    private Collage(int w, int h) {
        this.w = w;
        this.h = h;
    }

    /**
     * Returns null for a count outside 1 to 9. A scrapbook takes only the first template, whose
     * cells place the photos.
     */
    public static Collage createCollage(int size, int w, int h, boolean isScrapBook) {
        Collage c = new Collage(w, h);
        switch (size) {
            case 1:
                // Each grid call appends a new layout, so count 1 gets three templates: a plain
                // full cell, then the same cell with a circle mask, then with a heart mask on
                // shape 0.
                c.grid(true, 1);
                c.grid(true, 1).maskPairList.add(new MaskPair(0, R.mipmap.my_mask_circle));
                c.grid(true, 1).maskPairList.add(new MaskPair(0, R.mipmap.my_mask_heart));
                break;
            case 2:
                c.grid(false, 1, 1);
                c.grid(true, 1, 1);
                // Two triangles that meet on the diagonal from the top right corner to the bottom
                // left one.
                c.add(c.polygon(0, 0, 1, 0, 0, 1), c.polygon(1, 0, 1, 1, 0, 1));
                break;
            case 3:
                c.grid(false, 1, 1, 1);
                c.grid(true, 1, 1, 1);
                c.grid(false, 1, 2);
                c.grid(true, 1, 2);
                // Two columns plus the round centre shape make three shapes for three photos;
                // count 5 does the same with four cells.
                c.centre(c.grid(false, 1, 1));
                break;
            case 4:
                c.grid(true, 2, 2);
                c.grid(false, 1, 1, 1, 1);
                c.grid(true, 1, 3);
                break;
            case 5:
                c.grid(true, 2, 3);
                c.grid(false, 1, 4);
                c.centre(c.grid(true, 2, 2));
                break;
            case 6:
                c.grid(true, 3, 3);
                c.grid(false, 3, 3);
                c.grid(true, 1, 2, 3);
                break;
            case 7:
                c.grid(true, 3, 4);
                c.grid(false, 2, 3, 2);
                break;
            case 8:
                c.grid(true, 4, 4);
                c.grid(false, 4, 4);
                c.grid(true, 2, 3, 3);
                break;
            case 9:
                c.grid(true, 3, 3, 3);
                c.grid(false, 2, 3, 4);
                break;
            default:
                return null;
        }
        if (isScrapBook) {
            // Clears the tail of the list in place, keeping only template 0.
            c.collageLayoutList.subList(1, c.collageLayoutList.size()).clear();
        }
        return c;
    }

    /**
     * Equal bands, rows (or columns), band i split into counts[i] equal cells.
     */
    private CollageLayout grid(boolean rows, int... counts) {
        List<PointF[]> cells = new ArrayList<>();
        for (int i = 0; i < counts.length; i++) {
            for (int j = 0; j < counts[i]; j++) {
                // a runs across bands and b along a band; with rows the bands are horizontal and b
                // is x. For w 100, h 200 and grid(true, 1, 2), the first cell is 0..100 by 0..100,
                // then come x 0..50 and 50..100 over y 100..200.
                float a0 = (float) i / counts.length, a1 = (float) (i + 1) / counts.length;
                float b0 = (float) j / counts[i], b1 = (float) (j + 1) / counts[i];
                cells.add(rows ? polygon(b0, a0, b1, a0, b1, a1, b0, a1)
                        : polygon(a0, b0, a1, b0, a1, b1, a0, b1));
            }
        }
        return add(cells.toArray(new PointF[0][]));
    }

    /**
     * Adds a round shape over the middle of the layout, which clears what lies under it.
     */
    private void centre(CollageLayout layout) {
        layout.shapeList.add(polygon(0.3f, 0.3f, 0.7f, 0.3f, 0.7f, 0.7f, 0.3f, 0.7f));
        // The mask and the clear index use the position just added, so both must follow the add.
        layout.maskPairList.add(new MaskPair(layout.shapeList.size() - 1, R.mipmap.my_mask_circle));
        layout.setClearIndex(layout.shapeList.size() - 1);
    }

    private CollageLayout add(PointF[]... shapes) {
        CollageLayout layout = new CollageLayout();
        for (PointF[] shape : shapes) {
            layout.shapeList.add(shape);
        }
        collageLayoutList.add(layout);
        return layout;
    }

    /**
     * Corners given as x, y pairs in fractions of the collage area.
     */
    private PointF[] polygon(float... xy) {
        PointF[] points = new PointF[xy.length / 2];
        for (int i = 0; i < points.length; i++) {
            points[i] = new PointF(xy[2 * i] * w, xy[2 * i + 1] * h);
        }
        return points;
    }
}
