package com.valrivex.mycollagemaker.CasCade.New;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.valrivex.mycollagemaker.CasCade.CasCade_Functionality_Activity;

/**
 * Installed to swallow touches: it does nothing with the event.
 */
public class Cascade_onTouchListener1 implements View.OnTouchListener {
    final CasCade_Functionality_Activity activity;

    public Cascade_onTouchListener1(CasCade_Functionality_Activity activity) {
        this.activity=activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch on the view.
        return true;
    }
}
