/*
 * Lets a view act as a touch barrier: once set as its touch listener, touches on it go no further
 * and trigger nothing.
 */
package com.valrivex.mycollagemaker.PIP.New;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class pip_ConsumeTouchListener implements View.OnTouchListener {
    final PIP_Activity activity;

    pip_ConsumeTouchListener(PIP_Activity activity) {
        this.activity = activity;
    }

    /**
     * Returning true consumes every touch, so this view's own touch and click handling never run.
     */
    @SuppressLint({"ClickableViewAccessibility"})

    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }


}
