/*
 * Describes a two-finger scale gesture in three phases, each call carrying the View and a
 * collage_motionEvent. collage_SimpleTwoFingerScaleListener supplies the defaults.
 */
package com.valrivex.mycollagemaker.PhotoCollage.functionalitys;

import android.view.View;

/**
 * Two-finger scale callbacks by phase. Begin and scale return a boolean result, while end returns
 * nothing.
 */
public interface collage_TwoFingerScaleListener {
    boolean onTwoFingerScaleBegin(View view, collage_motionEvent motionEvent);

    boolean onTwoFingerScale(View view, collage_motionEvent motionEvent);

    void onTwoFingerScaleEnd(View view, collage_motionEvent motionEvent);
}
