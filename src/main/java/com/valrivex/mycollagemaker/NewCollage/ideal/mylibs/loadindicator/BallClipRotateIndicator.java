/*
 * Draws a loading indicator: a stroked open arc, centred in the view, that shrinks and grows while
 * it turns. createAnimation starts two endlessly repeating 750 ms animators whose listeners write
 * scaleFloat and degrees, and draw reads both fields to transform the canvas before drawing the
 * arc.
 */
package com.valrivex.mycollagemaker.NewCollage.ideal.mylibs.loadindicator;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class BallClipRotateIndicator extends BaseIndicatorController{
    float scaleFloat = 1;
    float degrees;

    @Override
    public void draw(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        // Half sizes become the centre point; after the translate, the arc's bounds run from
        // -half+radius to half-radius, leaving a 12-unit margin on each side.
        float width = getWidth()/2;
        float height = getHeight()/2;
        float radius = 12;
        float startAngle = -45;
        // From -45 the arc sweeps 270 degrees, ending at 225, so a quarter of the ring stays open.
        float sweepAngle = 270;

        // Translate comes first so that scale and rotate act around the view centre, not the
        // top-left corner.
        canvas.translate(width,height);
        canvas.scale(scaleFloat,scaleFloat);
        canvas.rotate(degrees);

        canvas.drawArc(new RectF(-width + radius, -height + radius, width - radius, height - radius), startAngle, sweepAngle, false, paint);
    }

    @Override
    public List<Animator> createAnimation() {
        List<Animator> animators = new ArrayList<>();
        // Scale dips to 0.5 and back within each 750 ms cycle; a repeat count of -1 makes it
        // repeat without end.
        ValueAnimator scaleAnim = ValueAnimator.ofFloat(1,0.6f,0.5f,1);
        scaleAnim.setDuration(750);
        scaleAnim.setRepeatCount(-1);
        scaleAnim.addUpdateListener(new ScaleUpdateListener());
        scaleAnim.start();

        ValueAnimator rotateAnim = ValueAnimator.ofFloat(0,180,360);
        rotateAnim.setDuration(750);
        rotateAnim.setRepeatCount(-1);
        rotateAnim.addUpdateListener(new RotateUpdateListener());
        rotateAnim.start();

        animators.add(scaleAnim);
        animators.add(rotateAnim);
        return animators;
    }

    class RotateUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            degrees = (float) animation.getAnimatedValue();
            postInvalidate();
        }
    }

    class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            scaleFloat = (float) animation.getAnimatedValue();
            postInvalidate();
        }
    }
}
