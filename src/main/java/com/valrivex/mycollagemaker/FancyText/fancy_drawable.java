/*
 * Wraps a Drawable as a fancy_Abstract item that is drawn at its intrinsic size through the
 * inherited matrix. The sizes come from the wrapped drawable.
 */
package com.valrivex.mycollagemaker.FancyText;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class fancy_drawable extends fancy_Abstract {

    private Drawable drawable;
    private Rect drawableBounds;

    public fancy_drawable(Drawable drawable) {
        this.drawable = drawable;
        this.matrix = new Matrix();
        // The drawable must be assigned before this line, because the bounds are read from its
        // intrinsic size once, at construction.
        this.drawableBounds = new Rect(0, 0, getContentWidth(), getContentHeight());
    }

    @Override
    public Drawable getDrawable() {
        return this.drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        // The save and restore around concat confine this item's transform so that later drawing
        // on the canvas is unaffected.
        canvas.save();
        canvas.concat(matrix);
        this.drawable.setBounds(this.drawableBounds);
        this.drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getContentWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getContentHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void release() {
        // After release the drawable reference is null, so draw and the size getters must not be
        // called again.
        super.release();
        if(this.drawable != null) {
            this.drawable = null;
        }
    }
}
