/*
 * Keeps one polygon in two forms: outerPath, the corners shifted by the offsets, and path, the
 * same corners inset by padding, whose bounds and region are public. bitmapMatrix carries the
 * photo from its pixels to the canvas. setScaleMatrix modes 0 and 1 replace it and rerun whenever
 * the corners or the photo change; the other modes and the bitmapMatrix helpers post onto it. A
 * grid cell is drawn by drawShape in offscreen layers that cut the photo to the rounded, masked
 * outline. A scrapbook item is drawn by drawShapeForScrapBook and hit-tested through the same
 * matrix.
 */
package com.valrivex.mycollagemaker.NewCollage.collage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.NinePatchDrawable;

/**
 * One cell of a template: a polygon, shifted by the offsets of the collage area, with the photo
 * drawn into it through bitmapMatrix. In a scrapbook the photo is a free item that is moved,
 * scaled and rotated inside the collage.
 */
public class Shape {
    /**
     * Mode 8 multiplies the scale by 1.1 and mode 9 divides by it, so one of each returns to the
     * start.
     */
    private static final float ZOOM_STEP = 1.1f;
    public Matrix bitmapMatrix = new Matrix();
    /**
     * The bounds and region of the padded polygon.
     */
    public RectF bounds = new RectF();
    public Region region = new Region();
    /**
     * Corners after the offset; the padded corners exist only as path.
     */
    private PointF[] points;
    private final Path path = new Path();
    private final Path outerPath = new Path();
    private final RectF outerBounds = new RectF();
    private Bitmap bitmap;
    private final Bitmap mask;
    private boolean isScrapBook;
    private final Bitmap btmDelete, btmScale;
    /**
     * Side of each scrapbook icon and twice its touch radius: screenWidth / 12, e.g. 90 px on a
     * 1080 px wide screen.
     */
    private final float iconSize;
    private NinePatchDrawable shadow;
    private float padding;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Holds the corner effect; outline applies it.
     */
    private final Paint cornerPaint = new Paint();
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * maskPaint keeps the layer only where the mask is opaque (DST_IN); cutPaint erases wherever
     * it draws (DST_OUT).
     */
    private final Paint maskPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint cutPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Shape(PointF[] points, Bitmap bitmap, int[] exceptionIndex, int offsetX, int offsetY,
                 boolean isScrapBook, int index, boolean isRebuild, Bitmap btmDelete,
                 Bitmap btmScale, int screenWidth) {
        this(points, bitmap, exceptionIndex, offsetX, offsetY, null, isScrapBook, index, isRebuild,
                btmDelete, btmScale, screenWidth);
    }

    /**
     * mask is an alpha mask drawn over the bounds of the shape; the photo shows where it is
     * opaque. btmDelete and btmScale are the scrapbook item's icons, sized from screenWidth. The
     * cell does not depend on its index or on whether it is rebuilt after a delete, nor on
     * exceptionIndex: no template keeps a corner fixed (CollageLayout.getExceptionIndex).
     */
    public Shape(PointF[] points, Bitmap bitmap, int[] exceptionIndex, int offsetX, int offsetY,
                 Bitmap mask, boolean isScrapBook, int index, boolean isRebuild, Bitmap btmDelete,
                 Bitmap btmScale, int screenWidth) {
        this.bitmap = bitmap;
        // An ARGB copy: some renderers cut nothing with an alpha-only bitmap under DST_IN.
        this.mask = mask == null ? null : mask.copy(Bitmap.Config.ARGB_8888, false);
        this.btmDelete = btmDelete;
        this.btmScale = btmScale;
        this.iconSize = screenWidth / 12f;
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        cutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // w and h are passed as 0; neither changeRatio nor scalePath reads them, and padding is
        // still 0 here.
        changeRatio(points, exceptionIndex, offsetX, offsetY, isScrapBook, index, 0, 0);
    }

    /**
     * Moves the shape onto new corners (given in collage coordinates, w by h) and fits its photo
     * again. The padding is kept.
     */
    public void changeRatio(PointF[] newPoints, int[] exceptionIndex, int offsetX, int offsetY,
                            boolean isScrapBook, int index, int w, int h) {
        this.isScrapBook = isScrapBook;
        // New PointF objects, so the caller's corners are not moved by the offset.
        points = new PointF[newPoints.length];
        for (int i = 0; i < points.length; i++) {
            points[i] = new PointF(newPoints[i].x + offsetX, newPoints[i].y + offsetY);
        }
        setPath(outerPath, points);
        outerPath.computeBounds(outerBounds, true);
        scalePath(padding, w, h);
        // Resets the photo fit, so earlier moves, zooms, rotations and flips are lost.
        setScaleMatrix(isScrapBook ? 0 : 1);
    }

