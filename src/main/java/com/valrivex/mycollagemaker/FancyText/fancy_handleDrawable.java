/*
 * Drawable item that paints a circle behind its drawable, so it can serve as a visible handle. x,
 * y and radius are kept here and painted by drawHandle with a paint supplied by the caller.
 */
package com.valrivex.mycollagemaker.FancyText;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

/**
 * Drawable item with a circular handle at (x, y); radius starts at 30.
 */
public class fancy_handleDrawable extends fancy_drawable {
    /**
     * Coordinates are in the canvas's current space, and x and y stay at 0 until set.
     */
    private float radius;
    private float x;
    private float y;

    public fancy_handleDrawable(Drawable drawable) {
        super(drawable);
        this.radius = 30;
    }

    /**
     * The circle is painted first, so the drawable ends up on top of it.
     */
    public void drawHandle(Canvas canvas, Paint paint) {
        // The caller's paint decides the circle's colour and whether it is filled or stroked.
        canvas.drawCircle(x, y, radius, paint);
        super.draw(canvas);
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    /**
     * The radius has no setter, so it stays 30.
     */
    public float getRadius() {
        return radius;
    }
}
