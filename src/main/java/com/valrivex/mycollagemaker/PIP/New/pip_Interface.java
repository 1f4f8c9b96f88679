package com.valrivex.mycollagemaker.PIP.New;

import android.view.View;

/**
 * Touch callbacks for a view. Down and move return a boolean, up returns nothing.
 */
public abstract interface pip_Interface
{
    public abstract boolean onTouchDown(View view, pip_motionEvent motionEvent);

    public abstract boolean onTouchMove(View view, pip_motionEvent motionEvent);

    public abstract void onTouchUp(View view, pip_motionEvent motionEvent);
}
