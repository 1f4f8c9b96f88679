/*
 * Plain holder of one template, filled by Collage through its public lists. Shape positions are
 * photo positions, and maskPairList and clearIndex both point into shapeList.
 */
package com.valrivex.mycollagemaker.NewCollage.collage.pointlist;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * One template: a polygon per photo, in the coordinates of the collage area, the masks of its
 * shapes and the index of the shape that clears what lies under it (-1 for none).
 */
public class CollageLayout {
    public List<PointF[]> shapeList = new ArrayList<>();
    public List<MaskPair> maskPairList = new ArrayList<>();
    /**
     * Collage.centre sets it to the position of the round middle shape; otherwise it stays -1.
     */
    private int clearIndex = -1;

    public int getClearIndex() {
        return clearIndex;
    }

    public void setClearIndex(int clearIndex) {
        this.clearIndex = clearIndex;
    }

    /**
     * The corner indices of shape index that padding does not move. The templates here keep no
     * corner fixed, so every corner moves.
     */
    public int[] getExceptionIndex(int index) {
        return null;
    }
}
