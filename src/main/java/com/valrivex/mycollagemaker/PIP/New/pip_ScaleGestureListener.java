/*
 * Contract for scale gesture handling. Every callback gets the view being touched and the event as
 * a pip_motionEvent, and pip_SimpleScaleGestureListener supplies defaults.
 */
package com.valrivex.mycollagemaker.PIP.New;

import android.view.View;

/**
 * Gesture callbacks for a view. onScaleBegin and onScale return a boolean, onScaleEnd returns
 * nothing.
 */
public abstract interface pip_ScaleGestureListener
{
    public abstract boolean onScale(View view, pip_motionEvent motionEvent);

    public abstract boolean onScaleBegin(View view, pip_motionEvent motionEvent);

    public abstract void onScaleEnd(View view, pip_motionEvent motionEvent);
}