    /**
     * Insets every edge by distance.
     */
    public void scalePath(float distance, int w, int h) {
        padding = distance;
        int n = points.length;
        // Shoelace sum, twice the signed area; only its sign is used, to tell which side of each
        // edge is inside.
        float area = 0;
        for (int i = 0; i < n; i++) {
            PointF a = points[i], b = points[(i + 1) % n];
            area += a.x * b.y - b.x * a.y;
        }
        // Example: corners (0,0), (100,0), (100,100), (0,100) sum to 20000, so side is 1 and the
        // normal of edge (0,0)-(100,0) is (0,1), pointing into the square.
        float side = area > 0 ? 1 : -1;
        PointF[] inset = new PointF[n];
        for (int i = 0; i < n; i++) {
            PointF b = points[i];
            inset[i] = new PointF(b.x, b.y);
            PointF n1 = normal(points[(i + n - 1) % n], b, side);
            PointF n2 = normal(b, points[(i + 1) % n], side);
            // The point at distance from both edges lies along n1 + n2.
            float k = distance / (1 + n1.x * n2.x + n1.y * n2.y);
            // Example: at the square's corner (0,0) the normals (1,0) and (0,1) are perpendicular,
            // so k equals distance; with 10 the point moves to (10,10). A negative distance moves
            // corners outward.
            inset[i].offset(k * (n1.x + n2.x), k * (n1.y + n2.y));
        }
        setPath(path, inset);
        path.computeBounds(bounds, true);
        // Region.setPath needs a clip region; the bounds rounded out to whole pixels contain the
        // whole path.
        Rect clip = new Rect();
        bounds.roundOut(clip);
        region.setPath(path, new Region(clip));
    }

    /**
     * The unit normal of the edge a-b that points into the polygon.
     */
    private static PointF normal(PointF a, PointF b, float side) {
        float dx = b.x - a.x, dy = b.y - a.y;
        float len = (float) Math.hypot(dx, dy);
        return new PointF(-dy * side / len, dx * side / len);
    }

    private static void setPath(Path p, PointF[] corners) {
        p.reset();
        p.moveTo(corners[0].x, corners[0].y);
        for (int i = 1; i < corners.length; i++) {
            p.lineTo(corners[i].x, corners[i].y);
        }
        p.close();
    }

    /**
     * The shorter side of the unpadded shape.
     */
    public float smallestDistance() {
        return Math.min(outerBounds.width(), outerBounds.height());
    }

