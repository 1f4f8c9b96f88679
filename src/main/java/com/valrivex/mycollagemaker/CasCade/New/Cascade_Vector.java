package com.valrivex.mycollagemaker.CasCade.New;

import android.view.View;

import com.valrivex.mycollagemaker.PhotoCollage.Vector2D;
import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.collage_interfaceImplement;
import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.collage_motionEvent;

/**
 * Turns two-finger gesture updates into a Cascade_Veriable and applies it to the touched view.
 */
class Cascade_Vector extends collage_interfaceImplement {
    final Cascade_ontouchListener2 listener;

    private Vector2D startVector;
    private float lastX, lastY;

    public Cascade_Vector(Cascade_ontouchListener2 cascade_ontouchListener2) {
        this.listener = cascade_ontouchListener2;
        startVector = new Vector2D();
    }

    /**
     * Records the gesture's starting focus point and span vector. Later rotation and translation
     * are measured against this baseline rather than the previous update.
     */
    @Override
    public boolean onTwoFingerScaleBegin(View view, collage_motionEvent event) {
        lastX = event.getFocusX();
        lastY = event.getFocusY();
        startVector.set(event.getSpanVector());
        return true;
    }

    @Override
    public boolean onTwoFingerScale(View view, collage_motionEvent event) {
        // A fresh transform is built and applied on every update event.
        Cascade_Veriable t = new Cascade_Veriable(listener);
        t.scale = listener.rotateEnabled ? event.getScaleFactor() : 1.0f;
        t.rotation = listener.moveEnabled ? Vector2D.angleBetween(startVector,
                event.getSpanVector()) : 0;
        t.translateX = listener.touchEnabled ? event.getFocusX() - lastX : 0;
        t.translateY = listener.touchEnabled ? event.getFocusY() - lastY : 0;
        t.startX = lastX;
        t.startY = lastY;
        t.pivotX = listener.minScale;
        t.pivotY = listener.maxScale;
        Cascade_ontouchListener2.applyTransform(view, t);
        return false;
    }
}
