/*
 * Carries the values of one multi-touch transform step. All fields start at 0 until a gesture
 * fills them.
 */
package com.valrivex.mycollagemaker.PIP.New;

/**
 * One gesture step for applyTransform: deltas in view-local units, a multiplicative scaleFactor,
 * and min/max bounds for the resulting scale.
 */
class pip_TransformInfo {
    /**
     * The pip_MultiTouchListener this record belongs to.
     */
    final pip_MultiTouchListener owner;
    public float deltaX;
    public float deltaY;
    public float maxScale;
    public float minScale;
    public float pivotX;
    public float pivotY;
    public float rotationDelta;
    public float scaleFactor;

    public pip_TransformInfo(pip_MultiTouchListener ontouchListener) {
        this.owner = ontouchListener;
    }
}
