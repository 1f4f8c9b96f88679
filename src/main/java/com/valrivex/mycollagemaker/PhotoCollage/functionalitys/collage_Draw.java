/*
 * Wraps one Drawable as a drawable item that paints through the inherited matrix. Its bounds are
 * fixed once, at the drawable's intrinsic size.
 */
package com.valrivex.mycollagemaker.PhotoCollage.functionalitys;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class collage_Draw extends collage_Abstract {
    private Drawable drawable;
    private Rect bounds;


    public collage_Draw(Drawable drawable2) {
        this.drawable = drawable2;
        this.matrix = new Matrix();
        // Bounds come from the intrinsic size at construction and are never recomputed.
        this.bounds = new Rect(0, 0, getWidth(), getHeight());
    }

    @Override
    public Drawable getDrawable() {
        return this.drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        // Saving and restoring around the concat keeps the matrix from carrying over to later
        // drawing on the same canvas.
        canvas.save();
        canvas.concat(this.matrix);
        this.drawable.setBounds(this.bounds);
        this.drawable.draw(canvas);
        canvas.restore();
    }


    @Override
    public int getWidth() {

        return this.drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return this.drawable.getIntrinsicHeight();
    }

    @Override
    public void release() {
        // Once cleared, draw, getWidth and getHeight dereference null, so release must be the last
        // call.
        if (this.drawable != null) {
            this.drawable = null;
        }
    }
}
