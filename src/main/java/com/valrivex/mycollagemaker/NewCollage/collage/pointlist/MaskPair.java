/*
 * Plain pair with public fields; nothing here checks that index lies within the template's shape
 * list.
 */
package com.valrivex.mycollagemaker.NewCollage.collage.pointlist;

/**
 * Gives the shape at position index of a template the mask with resource id (an R.mipmap.my_mask_*
 * id).
 */
public class MaskPair {
    public int index;
    public int id;

    public MaskPair(int index, int id) {
        this.index = index;
        this.id = id;
    }
}
