/*
 * Touch listener that reports every event as handled, so the view it is set on keeps getting the
 * whole gesture and its own onTouchEvent is never called.
 */
package com.valrivex.mycollagemaker.InstaSquare;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class insta_ontouchListener implements View.OnTouchListener {
    final Insta_Square_Activity1 activity;

    insta_ontouchListener(Insta_Square_Activity1 insta_Square_Activity1) {
        this.activity = insta_Square_Activity1;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        // Consume every touch event
        return true;
    }
}
