/*
 * Gives a view drag, pinch-scale and twist-rotate handling. onTouch feeds every event to
 * gestureTracker, whose pip_GestureListener builds a pip_TransformInfo and calls applyTransform;
 * onTouch itself only drags, and only while no scale gesture is in progress. All movement is
 * written to the view's translation, scale, rotation and pivot properties, never its layout, and
 * the public flags and limits are read on each event.
 */
package com.valrivex.mycollagemaker.PIP.New;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Drags the view with one finger and passes every event to gestureTracker, whose pip_GestureListener callback
 * scales and rotates the view through applyTransform.
 */
public class pip_MultiTouchListener implements View.OnTouchListener {
    /**
     * Finger position at the down event or after a pointer handoff, in view-local coordinates.
     */
    private float lastTouchX;
    private float lastTouchY;
    public boolean rotationEnabled = true;
    public boolean translationEnabled = true;
    public boolean scalingEnabled = true;
    /**
     * Bounds on the view's uniform scale, applied in applyTransform; if minScale were above
     * maxScale, minScale would win.
     */
    public float minScale = 0.5f;
    public float maxScale = 10.0f;
    /**
     * -1 means no pointer is being tracked for dragging.
     */
    private int activePointerId = -1;
    /**
     * The tracker gets its callback at construction, bound to this instance so the callback reads
     * this object's flags and limits.
     */
    private pip_motionEvent gestureTracker = new pip_motionEvent(new pip_GestureListener(this));

    /**
     * Folds the angle by a single 360 step, e.g. 190 becomes -170, so only inputs within 540 of
     * zero end in [-180, 180].
     */
    private static float normalizeAngle(float angle) {
        // -200 becomes 160. Since the rotation is folded after every step, one fold is enough as
        // long as each rotationDelta stays within 360.
        if (angle > 180.0f) {
            angle -= 360.0f;
        } else if (angle < -180.0f) {
            angle += 360.0f;
        }
        return angle;
    }

    @SuppressLint({"NewApi"})
    public static void applyTransform(View view, pip_TransformInfo transform) {
        // The pivot is moved first, with compensation, so the scale and rotation below turn around
        // the new pivot without the view jumping.
        setPivotKeepPosition(view, transform.pivotX, transform.pivotY);
        // The delta is mapped after the pivot change, through the view's current scale and
        // rotation.
        translateView(view, transform.deltaX, transform.deltaY);
        // Only scaleX is read and both axes get the result, keeping the scale uniform; e.g. 8 ×
        // 1.5 = 12 is clamped to maxScale 10.
        float scale = Math.max(transform.minScale, Math.min(transform.maxScale, view.getScaleX() * transform.scaleFactor));
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setRotation(normalizeAngle(view.getRotation() + transform.rotationDelta));
    }

    @SuppressLint({"NewApi"})
    private static void translateView(View view, float dx, float dy) {
        // mapVectors overwrites point in place, so it holds the mapped delta afterwards.
        float[] point = new float[]{dx, dy};
        // mapVectors applies the view's scale and rotation but not its translation, turning a
        // view-local finger delta into a parent-space offset.
        view.getMatrix().mapVectors(point);
        // Translation accumulates: each call moves the view on from its current offset.
        view.setTranslationX(view.getTranslationX() + point[0]);
        view.setTranslationY(view.getTranslationY() + point[1]);
    }

    @SuppressLint({"NewApi"})
    private static void setPivotKeepPosition(View view, float pivotX, float pivotY) {
        // Skipped when the pivot is unchanged, since the view would not move.
        if (view.getPivotX() != pivotX || view.getPivotY() != pivotY) {
            // A pivot change leaves the scale and rotation part of the matrix as it is and only
            // shifts its offset, so every point moves by the same amount and tracking the origin
            // is enough.
            float[] before = new float[]{0.0f, 0.0f};
            // Where the local origin lands before the pivot change; the shift it shows afterwards
            // is undone through translation.
            view.getMatrix().mapPoints(before);
            view.setPivotX(pivotX);
            view.setPivotY(pivotY);
            float[] after = new float[]{0.0f, 0.0f};
            view.getMatrix().mapPoints(after);
            // Example: the origin maps to (10, 20) before and (14, 17) after, so the translation
            // changes by (-4, +3), putting the origin back.
            float dy = after[1] - before[1];
            view.setTranslationX(view.getTranslationX() - (after[0] - before[0]));
            view.setTranslationY(view.getTranslationY() - dy);
        }
    }

    @Override
    @SuppressLint({"NewApi"})
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The tracker sees every event first, so isInProgress below reflects the current event.
        this.gestureTracker.onTouchEvent(view, motionEvent);

        if (this.translationEnabled) {
            int actionMasked = motionEvent.getActionMasked();
            switch (actionMasked&motionEvent.getAction()) {
                // First finger down: its position and id become the drag anchor.
                case MotionEvent.ACTION_DOWN:
                    this.lastTouchX = motionEvent.getX();
                    this.lastTouchY = motionEvent.getY();
                    this.activePointerId = motionEvent.getPointerId(0);
                    break;
                case MotionEvent.ACTION_UP:
                    // Clearing the id makes findPointerIndex return -1 on any later move, so no
                    // drag happens until the next down.
                    this.activePointerId = -1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    int findPointerIndex = motionEvent.findPointerIndex(this.activePointerId);
                    if (findPointerIndex != -1) {
                        float x = motionEvent.getX(findPointerIndex);
                        float y = motionEvent.getY(findPointerIndex);
                        // While the tracker reports a scale gesture, dragging is left to
                        // pip_GestureListener, which translates by the focus movement itself.
                        if (!this.gestureTracker.isInProgress()) {
                            // lastTouch is not updated on move: the coordinates are view-local,
                            // and the view follows the finger, so the finger stays near the down
                            // point.
                            translateView(view, x - this.lastTouchX, y - this.lastTouchY);
                            break;
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    this.activePointerId = -1;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // The tracked pointer went up: continue with another pointer.
                    int pointerIndex = (motionEvent.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    if (motionEvent.getPointerId(pointerIndex) == this.activePointerId) {
                        // Tracking falls back to whichever of the first two pointers is still
                        // down.
                        int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                        // The anchor moves to the remaining finger's position so the next move
                        // does not jump by the distance between the fingers.
                        this.lastTouchX = motionEvent.getX(newPointerIndex);
                        this.lastTouchY = motionEvent.getY(newPointerIndex);
                        this.activePointerId = motionEvent.getPointerId(newPointerIndex);
                        break;
                    }
                    break;
                default:
                    break;
            }
        }
        // Always consumes the event so later events of the gesture keep arriving.
        return true;
    }
}
