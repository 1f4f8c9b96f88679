/*
 * Follows two pointer ids through one touch stream: ACTION_DOWN records the first, and
 * ACTION_POINTER_DOWN records the second and the start angle. Each ACTION_MOVE with both present
 * sets angle and calls the listener, which reads getAngle. ACTION_UP or ACTION_CANCEL forgets both
 * ids, ACTION_POINTER_UP only the second, so a new second finger restarts the measure.
 */
package com.valrivex.mycollagemaker.NewCollage.collage;

import android.view.MotionEvent;

/**
 * Reports the angle, in degrees, by which the line between two fingers has turned since the
 * second finger came down.
 */
public class RotationGestureDetector {
    /**
     * Pointer ids are never negative, so -1 marks an empty slot.
     */
    private static final int INVALID_POINTER_ID = -1;
    private final OnRotationGestureListener listener;
    private int ptrId1 = INVALID_POINTER_ID, ptrId2 = INVALID_POINTER_ID;
    private float startAngle;
    private float angle;

    public interface OnRotationGestureListener {
        void onRotation(RotationGestureDetector rotationDetector);
    }

    public RotationGestureDetector(OnRotationGestureListener listener) {
        this.listener = listener;
    }

    public float getAngle() {
        return angle;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ptrId1 = event.getPointerId(event.getActionIndex());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                ptrId2 = event.getPointerId(event.getActionIndex());
                // Without a first pointer no start is taken, and angle keeps its old value.
                if (ptrId1 != INVALID_POINTER_ID) {
                    startAngle = lineAngle(event);
                    angle = 0;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (ptrId1 != INVALID_POINTER_ID && ptrId2 != INVALID_POINTER_ID
                        && event.findPointerIndex(ptrId1) >= 0 && event.findPointerIndex(ptrId2) >= 0) {
                    // Positive when the line turns counter-clockwise on screen, as y grows
                    // downward. Example: start 30, now 75 gives -45. Crossing the ±180 seam jumps:
                    // start 170, now -170 gives 340.
                    angle = (startAngle - lineAngle(event)) % 360;
                    if (listener != null) {
                        listener.onRotation(this);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                ptrId1 = INVALID_POINTER_ID;
                ptrId2 = INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                ptrId2 = INVALID_POINTER_ID;
                break;
        }
        return true;
    }

    /**
     * In -180 to 180 degrees, measured from the first pointer to the second.
     */
    private float lineAngle(MotionEvent event) {
        int i1 = event.findPointerIndex(ptrId1), i2 = event.findPointerIndex(ptrId2);
        return (float) Math.toDegrees(Math.atan2(event.getY(i2) - event.getY(i1),
                event.getX(i2) - event.getX(i1)));
    }
}
