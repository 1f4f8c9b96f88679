/*
 * Detects two-finger pinch gestures from a stream of Android touch events and reports them to a
 * pip_ScaleGestureListener. onTouchEvent tracks two pointer ids, active and other, and keeps a
 * MotionEvent copy of the gesture base in prevEvent. On each relevant event it calls
 * calculateSpans, which measures the vector between the two pointers now and at the base, their
 * midpoint focus and their summed pressures. The listener reads these through the getters, which
 * compute span lengths and the scale factor lazily and cache them until the next calculateSpans.
 * ACTION_DOWN always resets state first; once a pointer lookup fails, the stream is marked invalid
 * and events are rejected until the next ACTION_DOWN.
 */
package com.valrivex.mycollagemaker.PIP.New;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class pip_motionEvent {

    /**
     * Receives the begin, scale and end callbacks; the value onScaleBegin returns decides whether
     * a gesture is in progress.
     */
    private final pip_ScaleGestureListener listener;

    /**
     * True between a successful onScaleBegin and the end of the gesture; it selects which switch
     * in onTouchEvent handles each event.
     */
    private boolean inProgress;

    private float focusX;
    private float focusY;
    /**
     * Current vector from the active pointer to the other pointer, overwritten in place by each
     * calculation, so the instance getSpanVector returned earlier shows later values.
     */
    private pip_Point spanVector = new pip_Point();

    private float currSpanX;
    private float currSpanY;
    private float prevSpanX;
    private float prevSpanY;
    /**
     * A value of -1 in currSpan, prevSpan or scaleFactor means "not computed yet"; calculateSpans
     * sets all three to -1 and the getters fill them on first call.
     */
    private float currSpan;
    private float prevSpan;
    private float scaleFactor;

    /**
     * Own copy of the latest event given to calculateSpans, recycled before each replacement and
     * on reset.
     */
    private MotionEvent currEvent;

    /**
     * Base snapshot that spans, pressure and time are measured against; recycled before every
     * replacement and on reset.
     */
    private MotionEvent prevEvent;

    private float currPressure;
    private float prevPressure;
    private long timeDelta;

    /**
     * Set when a tracked pointer is missing from an event; onTouchEvent then returns false until
     * ACTION_DOWN calls reset.
     */
    private boolean invalidStream;

    private int activePointerId;
    private int otherPointerId;
    /**
     * On ACTION_POINTER_DOWN during a gesture, true keeps the old active id as active, while false
     * promotes the old other id.
     */
    private boolean pointerOrderFlipped;

    public pip_motionEvent(pip_ScaleGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(View view, MotionEvent event) {
        // Masking strips the pointer index bits, so POINTER_DOWN and POINTER_UP match whichever
        // finger caused them.
        final int action = event.getActionMasked();

        // Runs before the invalidStream check, so a new first finger always clears an invalid
        // stream.
        if (action == MotionEvent.ACTION_DOWN) {
            reset();
        }

        if (invalidStream) {
            return false;
        }

        if (inProgress) {
            switch (action) {
                case MotionEvent.ACTION_POINTER_DOWN: {
                    // A new finger ends the current gesture and restarts it, with the new finger
                    // as the other pointer.
                    listener.onScaleEnd(view, this);

                    final int oldActiveID = activePointerId;
                    final int oldOtherID = otherPointerId;

                    // reset clears both ids and recycles prevEvent, which is why the old ids are
                    // saved first.
                    reset();

                    prevEvent = MotionEvent.obtain(event);
                    activePointerId = pointerOrderFlipped ? oldActiveID : oldOtherID;
                    otherPointerId = event.getPointerId(event.getActionIndex());
                    pointerOrderFlipped = false;

                    final int findPointerIndex = event.findPointerIndex(activePointerId);
                    // If the chosen active pointer is gone or equals the new finger, the first
                    // pointer that isn't the new finger becomes active.
                    if (findPointerIndex < 0 || activePointerId == otherPointerId) {
                        activePointerId = event.getPointerId(findNewPointerIndex(event, otherPointerId, -1));
                    }

                    calculateSpans(view, event);

                    // A false return leaves the detector idle, so later events go to the else
                    // branch.
                    inProgress = listener.onScaleBegin(view, this);
                    break;
                }
                // ACTION_UP resets without calling onScaleEnd. Only ACTION_CANCEL notifies the
                // listener.
                case MotionEvent.ACTION_UP: {
                    reset();
                    break;
                }
                case MotionEvent.ACTION_CANCEL: {
                    listener.onScaleEnd(view, this);
                    reset();
                    break;
                }
                case MotionEvent.ACTION_POINTER_UP: {
                    int pointerCount = event.getPointerCount();
                    final int actionIndex = event.getActionIndex();
                    final int actionId = event.getPointerId(actionIndex);

                    boolean dismissed = false;

                    // With more than two pointers, lifting a tracked pointer swaps in a spare
                    // pointer and restarts the gesture, while lifting an untracked one only
                    // rebases; with two pointers, the gesture ends.
                    if (pointerCount > 2) {
                        if (actionId == activePointerId) {
                            final int newIndex = findNewPointerIndex(event, otherPointerId, actionIndex);
                            // -1 means no pointer is left besides the lifted one and its partner.
                            if (newIndex >= 0) {
                                listener.onScaleEnd(view, this);
                                activePointerId = event.getPointerId(newIndex);
                                pointerOrderFlipped = true;
                                prevEvent.recycle();
                                prevEvent = MotionEvent.obtain(event);

                                calculateSpans(view, event);

                                inProgress = listener.onScaleBegin(view, this);
                            } else {
                                dismissed = true;
                            }
                        } else if (actionId == otherPointerId) {
                            final int newIndex = findNewPointerIndex(event, activePointerId, actionIndex);
                            if (newIndex >= 0) {
                                listener.onScaleEnd(view, this);
                                otherPointerId = event.getPointerId(newIndex);
                                pointerOrderFlipped = false;
                                prevEvent.recycle();
                                prevEvent = MotionEvent.obtain(event);

                                calculateSpans(view, event);

                                inProgress = listener.onScaleBegin(view, this);
                            } else {
                                dismissed = true;
                            }
                        }

                        // Rebasing on the current event keeps later deltas measured from the
                        // pointer set after the finger leaves.
                        prevEvent.recycle();
                        prevEvent = MotionEvent.obtain(event);

                        calculateSpans(view, event);
                    } else {
                        dismissed = true;
                    }

                    if (!dismissed) {
                        break;
                    }

                    // Ending path: spans are computed, then the focus moves to the remaining
                    // pointer, so onScaleEnd sees that position.
                    calculateSpans(view, event);

                    // Holds a pointer id, not an index: the partner of the lifted pointer,
                    // converted to an index on the next line.
                    final int index = actionId == activePointerId ? otherPointerId : activePointerId;
                    final int pointerIndex = event.findPointerIndex(index);
                    focusX = event.getX(pointerIndex);
                    focusY = event.getY(pointerIndex);

                    listener.onScaleEnd(view, this);
                    reset();

                    // Set after reset, so the remaining finger stays active for the next
                    // ACTION_POINTER_DOWN.
                    activePointerId = index;
                    pointerOrderFlipped = true;
                    break;
                }
                // The base snapshot advances only when the pressure ratio stays above 0.67 and
                // onScale returns true. Example: a sum falling from 1.0 to 0.6 gives 0.6, so
                // prevEvent is kept and deltas keep growing from it.
                case MotionEvent.ACTION_MOVE: {
                    calculateSpans(view, event);

                    if ((currPressure / prevPressure <= .67f) || !listener.onScale(view, this)) {
                        break;
                    }

                    // Advancing the base makes the next scale factor relative to this event, so
                    // successive factors are per-step ratios.
                    prevEvent.recycle();
                    prevEvent = MotionEvent.obtain(event);

                    break;
                }
            }
        } else {
            switch (action) {
                case MotionEvent.ACTION_POINTER_DOWN: {
                    // prevEvent is null here after reset.
                    if (prevEvent != null) {
                        prevEvent.recycle();
                    }
                    prevEvent = MotionEvent.obtain(event);
                    timeDelta = 0;

                    int index1 = event.getActionIndex();
                    final int index2 = event.findPointerIndex(activePointerId);
                    otherPointerId = event.getPointerId(index1);
                    // The second finger becomes the other pointer; if the active pointer from
                    // ACTION_DOWN is missing or is that same finger, another pointer is chosen.
                    if (index2 < 0 || index2 == index1) {
                        activePointerId = event.getPointerId(findNewPointerIndex(event, otherPointerId, -1));
                    }
                    pointerOrderFlipped = false;
                    calculateSpans(view, event);

                    inProgress = listener.onScaleBegin(view, this);
                    break;
                }
                case MotionEvent.ACTION_DOWN: {
                    // On ACTION_DOWN the only pointer is at index 0, and it becomes active before
                    // any gesture starts.
                    activePointerId = event.getPointerId(0);
                    pointerOrderFlipped = true;
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    reset();
                    break;
                }
            }
        }

        return true;
    }

    /**
     * Returns the first index that is neither oldId, compared as an index, nor the index of
     * otherId, or -1 if none is left. Example: with 3 pointers, the partner at index 1 and oldId
     * 0, it returns 2; passing -1 excludes only the partner.
     */
    private int findNewPointerIndex(MotionEvent event, int otherId, int oldId) {
        int newIndex = -1;
        final int pointerCount = event.getPointerCount();
        final int otherIndex = event.findPointerIndex(otherId);
        for (int i = 0; i < pointerCount; i++) {
            if (i != oldId && i != otherIndex) {
                newIndex = i;
                break;
            }
        }
        return newIndex;
    }

    private void calculateSpans(View view, MotionEvent event) {
        if (currEvent != null) {
            currEvent.recycle();
        }
        currEvent = MotionEvent.obtain(event);

        // Invalidates the lazy caches before the early return below.
        currSpan = -1;
        prevSpan = -1;
        scaleFactor = -1;
        spanVector.set(0, 0);

        final MotionEvent prev = prevEvent;

        final int prevIndex0 = prev.findPointerIndex(activePointerId);
        final int prevIndex1 = prev.findPointerIndex(otherPointerId);
        final int index0 = event.findPointerIndex(activePointerId);
        final int index1 = event.findPointerIndex(otherPointerId);

        // A tracked pointer missing from either event marks the stream invalid, and an active
        // gesture is told to end.
        if (prevIndex0 < 0 || prevIndex1 < 0 || index0 < 0 || index1 < 0) {
            invalidStream = true;
            Log.e("ScaleGestureDetector", "Invalid MotionEvent stream detected.", new Throwable());
            if (inProgress) {
                listener.onScaleEnd(view, this);
            }
            return;
        }

        final float px0 = prev.getX(prevIndex0);
        final float py0 = prev.getY(prevIndex0);
        final float px1 = prev.getX(prevIndex1);
        final float py1 = prev.getY(prevIndex1);
        final float cx0 = event.getX(index0);
        final float cy0 = event.getY(index0);
        final float cx1 = event.getX(index1);
        final float cy1 = event.getY(index1);

        // Vectors point from the active pointer to the other. Example: active (100,200) and other
        // (300,400) give the vector (200,200) and the focus (200,300).
        final float pvx = px1 - px0;
        final float pvy = py1 - py0;
        final float cvx = cx1 - cx0;
        final float cvy = cy1 - cy0;
        spanVector.set(cvx, cvy);

        currSpanX = cvx;
        currSpanY = cvy;
        prevSpanX = pvx;
        prevSpanY = pvy;
        focusX = cx0 + cvx * 0.5f;
        focusY = cy0 + cvy * 0.5f;

        timeDelta = event.getEventTime() - prev.getEventTime();

        // Summed pressure of both tracked pointers, compared against prevPressure by the move
        // threshold.
        currPressure = event.getPressure(index0) + event.getPressure(index1);
        prevPressure = prev.getPressure(prevIndex0) + prev.getPressure(prevIndex1);
    }

    /**
     * Focus, span values and pointerOrderFlipped are kept; only snapshots, ids and flags are
     * cleared.
     */
    private void reset() {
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
        otherPointerId = -1;
        invalidStream = false;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public float getFocusX() {
        return focusX;
    }

    public float getFocusY() {
        return focusY;
    }

    /**
     * Length of the span vector; for example, the vector (300,400) gives 500.
     */
    public float getCurrentSpan() {
        if (currSpan == -1) {
            currSpan = (float) Math.sqrt(currSpanX * currSpanX + currSpanY * currSpanY);
        }
        return currSpan;
    }

    public pip_Point getSpanVector() {
        return spanVector;
    }

    public float getPreviousSpan() {
        if (prevSpan == -1) {
            prevSpan = (float) Math.sqrt(prevSpanX * prevSpanX + prevSpanY * prevSpanY);
        }
        return prevSpan;
    }

    /**
     * Current span over previous span: a previous span of 400 and a current span of 500 give 1.25,
     * so values above 1 mean the fingers moved apart.
     */
    public float getScaleFactor() {
        if (scaleFactor == -1) {
            scaleFactor = getCurrentSpan() / getPreviousSpan();
        }
        return scaleFactor;
    }
}
