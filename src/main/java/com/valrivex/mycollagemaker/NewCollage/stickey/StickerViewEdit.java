/*
 * Draws one bitmap through a matrix that is set on the first draw after setBitmap and is then only
 * translated by drags. onTouchEvent tests the delete circle, then the bitmap's mapped bounds, and
 * reports to the OperationListener. onDraw adds the frame and circle while inEdit is true. The hit
 * tests and the frame both use mappedRect, so they follow the bitmap wherever it has moved.
 */
package com.valrivex.mycollagemaker.NewCollage.stickey;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sticker or text laid over the collage: one bitmap that is dragged with a finger. In edit mode
 * it shows a frame and a delete corner (top left).
 */
public class StickerViewEdit extends View {
    private final boolean fitWidth;
    private final Matrix matrix = new Matrix();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private boolean inEdit;
    /**
     * False until a draw on a laid-out view has placed the bitmap. setBitmap clears it, so a new
     * bitmap is centred again and earlier drags are lost.
     */
    private boolean placed;
    private float lastX, lastY;
    private OperationListener operationListener;

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerViewEdit stickerViewEdit);

        void onTop(StickerViewEdit stickerViewEdit);
    }

    public StickerViewEdit(Context context) {
        this(context, true);
    }

    /**
     * fitWidth scales the bitmap to half the view's width (stickers); otherwise it keeps its size
     * (captured text).
     */
    public StickerViewEdit(Context context, boolean fitWidth) {
        super(context);
        this.fitWidth = fitWidth;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        framePaint.setColor(Color.WHITE);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        if (!placed && getWidth() > 0) {
            // On a 1080 by 1920 view a 400 by 300 sticker gets s = 540 / 400 = 1.35, so it is 540
            // by 405 with its top left corner at 270, 757.5.
            float s = fitWidth ? getWidth() / 2f / bitmap.getWidth() : 1f;
            matrix.setScale(s, s);
            matrix.postTranslate((getWidth() - s * bitmap.getWidth()) / 2,
                    (getHeight() - s * bitmap.getHeight()) / 2);
            placed = true;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            RectF rect = mappedRect();
            canvas.drawRect(rect, framePaint);
            // The delete circle is centred on the frame's top left corner, with the same 12 dp
            // radius that onTouchEvent tests.
            canvas.drawCircle(rect.left, rect.top, deleteRadius(), framePaint);
        }
    }

    private RectF mappedRect() {
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(rect);
        return rect;
    }

    private float deleteRadius() {
        return getResources().getDisplayMetrics().density * 12;
    }

    /**
     * A touch outside the bitmap is left to the views below.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        RectF rect = mappedRect();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Tested before the bounds check, so the part of the circle outside the bitmap
                // also deletes; the touch is consumed even with no listener.
                if (inEdit && Math.hypot(event.getX() - rect.left, event.getY() - rect.top) <= deleteRadius()) {
                    if (operationListener != null) {
                        operationListener.onDeleteClick();
                    }
                    return true;
                }
                if (!rect.contains(event.getX(), event.getY())) {
                    // Returning false on ACTION_DOWN means this view gets no more events of that
                    // gesture.
                    return false;
                }
                if (operationListener != null) {
                    operationListener.onEdit(this);
                    operationListener.onTop(this);
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Only translation: the delta since the last event, taken from the first pointer's
                // position.
                matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
        }
        // ACTION_UP and every other action are consumed without effect.
        return true;
    }
}
