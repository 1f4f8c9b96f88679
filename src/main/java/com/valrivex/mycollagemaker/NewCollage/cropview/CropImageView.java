/*
 * Keeps the crop window in bitmap pixels and converts between bitmap and view pixels through
 * bitmapToView, which is the ImageView's image matrix plus padding. setImageBitmap resets the
 * window, and onDraw maps it to view space to shade around it. onTouchEvent picks edges on
 * ACTION_DOWN, then turns each ACTION_MOVE finger delta into bitmap pixels for moveEdges.
 * setImageBitmap must come before getCroppedImage, which reads the bitmap field.
 */
package com.valrivex.mycollagemaker.NewCollage.cropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a bitmap fitted in the view with a crop window over it. The window starts 10% inside
 * each edge of the bitmap. A drag that starts near an edge or corner moves those edges, one that
 * starts inside moves the whole window; it always stays on the bitmap. The window is kept in
 * bitmap pixels, so getCroppedImage cuts out exactly the part it covers.
 */
public class CropImageView extends ImageView {
    /**
     * Bit flags ORed into dragEdges. MOVE holds all four bits, which an edge hit never sets, since
     * it picks at most one of LEFT and RIGHT and one of TOP and BOTTOM.
     */
    private static final int LEFT = 1, TOP = 2, RIGHT = 4, BOTTOM = 8, MOVE = 15;
    private final RectF crop = new RectF();
    private final Paint border = new Paint();
    private final Paint shade = new Paint();
    private final float touchSlop;
    private Bitmap bitmap;
    private int dragEdges;
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        border.setStyle(Paint.Style.STROKE);
        border.setColor(Color.WHITE);
        border.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        shade.setColor(0x99000000);
        // How far from an edge a touch still grabs it: 24 dp in pixels.
        touchSlop = 24 * getResources().getDisplayMetrics().density;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        if (bm != null) {
            // A 1000 by 800 bitmap starts with the window at 100, 80, 900, 720.
            crop.set(bm.getWidth() * 0.1f, bm.getHeight() * 0.1f, bm.getWidth() * 0.9f,
                    bm.getHeight() * 0.9f);
        }
    }

    public Bitmap getCroppedImage() {
        Rect r = new Rect();
        crop.round(r);
        // The floors of 1 keep createBitmap from getting a zero width or height.
        return Bitmap.createBitmap(bitmap, r.left, r.top, Math.max(1, r.width()),
                Math.max(1, r.height()));
    }

    /** Bitmap pixels to view pixels. */
    private Matrix bitmapToView() {
        Matrix m = new Matrix(getImageMatrix());
        Drawable d = getDrawable();
        // The image matrix works in drawable units, so this scale first turns bitmap pixels into
        // drawable units in case the two sizes differ. Padding is added afterwards because the
        // image matrix works inside it.
        m.preScale((float) d.getIntrinsicWidth() / bitmap.getWidth(),
                (float) d.getIntrinsicHeight() / bitmap.getHeight());
        m.postTranslate(getPaddingLeft(), getPaddingTop());
        return m;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        RectF win = new RectF();
        bitmapToView().mapRect(win, crop);
        // The top and bottom strips span the full width and the side strips only the window's
        // height, so no area is shaded twice.
        canvas.drawRect(0, 0, getWidth(), win.top, shade);
        canvas.drawRect(0, win.bottom, getWidth(), getHeight(), shade);
        canvas.drawRect(0, win.top, win.left, win.bottom, shade);
        canvas.drawRect(win.right, win.top, getWidth(), win.bottom, shade);
        canvas.drawRect(win, border);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                RectF win = new RectF();
                bitmapToView().mapRect(win, crop);
                dragEdges = 0;
                // Left is tested before right, and top before bottom, so on a window narrower than
                // two reaches the left edge wins.
                if (Math.abs(x - win.left) < touchSlop) dragEdges |= LEFT;
                else if (Math.abs(x - win.right) < touchSlop) dragEdges |= RIGHT;
                if (Math.abs(y - win.top) < touchSlop) dragEdges |= TOP;
                else if (Math.abs(y - win.bottom) < touchSlop) dragEdges |= BOTTOM;
                // A touch neither near an edge nor inside the window leaves dragEdges 0, so the
                // moves that follow change nothing.
                if (dragEdges == 0 && win.contains(x, y)) dragEdges = MOVE;
                break;
            case MotionEvent.ACTION_MOVE:
                Matrix toBitmap = new Matrix();
                bitmapToView().invert(toBitmap);
                float[] d = {x - lastX, y - lastY};
                // mapVectors ignores translation, so only the scale is undone, which gives the
                // delta in bitmap pixels.
                toBitmap.mapVectors(d);
                moveEdges(d[0], d[1]);
                invalidate();
                break;
        }
        // These are updated on every event, ACTION_DOWN included, so the first move is measured
        // from the touch point.
        lastX = x;
        lastY = y;
        return true;
    }

    private void moveEdges(float dx, float dy) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        if (dragEdges == MOVE) {
            // Each shift is clamped so the window stays on the bitmap. With w 1000, left 100,
            // right 900 and dx 150, the window moves 100.
            crop.offset(Math.max(-crop.left, Math.min(w - crop.right, dx)),
                    Math.max(-crop.top, Math.min(h - crop.bottom, dy)));
            return;
        }
        // An edge stops at the bitmap's border and 10% of the bitmap short of the opposite edge.
        float minW = w * 0.1f, minH = h * 0.1f;
        // With w 1000, minW is 100; dragging left from 100 by 850 while right is 900 stops at 800.
        if ((dragEdges & LEFT) != 0) crop.left = Math.max(0, Math.min(crop.right - minW, crop.left + dx));
        if ((dragEdges & RIGHT) != 0) crop.right = Math.min(w, Math.max(crop.left + minW, crop.right + dx));
        if ((dragEdges & TOP) != 0) crop.top = Math.max(0, Math.min(crop.bottom - minH, crop.top + dy));
        if ((dragEdges & BOTTOM) != 0) crop.bottom = Math.min(h, Math.max(crop.top + minH, crop.bottom + dy));
    }
}