    public void setRadius(CornerPathEffect effect) {
        // It takes effect only through outline, where getFillPath applies it.
        cornerPaint.setPathEffect(effect);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Shows another photo, fitted the way a new shape fits it.
     */
    public void setBitmap(Bitmap bitmap, boolean isScrapBook) {
        this.bitmap = bitmap;
        // Scrapbook items get mode 0, the whole photo visible; cells get mode 1, the cell covered
        // and the photo cropped.
        setScaleMatrix(isScrapBook ? 0 : 1);
    }

    /**
     * 0 fits the whole photo inside the shape, 1 fills the shape with it, 2 and 3 rotate it right
     * and left by 90 degrees, 4 and 5 flip it horizontally and vertically, 8 and 9 zoom in and
     * out.
     */
    public void setScaleMatrix(int mode) {
        float bw = bitmap.getWidth(), bh = bitmap.getHeight();
        // The photo's canvas center is read before the change, so rotations and flips turn about
        // it and leave the photo in place.
        float[] c = getMappedCenter();
        // Modes 6, 7 and any other value change nothing.
        switch (mode) {
            case 0:
            case 1:
                float sx = bounds.width() / bw, sy = bounds.height() / bh;
                // Example: bounds 200 by 100, photo 400 by 400, so sx 0.5 and sy 0.25. Mode 0
                // takes 0.25 (100 by 100, space beside it) and mode 1 takes 0.5 (200 by 200, cut
                // top and bottom); both are centered on the bounds.
                float s = mode == 0 ? Math.min(sx, sy) : Math.max(sx, sy);
                bitmapMatrix.setScale(s, s);
                bitmapMatrix.postTranslate(bounds.centerX() - s * bw / 2, bounds.centerY() - s * bh / 2);
                break;
            case 2:
            case 3:
                bitmapMatrix.postRotate(mode == 2 ? 90 : -90, c[0], c[1]);
                break;
            case 4:
            case 5:
                bitmapMatrix.postScale(mode == 4 ? -1 : 1, mode == 5 ? -1 : 1, c[0], c[1]);
                break;
            case 8:
            case 9:
                float z = mode == 8 ? ZOOM_STEP : 1 / ZOOM_STEP;
                // Zoom pivots on the cell center, not on the photo center.
                bitmapMatrix.postScale(z, z, bounds.centerX(), bounds.centerY());
                break;
        }
    }

    /**
     * Draws the photo cut to the shape (its rounded corners and mask). A clearing shape first
     * erases what the shapes before it drew under its unpadded area, so a gap shows around it.
     */
    public void drawShape(Canvas canvas, int w, int h, int sc, boolean shouldClear) {
        // The clear layer is composited with cutPaint, so what is drawn in it, the rounded
        // unpadded outline limited by the mask, is erased from the canvas below.
        if (shouldClear) {
            int clear = canvas.saveLayer(outerBounds, cutPaint);
            canvas.drawPath(outline(outerPath, false), fillPaint);
            drawMask(canvas, outerBounds);
            canvas.restoreToCount(clear);
        }
        // The photo gets its own layer so the cut and mask below touch only the photo, not the
        // shapes drawn before.
        int layer = canvas.saveLayer(bounds, null);
        canvas.drawBitmap(bitmap, bitmapMatrix, paint);
        // The rounded path filled inside out, composited with DST_OUT, erases everything outside
        // the padded shape.
        canvas.drawPath(outline(path, true), cutPaint);
        drawMask(canvas, bounds);
        canvas.restoreToCount(layer);
    }

    /**
     * The path with rounded corners; outside gives the area around it instead.
     */
    private Path outline(Path p, boolean outside) {
        Path out = new Path();
        cornerPaint.getFillPath(p, out);
        if (outside) {
            out.setFillType(Path.FillType.INVERSE_WINDING);
        }
        return out;
    }

    private void drawMask(Canvas canvas, RectF rect) {
        if (mask != null) {
            // The mask is stretched to rect, whatever its own size.
            canvas.drawBitmap(mask, null, rect, maskPaint);
        }
    }

    public void initScrapBook(NinePatchDrawable shadow) {
        this.shadow = shadow;
    }

    /**
     * Draws the item with its shadow; a selected item shows the delete icon on its top left and
     * the resize icon on its bottom right corner.
     */
    public void drawShapeForScrapBook(Canvas canvas, int w, int h, boolean isSelected) {
        canvas.save();
        canvas.concat(bitmapMatrix);
        if (shadow != null) {
            // The canvas is in photo space here, so pad is in photo pixels: 1/20 of the width on
            // every side, also above and below. For example, a 400 px wide photo gives 20.
            int pad = bitmap.getWidth() / 20;
            shadow.setBounds(-pad, -pad, bitmap.getWidth() + pad, bitmap.getHeight() + pad);
            shadow.draw(canvas);
        }
        canvas.drawBitmap(bitmap, 0, 0, null);
        // Icons are drawn after restore, in canvas space, so their size stays iconSize whatever
        // the photo's scale or rotation.
        canvas.restore();
        if (isSelected) {
            drawIcon(canvas, btmDelete, 0, 0);
            // Delete sits on the photo's mapped top-left corner and resize on its bottom-right;
            // isOnCross and isInCircle test the same points.
            drawIcon(canvas, btmScale, bitmap.getWidth(), bitmap.getHeight());
        }
    }

    private void drawIcon(Canvas canvas, Bitmap icon, float x, float y) {
        if (icon != null) {
            float[] p = map(x, y);
            float r = iconSize / 2;
            canvas.drawBitmap(icon, null, new RectF(p[0] - r, p[1] - r, p[0] + r, p[1] + r), null);
        }
    }

    private float[] map(float x, float y) {
        float[] p = {x, y};
        bitmapMatrix.mapPoints(p);
        return p;
    }

    public float[] getMappedCenter() {
        return map(bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
    }

    public boolean isScrapBookSelected(float x, float y) {
        Matrix inverse = new Matrix();
        bitmapMatrix.invert(inverse);
        float[] p = {x, y};
        inverse.mapPoints(p);
        // The touch is mapped back into photo pixels and checked against the photo rectangle, so
        // rotated and flipped items are tested by their true outline.
        return p[0] >= 0 && p[1] >= 0 && p[0] <= bitmap.getWidth() && p[1] <= bitmap.getHeight();
    }

    public boolean isInCircle(float x, float y) {
        return near(x, y, map(bitmap.getWidth(), bitmap.getHeight()));
    }

    public boolean isOnCross(float x, float y) {
        return near(x, y, map(0, 0));
    }

    private boolean near(float x, float y, float[] p) {
        return Math.hypot(x - p[0], y - p[1]) <= iconSize / 2;
    }

    /**
     * The scale of the photo, whatever its rotation.
     */
    public float getScale() {
        float[] v = new float[9];
        bitmapMatrix.getValues(v);
        // Example: scale 2 with a 90 degree rotation gives MSCALE_X 0 and MSKEW_Y 2, so the result
        // is 2; a flip also keeps it positive.
        return (float) Math.hypot(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y]);
    }

    public void bitmapMatrixGetValues(float[] values) {
        bitmapMatrix.getValues(values);
    }

    public void bitmapMatrixTranslate(float dx, float dy) {
        bitmapMatrix.postTranslate(dx, dy);
    }

    public void bitmapMatrixScale(float sx, float sy, float px, float py) {
        bitmapMatrix.postScale(sx, sy, px, py);
    }

    public void bitmapMatrixScaleScrapBook(float sx, float sy) {
        // Scale and rotate pivot on the photo's mapped center, so the item stays where it is.
        float[] c = getMappedCenter();
        bitmapMatrix.postScale(sx, sy, c[0], c[1]);
    }

    public void bitmapMatrixRotate(float degrees) {
        float[] c = getMappedCenter();
        bitmapMatrix.postRotate(degrees, c[0], c[1]);
    }
}
