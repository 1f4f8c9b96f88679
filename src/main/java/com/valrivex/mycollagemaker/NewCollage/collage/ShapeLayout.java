/*
 * Pairs the shapes of one template with clearIndex, which is -1 until setClearIndex sets it.
 */
package com.valrivex.mycollagemaker.NewCollage.collage;

/**
 * The shapes of one template, drawn in array order, and the index of the shape that clears what
 * lies under it (-1 for none).
 */
public class ShapeLayout {
    /**
     * Public and assignable; its order is the drawing order.
     */
    public Shape[] shapeArr;
    private int clearIndex = -1;

    public ShapeLayout(Shape[] shapeArr) {
        this.shapeArr = shapeArr;
    }

    public int getClearIndex() {
        return clearIndex;
    }

    public void setClearIndex(int clearIndex) {
        this.clearIndex = clearIndex;
    }
}
