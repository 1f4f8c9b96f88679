/*
 * Subclasses draw with the target's size and request redraws through it. setTarget must be called
 * before getWidth, getHeight or postInvalidate, since all three read mTarget.
 */
package com.valrivex.mycollagemaker.NewCollage.ideal.mylibs.loadindicator;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

/**
 * Base of the loading indicators: draws into its target view and redraws it while its animators
 * run.
 */
public abstract class BaseIndicatorController {

    private View mTarget;

    public void setTarget(View target) {
        this.mTarget = target;
    }

    public int getWidth() {
        return mTarget.getWidth();
    }

    public int getHeight() {
        return mTarget.getHeight();
    }

    public void postInvalidate() {
        // postInvalidate may be called from any thread, so animator callbacks can use it.
        mTarget.postInvalidate();
    }

    public abstract void draw(Canvas canvas, Paint paint);

    public abstract List<Animator> createAnimation();
}
