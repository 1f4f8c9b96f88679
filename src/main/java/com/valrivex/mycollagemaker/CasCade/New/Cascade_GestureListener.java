/*
 * Two-finger gesture handler for Cascade_MultiTouchListener. On each update it builds a
 * Cascade_TransformInfo from the gesture, with neutral values for whatever the owning listener has
 * disabled, and hands it with the view to Cascade_MultiTouchListener.applyTransform.
 */
package com.valrivex.mycollagemaker.CasCade.New;

import android.view.View;

import com.valrivex.mycollagemaker.PhotoCollage.Vector2D;
import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.collage_SimpleTwoFingerScaleListener;
import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.collage_motionEvent;

/**
 * Turns two-finger gesture updates into a Cascade_TransformInfo and applies it to the touched view.
 */
class Cascade_GestureListener extends collage_SimpleTwoFingerScaleListener {
    /**
     * Supplies the enable flags and the scale limits that are read on every update.
     */
    final Cascade_MultiTouchListener listener;

    private Vector2D startVector;
    private float startX, startY;

    public Cascade_GestureListener(Cascade_MultiTouchListener listener) {
        this.listener = listener;
        startVector = new Vector2D();
    }

    /**
     * Records the gesture's starting focus point and span vector. Later rotation and translation
     * are measured against this baseline rather than the previous update.
     */
    @Override
    public boolean onTwoFingerScaleBegin(View view, collage_motionEvent event) {
        startX = event.getFocusX();
        startY = event.getFocusY();
        startVector.set(event.getSpanVector());
        return true;
    }

    @Override
    public boolean onTwoFingerScale(View view, collage_motionEvent event) {
        // A fresh transform is built and applied on every update event.
        Cascade_TransformInfo t = new Cascade_TransformInfo(listener);
        // A disabled feature gets its neutral value: scale 1, rotation 0, translation 0.
        t.scale = listener.scaleEnabled ? event.getScaleFactor() : 1.0f;
        t.rotation = listener.rotateEnabled ? Vector2D.angleBetween(startVector,
                event.getSpanVector()) : 0;
        // Offset from the focus at gesture start: a focus moving from (100, 200) to (130, 180)
        // gives 30 and -20.
        t.translateX = listener.translateEnabled ? event.getFocusX() - startX : 0;
        t.translateY = listener.translateEnabled ? event.getFocusY() - startY : 0;
        // The start focus is passed along too, so applyTransform receives both the origin and the
        // offset.
        t.startX = startX;
        t.startY = startY;
        t.minScale = listener.minScale;
        t.maxScale = listener.maxScale;
        Cascade_MultiTouchListener.applyTransform(view, t);
        return false;
    }
}
