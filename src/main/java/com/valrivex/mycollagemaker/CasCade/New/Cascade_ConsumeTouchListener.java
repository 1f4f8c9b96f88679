/*
 * Touch listener that the cascade activity puts on cascadingImage, so every touch on that view is
 * marked handled and goes no further.
 */
package com.valrivex.mycollagemaker.CasCade.New;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.valrivex.mycollagemaker.CasCade.CasCade_Functionality_Activity;

/**
 * Installed to swallow touches: it does nothing with the event.
 */
public class Cascade_ConsumeTouchListener implements View.OnTouchListener {
    final CasCade_Functionality_Activity activity;

    public Cascade_ConsumeTouchListener(CasCade_Functionality_Activity activity) {
        this.activity=activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch on the view.
        return true;
    }
}
