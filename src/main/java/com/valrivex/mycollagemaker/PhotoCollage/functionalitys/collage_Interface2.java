package com.valrivex.mycollagemaker.PhotoCollage.functionalitys;

import android.view.View;

/**
 * Touch callbacks by phase. Down and move return a boolean result, while up returns nothing.
 */
public interface collage_Interface2 {
    boolean onTouchDown(View view, collage_motionEvent motionEvent);

    boolean onTouchMove(View view, collage_motionEvent motionEvent);

    void onTouchUp(View view, collage_motionEvent motionEvent);
}
