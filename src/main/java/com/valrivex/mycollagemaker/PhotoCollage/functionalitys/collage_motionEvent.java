/*
 * Turns a stream of touch events into a two-finger scale gesture and reports it to a listener
 * through begin, scale and end callbacks. The class tracks two pointer ids and keeps its own
 * copies of the previous and current MotionEvent. From the previous and current copies it derives
 * the span vector between the fingers, their midpoint and the pressure. Span lengths and the scale
 * factor are computed only when asked for. onTouchEvent must receive every event for the view,
 * starting with ACTION_DOWN. When a tracked finger is replaced or lifted, the gesture is ended
 * and, if fingers remain, begun again.
 */
package com.valrivex.mycollagemaker.PhotoCollage.functionalitys;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.valrivex.mycollagemaker.PhotoCollage.Vector2D;

public class collage_motionEvent {

    /**
     * The boolean returned by onTwoFingerScaleBegin decides whether the following events are
     * treated as an active gesture.
     */
    private final collage_TwoFingerScaleListener listener;
    private float focusX;
    private float focusY;
    private float prevVectorX;
    private float prevVectorY;
    private float currVectorX;
    private float currVectorY;
    /**
     * -1 means not yet computed. updateStateByEvent sets these back to -1, and the getters fill
     * them on first use.
     */
    private float prevSpan;
    private float currSpan;
    private float scaleFactor;
    private Vector2D spanVector;

    private long timeDelta;

    private boolean inProgress;
    private int activePointerId;
    private int secondPointerId;
    /**
     * prevEvent is the baseline that spans are measured against. During moves it advances only
     * when onTwoFingerScale returns true, so a listener that returns false gets scale measured
     * from an older event.
     */
    private MotionEvent prevEvent;
    private MotionEvent currEvent;

    private float currPressure;
    private float prevPressure;
    /**
     * On a third finger's ACTION_POINTER_DOWN, true keeps the old active pointer and false
     * promotes the old second pointer.
     */
    private boolean pointerSwapped;
    /**
     * Once set, every event returns false until the next ACTION_DOWN resets the state.
     */
    private boolean invalidGesture;

    public collage_motionEvent(collage_TwoFingerScaleListener onGestureListener) {
        listener = onGestureListener;
        spanVector = new Vector2D();
    }

    // Returns the first pointer index other than the excluded one and prevId's, or -1
    private int findNewPointerIndex(MotionEvent curr, int prevId, int excludeIndex) {
        int currPointerIndex = -1;
        int pCount = curr.getPointerCount();
        int oldPointerIndex = curr.findPointerIndex(prevId);

        for (int i = 0; i < pCount; i++) {
            if (i == excludeIndex || i == oldPointerIndex) {
                continue;
            }
            currPointerIndex = i;
            break;
        }
        return currPointerIndex;
    }

    /**
     * Needs prevEvent to be set, because both pointer ids are looked up in both the previous and
     * the current event.
     */
    private void updateStateByEvent(View v, MotionEvent curr) {
        final MotionEvent prev = prevEvent;

        if (currEvent != null) {
            currEvent.recycle();
        }
        currEvent = MotionEvent.obtain(curr);
        // Clears the cached values so the getters compute them again from the new vectors.
        currSpan = -1;
        prevSpan = -1;
        scaleFactor = -1;

        spanVector.set(0f, 0f);
        // Focus intentionally is not reset here.

        final int prevPointerIndex1 = prev.findPointerIndex(activePointerId);
        final int prevPointerIndex2 = prev.findPointerIndex(secondPointerId);
        final int currPointerIndex1 = curr.findPointerIndex(activePointerId);
        final int currPointerIndex2 = curr.findPointerIndex(secondPointerId);
        // findPointerIndex gives -1 for an id absent from an event. Any such lookup stops the
        // update, and an active gesture is ended.
        if (prevPointerIndex1 < 0 || prevPointerIndex2 < 0 || currPointerIndex1 < 0 || currPointerIndex2 < 0) {
            invalidGesture = true;
            Log.e("ScaleGestureDetector", "Invalid MotionEvent stream detected.", new Throwable());
            if (inProgress) {
                listener.onTwoFingerScaleEnd(v, this);
            }
            return;
        }

        float px0, py0, px1, py1, pvx, pvy;
        px0 = prev.getX(prevPointerIndex1);
        py0 = prev.getY(prevPointerIndex1);
        px1 = prev.getX(prevPointerIndex2);
        py1 = prev.getY(prevPointerIndex2);
        pvx = px1 - px0;
        pvy = py1 - py0;

        float cx0, cy0, cx1, cy1, cvx, cvy;
        cx0 = curr.getX(currPointerIndex1);
        cy0 = curr.getY(currPointerIndex1);
        cx1 = curr.getX(currPointerIndex2);
        cy1 = curr.getY(currPointerIndex2);
        cvx = cx1 - cx0;
        cvy = cy1 - cy0;

        // spanVector holds the vector from the active pointer to the second pointer.
        spanVector.set(cvx, cvy);

        prevVectorX = pvx;
        prevVectorY = pvy;
        currVectorX = cvx;
        currVectorY = cvy;

        // Midpoint of the two tracked fingers. For example, active (100,200) and second (300,400)
        // give cv (200,200) and focus (200,300).
        focusX = cx0 + cvx * 0.5f;
        focusY = cy0 + cvy * 0.5f;

        timeDelta = curr.getEventTime() - prev.getEventTime();

        // The two fingers' pressures are summed so ACTION_MOVE can compare totals between frames.
        currPressure = curr.getPressure(currPointerIndex1) + curr.getPressure(currPointerIndex2);
        prevPressure = prev.getPressure(prevPointerIndex1) + prev.getPressure(prevPointerIndex2);
    }

