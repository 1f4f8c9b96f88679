/*
 * Claims each gesture at its first event by answering true, so neither the view's own click or
 * long-press handling nor any view behind it ever receives the touch.
 */
package com.valrivex.mycollagemaker.PhotoCollage;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Swallows every touch on the view it is set on.
 */
class collage_ConsumeTouchListener implements View.OnTouchListener {
    final Text_Photo_Activity activity;

    collage_ConsumeTouchListener(Text_Photo_Activity textPhotoActivity) {
        this.activity = textPhotoActivity;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
