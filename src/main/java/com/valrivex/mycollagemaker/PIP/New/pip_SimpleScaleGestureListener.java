/*
 * No-op base for pip_ScaleGestureListener, meant to be extended by handlers that need only some of
 * the callbacks.
 */
package com.valrivex.mycollagemaker.PIP.New;

import android.view.View;

/**
 * Default handler: onScale returns false, onScaleBegin returns true and onScaleEnd does nothing.
 * Override only the calls that need handling.
 */
public class pip_SimpleScaleGestureListener implements pip_ScaleGestureListener {

    public boolean onScale(View touchView,
            pip_motionEvent motionEvent) {
        // Reports each scale step as not handled unless a subclass overrides it.
        return false;
    }

    public void onScaleEnd(View view,
            pip_motionEvent motionEvent) {
    }

    public boolean onScaleBegin(View touchView,
            pip_motionEvent motionEvent) {
        return true;
    }
}
