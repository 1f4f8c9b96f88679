/*
 * Converts a two-finger gesture from pip_motionEvent into a pip_TransformInfo and applies it with
 * pip_MultiTouchListener.applyTransform. The owner's enable flags and scale limits are read on
 * every onScale, so changing them takes effect in the middle of a gesture.
 */
package com.valrivex.mycollagemaker.PIP.New;

import android.view.View;

/**
 * onScaleBegin records the focus and span baseline; onScale turns the change since then into a
 * transform.
 */
class pip_GestureListener extends pip_SimpleScaleGestureListener {
    /**
     * Focus at the gesture's start; only onScaleBegin writes these, so each onScale measures its
     * deltas from that start rather than from the previous event.
     */
    private float lastX;
    private float lastY;
    /**
     * Span vector at the gesture's start, the reference from which rotation is measured.
     */
    private pip_Point lastPoint;
    final pip_MultiTouchListener owner;

    public pip_GestureListener(pip_MultiTouchListener ontouchListener) {
        this.owner = ontouchListener;
        this.lastPoint = new pip_Point();
    }

    @Override
    public boolean onScaleBegin(View view, pip_motionEvent gestureTracker) {
        this.lastX = gestureTracker.getFocusX();
        this.lastY = gestureTracker.getFocusY();
        this.lastPoint.set(gestureTracker.getSpanVector());
        return true;
    }

    @Override
    public boolean onScale(View v, pip_motionEvent detector) {
        float deltaY = 0.0f;
        pip_TransformInfo transform = new pip_TransformInfo(this.owner);
        // Disabled features get neutral values: factor 1, rotation 0, deltas 0.
        transform.scaleFactor = this.owner.scalingEnabled ? detector.getScaleFactor() : 1.0f;
        transform.rotationDelta = this.owner.rotationEnabled ? pip_Point.angleBetween(this.lastPoint, detector.getSpanVector()) : 0.0f;
        transform.deltaX = this.owner.translationEnabled ? detector.getFocusX() - this.lastX : 0.0f;
        if (this.owner.translationEnabled) {
            deltaY = detector.getFocusY() - this.lastY;
        }
        transform.deltaY = deltaY;
        // The pivot is the last focus, so scale and rotation happen around the fingers.
        transform.pivotX = this.lastX;
        transform.pivotY = this.lastY;
        // The owner's limits are copied per event, so applyTransform clamps against their current
        // values.
        transform.minScale = this.owner.minScale;
        transform.maxScale = this.owner.maxScale;
        pip_MultiTouchListener.applyTransform(v, transform);
        return false;
    }
}
