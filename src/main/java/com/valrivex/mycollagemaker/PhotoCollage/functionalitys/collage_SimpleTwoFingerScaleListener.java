/*
 * A do-nothing collage_TwoFingerScaleListener. The begin phase always returns true, each scale
 * step always returns false and the end phase does nothing, so a subclass overrides only the
 * phases it needs.
 */
package com.valrivex.mycollagemaker.PhotoCollage.functionalitys;

import android.view.View;

/**
 * Default listener: every scale start is accepted, no scale step is consumed, and the end is
 * ignored.
 */
public class collage_SimpleTwoFingerScaleListener implements collage_TwoFingerScaleListener {
    @Override
    public boolean onTwoFingerScaleBegin(View detector, collage_motionEvent detector1) {
        return true;
    }

    @Override
    public boolean onTwoFingerScale(View detector, collage_motionEvent detector1) {
        // Returning false keeps the detector's previous event as the baseline for the next move.
        return false;
    }

    @Override
    public void onTwoFingerScaleEnd(View detector, collage_motionEvent detector1) {

    }
}
