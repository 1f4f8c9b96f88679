/*
 * Moves a view by touch and applies multi-finger transforms to it. onTouch first feeds each event
 * to gestureHelper, whose Cascade_GestureListener holds this listener, and then runs a one-pointer
 * drag. The drag uses downX, downY and activePointerId, which last across calls, so a finger is
 * tracked only after an ACTION_DOWN. The static applyTransform takes one Cascade_TransformInfo
 * step and applies pivot, translation, clamped scale and rotation in that order. It uses
 * setPivotKeepPosition and translateView so the view does not jump, and normalizeAngle to keep the
 * summed rotation within one turn.
 */
package com.valrivex.mycollagemaker.CasCade.New;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.collage_motionEvent;

/**
 * Drags the view it is attached to with one finger and passes every event to a gesture helper for
 * multi-finger changes. The drag pauses while that helper reports a gesture in progress.
 */
public class Cascade_MultiTouchListener implements View.OnTouchListener {

    public boolean rotateEnabled = true;

    /**
     * Checked on every event in onTouch. False turns off only the one-finger drag, not the helper.
     */
    public boolean translateEnabled = true;

    public boolean scaleEnabled = true;

    /**
     * Default scale range for this listener: a view may shrink to half size or grow to ten times.
     */
    public float minScale = 0.5f;

    public float maxScale = 10f;

    /**
     * Down point of the tracked finger in view-local coordinates. Each move translates by the
     * offset from it.
     */
    private float downX;
    private float downY;
    /**
     * -1 means no finger is tracked. findPointerIndex then returns -1, so moves are ignored.
     */
    private int activePointerId = -1 ;

    public Cascade_MultiTouchListener() {
        super();
    }

    /**
     * Receives every touch event before the drag code, and its isInProgress() decides whether a
     * move may drag.
     */
    private collage_motionEvent gestureHelper = new collage_motionEvent(
            new Cascade_GestureListener(this));

    /**
     * Wraps once into [-180, 180], so 190 becomes -170. A value beyond ±540 would stay out of
     * range.
     */
    private static float normalizeAngle(float degree) {
        if (degree > 180.0f) {
            degree -= 360.0f;
        } else if (degree < -180.0f) {
            degree += 360.0f;
        }
        return degree;
    }

    @SuppressLint("NewApi")
    private static void translateView(View v, float dx, float dy) {
        // mapVectors applies the view's scale and rotation but not its translation, turning a
        // view-local delta into a parent delta. At scale 2, dx 10 moves the view by 20.
        final float[] tempPoint = { dx, dy };
        v.getMatrix().mapVectors(tempPoint);
        v.setTranslationX(v.getTranslationX() + tempPoint[0]);
        v.setTranslationY(v.getTranslationY() + tempPoint[1]);
    }

    // Moves the pivot and compensates the translation so the view stays in place on screen.
    @SuppressLint("NewApi")
    private static void setPivotKeepPosition(View view, float pivotX,
                                             float pivotY) {

        // An unchanged pivot needs no compensation, so the two matrix mappings below are skipped.
        if (view.getPivotX() == pivotX && view.getPivotY() == pivotY) {
            return;
        }

        // Map the local origin to the parent before and after the pivot change. The difference is
        // the jump the new pivot causes, and the translation undoes it.
        float[] v = new float[2];
        v[0] = 0;
        v[1] = 0;
        view.getMatrix().mapPoints(v);
        float oldTx = v[0];
        float oldTy = v[1];
        view.setPivotX(pivotX);
        view.setPivotY(pivotY);
        float[] v2 = new float[2];
        v2[0] = 0;
        v2[1] = 0;
        view.getMatrix().mapPoints(v2);
        float newTx = v2[0];
        float newTy = v2[1];
        // Example: if the origin landed 5 px further right after the pivot change, translationX
        // drops by 5 and the view stays put.
        view.setTranslationX(view.getTranslationX() - (newTx - oldTx));
        view.setTranslationY(view.getTranslationY() - (newTy - oldTy));
    }

    @SuppressLint("NewApi")
    public static void applyTransform(View v, Cascade_TransformInfo t) {

        // The pivot is set first so the later scale and rotation turn around the gesture point
        // without the view jumping.
        setPivotKeepPosition(v, t.startX, t.startY);

        // The delta is in view-local units and is mapped through the scale and rotation in effect
        // before this step's scale change.
        translateView(v, t.translateX, t.translateY);

        // The factor multiplies the current scale, then is clamped. At scale 4, a factor of 3
        // gives 12 and is cut to a maxScale of 10. At scale 0.8, a factor of 0.5 gives 0.4 and is
        // raised to a minScale of 0.5.
        float clippedScale = Math.max(t.minScale,
                Math.min(t.maxScale, v.getScaleX() * t.scale));
        // Both axes get the same value, so the view keeps its aspect ratio whatever scaleY was
        // before.
        v.setScaleX(clippedScale);
        v.setScaleY(clippedScale);

        // Example: a rotation of 170 plus a step of 30 gives 200, which normalizeAngle turns into
        // -160.
        v.setRotation(normalizeAngle(v.getRotation() + t.rotation));
    }

    @SuppressLint({ "NewApi", "ClickableViewAccessibility" })
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The helper sees every event, even when translateEnabled is false.
        gestureHelper.onTouchEvent(v, event);

        if (!translateEnabled) {
            return true;
        }
        final int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Touch coordinates are view-local and the drag keeps the view under the finger,
                // so the offset from this down point stays the step still to move.
                downX = event.getX();
                downY = event.getY();
                activePointerId = event.getPointerId(0);
                break;
            // ACTION_POINTER_DOWN: the first finger stays the active one.
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_MOVE: {

                final int pointerIndex = event.findPointerIndex(activePointerId);
                if (pointerIndex != -1) {
                    final float x =  event.getX(pointerIndex);
                    final float y = event.getY(pointerIndex);
                    // While a gesture is in progress, moves are skipped and downX/downY stay as
                    // they were. The next drag step therefore still measures from the last down
                    // point.
                    if (!gestureHelper.isInProgress()) {
                        final float dx = x - downX;
                        final float dy = y - downY;
                        translateView(v, dx, dy);
                    }
                }
                break;
            }
            // After up or cancel the id is -1, so a MOVE that arrives without a new DOWN is
            // ignored.
            case MotionEvent.ACTION_UP:
                activePointerId = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                activePointerId = -1;
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                // When the active pointer goes up, continue tracking with the other one.
                final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = event.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // Takes index 1 when index 0 lifts, otherwise index 0.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    // The remaining finger's position becomes the new down point, so the drag does
                    // not jump by the distance between the two fingers.
                    downX = event.getX(newPointerIndex);
                    downY = event.getY(newPointerIndex);
                    activePointerId = event.getPointerId(newPointerIndex);
                }
                break;
            }
        }
        // Returning true consumes the event, so this view keeps getting the rest of the gesture.
        return true;
    }
}
