/*
 * stickers holds every sticker in draw order, and handlingSticker holds the selected one. Icon
 * positions are recomputed in dispatchDraw from the selected sticker's corners, and the next touch
 * is hit-tested against those positions. Each gesture copies the sticker's matrix into downMatrix
 * at its start and rebuilds the matrix from that copy on every move, so the transform follows the
 * total finger movement instead of adding up small steps. Touch state lives in fields between
 * events and is reset on up and cancel; results go to the collage_StickerOperationListener.
 */
package com.valrivex.mycollagemaker.PhotoCollage.functionalitys;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.valrivex.mycollagemaker.Collage.Sticker.StickerIconEvent;
import com.valrivex.mycollagemaker.R;

import java.util.ArrayList;

/**
 * Draws its stickers over its child views, so a capture of this view holds the photo layers and
 * the stickers. Touch selects a sticker and drags it, two fingers scale and rotate it, and the
 * icons at the corners of the selected sticker delete it, flip it, or scale and rotate it. While
 * locked, stickers are drawn without border or icons and touch goes to the children.
 */
public class StickerView extends FrameLayout {
    /**
     * Later entries are drawn later and so lie on top, which is why findSticker searches from the
     * end.
     */
    private final ArrayList<collage_Abstract> stickers = new ArrayList<>();
    /**
     * Index 0 deletes, 1 flips and 2 scales; the same index picks the entry in iconEvents and the
     * corner in dispatchDraw.
     */
    private final collage_drawCircle[] icons = new collage_drawCircle[3];
    private final StickerIconEvent[] iconEvents = new StickerIconEvent[3];
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The selected sticker's matrix as it was at the start of the current gesture.
     */
    private final Matrix downMatrix = new Matrix();
    /**
     * The four mapped corners as x,y pairs: top-left 0-1, top-right 2-3, bottom-left 4-5,
     * bottom-right 6-7.
     */
    private final float[] points = new float[8];
    private collage_Abstract handlingSticker;
    private collage_StickerOperationListener listener;
    private collage_Enum mode = collage_Enum.NONE;
    /**
     * -1 while the current gesture did not start on an icon.
     */
    private int currentIcon = -1;
    private boolean locked;
    private boolean constrained;
    /**
     * midX and midY are the pivot for scaling and rotation; oldDistance and oldRotation are the
     * distance and angle measured at the start of the gesture.
     */
    private float downX, downY, midX, midY, oldDistance, oldRotation;
    /**
     * Starting one timeout in the past means the first click's time difference is at least the
     * timeout, so it can never count as a double tap.
     */
    private long lastClickTime = -ViewConfiguration.getDoubleTapTimeout();

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2);
        // Alpha 160 of 255 makes the border and the icon outlines about 63% opaque.
        borderPaint.setAlpha(160);
        int[] iconIds = {R.drawable.sticker_ic_close, R.drawable.sticker_ic_flip, R.drawable.sticker_ic_scale};
        for (int i = 0; i < 3; i++) {
            icons[i] = new collage_drawCircle(ContextCompat.getDrawable(context, iconIds[i]));
        }
        // Delete acts on ACTION_UP wherever the finger is lifted, because onTouchUp calls it for
        // any gesture that began on this icon.
        iconEvents[0] = new StickerIconEvent() {
            public void onActionDown(StickerView view, MotionEvent event) {
            }

            public void onActionMove(StickerView view, MotionEvent event) {
            }

            public void onActionUp(StickerView view, MotionEvent event) {
                view.removeCurrentSticker();
            }
        };
        iconEvents[1] = new StickerIconEvent() {
            public void onActionDown(StickerView view, MotionEvent event) {
            }

            public void onActionMove(StickerView view, MotionEvent event) {
            }

            public void onActionUp(StickerView view, MotionEvent event) {
                view.flipCurrentSticker();
            }
        };
        // Scale icon: each move rescales and rotates the sticker about the centre stored on down,
        // and the release reports the end of the zoom.
        iconEvents[2] = new StickerIconEvent() {
            public void onActionDown(StickerView view, MotionEvent event) {
            }

            public void onActionMove(StickerView view, MotionEvent event) {
                view.zoomAndRotateCurrentSticker(event);
            }

            public void onActionUp(StickerView view, MotionEvent event) {
                if (view.listener != null && view.handlingSticker != null) {
                    view.listener.onStickerZoomFinished(view.handlingSticker);
                }
            }
        };
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        // invalidate redraws at once, so the border and icons vanish or reappear with the lock.
        invalidate();
    }

    /**
     * A constrained sticker keeps its centre inside the view while dragged.
     */
    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setOnStickerOperationListener(collage_StickerOperationListener listener) {
        this.listener = listener;
    }

    /**
     * Adds the sticker centred and scaled to half of the view's shorter fit.
     */
    public void addSticker(collage_Abstract sticker) {
        // Example: a 1000x800 view and a 400x200 sticker give min(2.5, 4) / 2 = 1.25, a 500x250
        // result placed at (250, 275). The view must already be laid out, since a width or height
        // of 0 gives scale 0.
        float scale = Math.min((float) getWidth() / sticker.getWidth(), (float) getHeight() / sticker.getHeight()) / 2;
        sticker.matrix.reset();
        sticker.matrix.postScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2, (getHeight() - sticker.getHeight() * scale) / 2);
        stickers.add(sticker);
        // The newest sticker becomes the selected one, so its border and icons show at once.
        handlingSticker = sticker;
        invalidate();
    }

    /**
     * Adds the sticker centred at its own size.
     */
    public void insertSticker(collage_Abstract sticker) {
        sticker.matrix.reset();
        // Example: a 400x200 sticker in a 1000x800 view lands at (300, 300).
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        stickers.add(sticker);
        handlingSticker = sticker;
        invalidate();
    }

    public void selectSticker(collage_Abstract sticker) {
        // A sticker that was never added clears the selection instead of being selected.
        handlingSticker = stickers.contains(sticker) ? sticker : null;
        invalidate();
    }

    void removeCurrentSticker() {
        // remove returns false for a sticker that is no longer in the list, and then the listener
        // is not called.
        if (handlingSticker != null && stickers.remove(handlingSticker)) {
            if (listener != null) {
                listener.onStickerDeleted(handlingSticker);
            }
            handlingSticker = null;
            invalidate();
        }
    }

    void flipCurrentSticker() {
        if (handlingSticker != null) {
            // preScale mirrors in the sticker's own coordinates about its local centre, before the
            // existing transform, so the sticker flips in place about its own axis even when it is
            // rotated.
            handlingSticker.matrix.preScale(-1, 1, handlingSticker.getWidth() / 2f, handlingSticker.getHeight() / 2f);
            if (listener != null) {
                listener.onStickerFlipped(handlingSticker);
            }
            invalidate();
        }
    }

    /**
     * Scales and rotates the sticker about its centre, following the touch point of the icon.
     */
    void zoomAndRotateCurrentSticker(MotionEvent event) {
        if (handlingSticker == null) {
            return;
        }
        // midX, midY, oldDistance and oldRotation come from ACTION_DOWN on the icon. Example: the
        // icon started 100 px from the centre and is now 150 px away, so scale is 1.5.
        float scale = distance(midX, midY, event.getX(), event.getY()) / oldDistance;
        // Starting from downMatrix each time applies the total change since down instead of
        // stacking steps.
        handlingSticker.matrix.set(downMatrix);
        handlingSticker.matrix.postScale(scale, scale, midX, midY);
        handlingSticker.matrix.postRotate(rotation(midX, midY, event.getX(), event.getY()) - oldRotation, midX, midY);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first, so stickers always cover the photo layers.
        super.dispatchDraw(canvas);
        for (collage_Abstract sticker : stickers) {
            sticker.draw(canvas);
        }
        if (locked || handlingSticker == null) {
            return;
        }
        mapCorners(handlingSticker);
        canvas.drawLine(points[0], points[1], points[2], points[3], borderPaint);
        canvas.drawLine(points[2], points[3], points[6], points[7], borderPaint);
        canvas.drawLine(points[6], points[7], points[4], points[5], borderPaint);
        canvas.drawLine(points[4], points[5], points[0], points[1], borderPaint);
        // Delete at the top left, flip at the top right, scale at the bottom right.
        int[] corners = {0, 2, 6};
        for (int i = 0; i < 3; i++) {
            collage_drawCircle icon = icons[i];
            icon.setCenterX(points[corners[i]]);
            icon.setCenterY(points[corners[i] + 1]);
            // The icon's matrix moves its top-left corner so that its centre lands on the sticker
            // corner.
            icon.matrix.setTranslate(icon.getCenterX() - icon.getWidth() / 2f, icon.getCenterY() - icon.getHeight() / 2f);
            icon.drawCircle(canvas, borderPaint);
        }
    }

    /**
     * Only ACTION_DOWN is checked. When it returns true the children never see the gesture, and
     * all of it goes to onTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A touch on a sticker or an icon is taken from the photo layers below.
        return !locked && ev.getActionMasked() == MotionEvent.ACTION_DOWN
                && (findIcon(ev.getX(), ev.getY()) >= 0 || findSticker(ev.getX(), ev.getY()) != null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Icons are checked before stickers, so an icon lying over another sticker wins.
                // findIcon returns -1 when nothing is selected, so handlingSticker is non-null
                // inside this branch.
                currentIcon = findIcon(downX, downY);
                if (currentIcon >= 0) {
                    mapCenter(handlingSticker);
                    oldDistance = distance(midX, midY, downX, downY);
                    oldRotation = rotation(midX, midY, downX, downY);
                    downMatrix.set(handlingSticker.matrix);
                    iconEvents[currentIcon].onActionDown(this, event);
                    return true;
                }
                // A down on empty space clears the selection; returning false then gives up the
                // gesture, so none of its later events arrive.
                handlingSticker = findSticker(downX, downY);
                invalidate();
                if (handlingSticker == null) {
                    return false;
                }
                mode = collage_Enum.DRAG;
                downMatrix.set(handlingSticker.matrix);
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The pinch starts only with exactly two fingers down; its pivot is the midpoint
                // at that moment and stays fixed.
                if (handlingSticker != null && event.getPointerCount() == 2) {
                    mode = collage_Enum.ZOOM_WITH_TWO_FINGER;
                    midX = (event.getX(0) + event.getX(1)) / 2;
                    midY = (event.getY(0) + event.getY(1)) / 2;
                    oldDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    oldRotation = rotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    downMatrix.set(handlingSticker.matrix);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == collage_Enum.DRAG && handlingSticker != null) {
                    handlingSticker.matrix.set(downMatrix);
                    // The offset is the total movement since down, applied to the stored matrix.
                    handlingSticker.matrix.postTranslate(event.getX() - downX, event.getY() - downY);
                    if (constrained) {
                        constrainSticker(handlingSticker);
                    }
                    invalidate();
                } else if (mode == collage_Enum.ZOOM_WITH_TWO_FINGER && handlingSticker != null && event.getPointerCount() > 1) {
                    // Example: fingers 200 px apart at the start and 100 px apart now give scale
                    // 0.5 about the fixed midpoint.
                    float scale = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) / oldDistance;
                    handlingSticker.matrix.set(downMatrix);
                    handlingSticker.matrix.postScale(scale, scale, midX, midY);
                    handlingSticker.matrix.postRotate(rotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) - oldRotation, midX, midY);
                    invalidate();
                } else if (currentIcon >= 0) {
                    iconEvents[currentIcon].onActionMove(this, event);
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                if (mode == collage_Enum.ZOOM_WITH_TWO_FINGER && listener != null && handlingSticker != null) {
                    listener.onStickerZoomFinished(handlingSticker);
                }
                // Lifting one finger ends the pinch, and the finger still down does not resume
                // dragging because mode is now NONE.
                mode = collage_Enum.NONE;
                return true;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                return true;
            case MotionEvent.ACTION_CANCEL:
                // Cancel resets the gesture state without any listener call.
                mode = collage_Enum.NONE;
                currentIcon = -1;
                return true;
        }
        return true;
    }

    private void onTouchUp(MotionEvent event) {
        if (currentIcon >= 0) {
            iconEvents[currentIcon].onActionUp(this, event);
        } else if (mode == collage_Enum.DRAG && handlingSticker != null) {
            // A release within the touch slop on both axes counts as a click, otherwise as the end
            // of a drag. Example: with a slop of 16 px, a finger that moved 5 px right and 3 px
            // down is a click.
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop) {
                if (listener != null) {
                    listener.onStickerClicked(handlingSticker);
                    // Two clicks closer together than the double-tap timeout give onStickerClicked
                    // and then onDoubleTapped.
                    if (event.getEventTime() - lastClickTime < ViewConfiguration.getDoubleTapTimeout()) {
                        listener.onDoubleTapped(handlingSticker);
                    }
                }
                // lastClickTime is updated on every click, even when no listener is set.
                lastClickTime = event.getEventTime();
            } else if (listener != null) {
                listener.onStickerDragFinished(handlingSticker);
            }
        }
        mode = collage_Enum.NONE;
        currentIcon = -1;
    }

    private int findIcon(float x, float y) {
        if (handlingSticker == null) {
            return -1;
        }
        for (int i = 0; i < 3; i++) {
            // Uses the centres set in the last dispatchDraw; when icons overlap, the lower index
            // wins, so delete comes first.
            if (distance(icons[i].getCenterX(), icons[i].getCenterY(), x, y) <= icons[i].getRadius()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The topmost sticker whose content contains the point.
     */
    private collage_Abstract findSticker(float x, float y) {
        Matrix inverse = new Matrix();
        float[] point = new float[2];
        for (int i = stickers.size() - 1; i >= 0; i--) {
            collage_Abstract sticker = stickers.get(i);
            point[0] = x;
            point[1] = y;
            // A matrix that cannot be inverted, such as one scaled to 0, makes its sticker
            // impossible to hit.
            if (sticker.matrix.invert(inverse)) {
                inverse.mapPoints(point);
                // The point is mapped back into sticker coordinates and tested against 0..width
                // and 0..height, edges included, so rotation and scale are taken into account.
                if (point[0] >= 0 && point[1] >= 0 && point[0] <= sticker.getWidth() && point[1] <= sticker.getHeight()) {
                    return sticker;
                }
            }
        }
        return null;
    }

    private void mapCorners(collage_Abstract sticker) {
        float w = sticker.getWidth(), h = sticker.getHeight();
        points[0] = 0;
        points[1] = 0;
        points[2] = w;
        points[3] = 0;
        points[4] = 0;
        points[5] = h;
        points[6] = w;
        points[7] = h;
        sticker.matrix.mapPoints(points);
        // A flipped sticker keeps its icons where they were: left and right corners swap back.
        float[] values = new float[9];
        sticker.matrix.getValues(values);
        // The determinant of the 2x2 part is negative exactly when the sticker is mirrored, as
        // after preScale(-1, 1). The loop then swaps 0-1 with 2-3 and 4-5 with 6-7, exchanging the
        // left and right corners.
        if (values[Matrix.MSCALE_X] * values[Matrix.MSCALE_Y] - values[Matrix.MSKEW_X] * values[Matrix.MSKEW_Y] < 0) {
            for (int i = 0; i < 8; i += 4) {
                float x = points[i], y = points[i + 1];
                points[i] = points[i + 2];
                points[i + 1] = points[i + 3];
                points[i + 2] = x;
                points[i + 3] = y;
            }
        }
    }

    private void mapCenter(collage_Abstract sticker) {
        float[] center = {sticker.getWidth() / 2f, sticker.getHeight() / 2f};
        sticker.matrix.mapPoints(center);
        midX = center[0];
        midY = center[1];
    }

    private void constrainSticker(collage_Abstract sticker) {
        mapCenter(sticker);
        // Example: a centre at x = -30 gives dx = 30, a centre at x = 1050 in a 1000 px view gives
        // dx = -50, and a centre inside the view gives 0.
        float dx = midX < 0 ? -midX : midX > getWidth() ? getWidth() - midX : 0;
        float dy = midY < 0 ? -midY : midY > getHeight() ? getHeight() - midY : 0;
        sticker.matrix.postTranslate(dx, dy);
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    private static float rotation(float x1, float y1, float x2, float y2) {
        // Degrees from -180 to 180; because y grows downwards, a larger angle means a clockwise
        // turn on screen.
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }
}
