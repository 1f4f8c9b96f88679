/*
 * Draws a loading indicator of two pairs of arcs around the view centre: an outer pair turning one
 * way and a smaller inner pair turning the other, both pulsing in size. createAnimation starts
 * repeating 1000 ms scale and rotation animators whose listeners set scaleFloat and degrees, which
 * draw reads on each call.
 */
package com.valrivex.mycollagemaker.NewCollage.ideal.mylibs.loadindicator;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class BallClipRotateMultipleIndicator extends BaseIndicatorController{
    float scaleFloat = 1;
    float degrees ;
    @Override
    public void draw(Canvas canvas, Paint paint) {
        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.STROKE);

        float width = getWidth()/2;
        float height = getHeight()/2;
        float radius = 12;
        // Each arc sweeps 90 degrees; the outer pair starts at 135 and -45, covering 135 to 225
        // and -45 to 45, with 90-degree gaps between them.
        float bSweepAngle = 90;
        float sSweepAngle = 90;
        float[] bStartAngle = new float[]{135, -45};

        // save and restore bracket the outer transform so the inner pair starts again from the
        // untransformed canvas; without them the inner translate would be applied twice.
        canvas.save();
        canvas.translate(width,height);
        canvas.scale(scaleFloat,scaleFloat);
        canvas.rotate(degrees);
        for(int i = 0 ; i < bStartAngle.length ; i++){
            canvas.drawArc(new RectF(-width + radius, -height + radius,
                    width - radius, height - radius), bStartAngle[i], bSweepAngle, false, paint);
        }
        canvas.restore();

        canvas.translate(width,height);
        canvas.scale(scaleFloat,scaleFloat);
        // The negated angle makes the inner pair turn opposite to the outer pair.
        canvas.rotate(-degrees);

        float[] sStartAngle = new float[]{225 ,45};
        for(int i = 0 ; i < sStartAngle.length ; i++){
            // Dividing the half sizes by 1.8 shrinks the inner ring; for a 100-wide view, the half
            // width 50 gives bounds from -27.8+12 = -15.8 to 15.8.
            canvas.drawArc(new RectF(-width/1.8f + radius, -height/1.8f + radius,
                    width/1.8f - radius, height/1.8f - radius), sStartAngle[i], sSweepAngle, false, paint);
        }
    }

    @Override
    public List<Animator> createAnimation() {
        List<Animator> animators = new ArrayList<>();
        ValueAnimator scaleAnim = ValueAnimator.ofFloat(1,0.6f,1);
        scaleAnim.setDuration(1000);
        scaleAnim.setRepeatCount(-1);
        scaleAnim.addUpdateListener(new ScaleUpdateListener());
        scaleAnim.start();

        ValueAnimator rotateAnim = ValueAnimator.ofFloat(0,180,360);
        rotateAnim.setDuration(1000);
        rotateAnim.setRepeatCount(-1);
        rotateAnim.addUpdateListener(new RotateUpdateListener());
        rotateAnim.start();
        animators.add(scaleAnim);
        animators.add(rotateAnim);
        return animators;
    }

    class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            scaleFloat = (float) animation.getAnimatedValue();
            postInvalidate();
        }
    }

    class RotateUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            degrees = (float) animation.getAnimatedValue();
            postInvalidate();
        }
    }
}
