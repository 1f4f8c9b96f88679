/*
 * Plain value holder for one step that Cascade_MultiTouchListener.applyTransform applies to a
 * view.
 */
package com.valrivex.mycollagemaker.CasCade.New;

/**
 * Holds the values of one transform step. The owner is the touch listener that created it.
 */
class Cascade_TransformInfo {
    public float maxScale;
    public float minScale;
    /**
     * startX/startY become the view's pivot, and translateX/translateY are a view-local delta.
     */
    public float startY;
    public float startX;
    public float translateX;
    public float translateY;
    /**
     * scale is a factor on the current scale, and rotation is in degrees added to the current
     * rotation.
     */
    public float scale;
    public float rotation;

    final Cascade_MultiTouchListener owner;

    public Cascade_TransformInfo(Cascade_MultiTouchListener listener) {
        owner = listener;
    }
}