    /**
     * Recycles the obtained copies so each is released once, and clears both ids. pointerSwapped
     * and the focus are left as they are.
     */
    private void resetState() {
        if (prevEvent != null) {
            prevEvent.recycle();
            prevEvent = null;
        }
        if (currEvent != null) {
            currEvent.recycle();
            currEvent = null;
        }
        inProgress = false;
        activePointerId = -1;
        secondPointerId = -1;
        invalidGesture = false;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public boolean onTouchEvent(View view, MotionEvent event) {

        final int action = event.getActionMasked();

        boolean handled = true;
        // This runs before the invalidGesture check, so a new touch sequence clears an earlier
        // invalid stream.
        if (action == MotionEvent.ACTION_DOWN) {
            resetState(); // In case we missed an UP/CANCEL event
        }

        if (invalidGesture) {
            handled = false;
        } else if (!inProgress) {
            switch (action) {
                // The second finger lands while nothing is in progress. The pointer recorded at
                // ACTION_DOWN becomes the active one, and the new finger becomes the second.
                case MotionEvent.ACTION_POINTER_DOWN: {
                    if (prevEvent != null) {
                        prevEvent.recycle();
                    }
                    prevEvent = MotionEvent.obtain(event);
                    timeDelta = 0;

                    int index1 = event.getActionIndex();
                    int index0 = event.findPointerIndex(activePointerId);
                    secondPointerId = event.getPointerId(index1);
                    if (index0 < 0 || index0 == index1) {
                        // Probably someone sending us something inconsistent. Pick a new id.
                        index0 = findNewPointerIndex(event,
                                secondPointerId, -1);
                        activePointerId = event.getPointerId(index0);
                    }
                    pointerSwapped = false;

                    updateStateByEvent(view, event);

                    // If begin returns false, the detector stays idle and later move events are
                    // not reported.
                    inProgress = listener.onTwoFingerScaleBegin(view, this);
                    handled = true;
                    break;
                }


                case MotionEvent.ACTION_UP:
                    resetState();
                    handled = true;
                    break;

                case MotionEvent.ACTION_DOWN:
                    // Start tracking the first pointer
                    activePointerId = event.getPointerId(0);
                    pointerSwapped = true;
                    handled = true;
                    break;

                default:
                    handled = true;
            }
        } else {
            switch (action) {
                // A further finger landing mid-gesture ends the current gesture and starts a new
                // one with that finger as the second pointer.
                case MotionEvent.ACTION_POINTER_DOWN: {
                    // Restart the gesture with the new pointer as the second one
                    listener.onTwoFingerScaleEnd(view, this);
                    final int oldActiveId = activePointerId;
                    final int oldSecondId = secondPointerId;
                    resetState();

                    prevEvent = MotionEvent.obtain(event);
                    // Example: if ids 0 and 1 are tracked with pointerSwapped false, id 1 stays
                    // and pairs with the new finger.
                    activePointerId = pointerSwapped ? oldActiveId : oldSecondId;
                    secondPointerId = event.getPointerId(event.getActionIndex());
                    pointerSwapped = false;

                    if (event.findPointerIndex(activePointerId) < 0 || activePointerId == secondPointerId) {
                        activePointerId = event.getPointerId(findNewPointerIndex(event, secondPointerId, -1));
                    }

                    updateStateByEvent(view, event);
                    inProgress = listener.onTwoFingerScaleBegin(view, this);
                    handled = true;
                    break;
                }
                // With more than two fingers down, lifting a tracked finger swaps in an untracked
                // one and restarts the gesture. Lifting an untracked finger only refreshes the
                // baseline. With two fingers down, the gesture stops.
                case MotionEvent.ACTION_POINTER_UP: {
                    boolean stopScale = false;
                    final int idx = event.getActionIndex();
                    final int id = event.getPointerId(idx);
                    final int pCount = event.getPointerCount();
                    if (pCount > 2) {
                        if (id == activePointerId) {
                            final int newIndex = findNewPointerIndex(event, secondPointerId, idx);
                            if (newIndex >= 0) {
                                listener.onTwoFingerScaleEnd(view, this);
                                activePointerId = event.getPointerId(newIndex);
                                pointerSwapped = true;
                                prevEvent.recycle();
                                prevEvent = MotionEvent.obtain(event);
                                updateStateByEvent(view, event);
                                inProgress = listener.onTwoFingerScaleBegin(view, this);
                            } else {
                                stopScale = true;
                            }
                        } else if (id == secondPointerId) {
                            final int newIndex = findNewPointerIndex(event, activePointerId, idx);
                            if (newIndex >= 0) {
                                listener.onTwoFingerScaleEnd(view, this);
                                secondPointerId = event.getPointerId(newIndex);
                                pointerSwapped = false;
                                prevEvent.recycle();
                                prevEvent = MotionEvent.obtain(event);
                                updateStateByEvent(view, event);
                                inProgress = listener.onTwoFingerScaleBegin(view, this);
                            } else {
                                stopScale = true;
                            }
                        }
                        // Runs after every branch above, so the next move is measured from the
                        // lift event.
                        prevEvent.recycle();
                        prevEvent = MotionEvent.obtain(event);
                        updateStateByEvent(view, event);
                    } else {
                        stopScale = true;
                    }

                    if (stopScale) {

                        updateStateByEvent(view, event);

                        // The finger still down becomes the active pointer, and the focus is moved
                        // to it before the end callback reads it.
                        final int nextActiveId = id == activePointerId ? secondPointerId
                                : activePointerId;
                        final int nextActiveIndex = event.findPointerIndex(nextActiveId);
                        focusX = event.getX(nextActiveIndex);
                        focusY = event.getY(nextActiveIndex);

                        listener.onTwoFingerScaleEnd(view, this);
                        resetState();
                        activePointerId = nextActiveId;
                        // The gesture is now idle but still remembers the remaining finger. A
                        // finger landing next pairs with it through the idle ACTION_POINTER_DOWN
                        // branch.
                        pointerSwapped = true;
                        handled = true;
                    } else {
                        handled = true;
                    }
                    break;
                }
                case MotionEvent.ACTION_CANCEL:
                    listener.onTwoFingerScaleEnd(view, this);
                    resetState();
                    handled = true;
                    break;

                // Here only the state is cleared and no end callback is sent. In a normal
                // sequence, the earlier ACTION_POINTER_UP has already ended the gesture.
                case MotionEvent.ACTION_UP:
                    resetState();
                    handled = true;
                    break;

                case MotionEvent.ACTION_MOVE: {
                    updateStateByEvent(view, event);
                    // Skip the update while the pressure drops sharply
                    if (!(currPressure / prevPressure <= 0.67f)) {
                        if (listener.onTwoFingerScale(view, this)) {
                            prevEvent.recycle();
                            prevEvent = MotionEvent.obtain(event);
                            handled = true;
                        } else {
                            handled = true;
                        }
                    } else {
                        handled = true;
                    }
                    break;
                }
                default:
                    handled = true;
            }
        }

        return handled;
    }

    public float getFocusX() {
        return focusX;
    }

    public float getFocusY() {
        return focusY;
    }

    /**
     * Length of the current span vector. For example, (200,200) gives about 282.8.
     */
    public float getCurrentSpan() {
        if (currSpan == -1) {
            final float cvx = currVectorX;
            final float cvy = currVectorY;
            currSpan = (float) Math.sqrt(cvx * cvx + cvy * cvy);
        }
        return currSpan;
    }

    /**
     * This returns the internal instance, which every update overwrites in place.
     */
    public Vector2D getSpanVector() {
        return spanVector;

    }

    public float getPreviousSpan() {
        if (prevSpan == -1) {
            final float pvx = prevVectorX;
            final float pvy = prevVectorY;
            prevSpan = (float) Math.sqrt(pvx * pvx + pvy * pvy);
        }
        return prevSpan;
    }

    /**
     * Current span over previous span. For example, 150 over 100 gives 1.5, and values below 1
     * mean the fingers moved closer.
     */
    public float getScaleFactor() {
        if (scaleFactor == -1) {
            scaleFactor = getCurrentSpan() / getPreviousSpan();
        }
        return scaleFactor;
    }


}
