/*
 * Sticker item that paints a background drawable and then a text layout over it, each under the
 * item's matrix. Its content size comes from the drawable's intrinsic size. release() drops the
 * drawable, so later draws skip it.
 */
package com.valrivex.mycollagemaker.FancyText;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.StaticLayout;

/**
 * Item that draws a background drawable with a laid-out text block over it, both under the item's
 * matrix.
 */
public class fancy_textDrawable extends fancy_Abstract {

    private Drawable drawable;
    private Rect drawableBounds;
    private Rect textBounds;
    private StaticLayout textLayout;

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        // matrix comes from the collage base and carries the item's position, scale and rotation.
        canvas.concat(matrix);
        if(drawable != null)
        {
            // Bounds are set on every draw, so changes to drawableBounds show on the next frame.
            drawable.setBounds(drawableBounds);
            drawable.draw(canvas);
        }
        canvas.restore();
        // Like the drawable, the text is drawn only when textBounds and textLayout are set.
        if (textBounds == null || textLayout == null) {
            return;
        }

        // Text gets its own save and restore so the translate below doesn't shift the drawable.
        // Full-width text is centred in the whole content; otherwise it is centred inside
        // textBounds.
        canvas.save();
        canvas.concat(matrix);
        // Integer division centres the text. Example: content 200 high and a layout 50 high give a
        // downward shift of 75.
        if(textBounds.width() == getContentWidth()) {
            canvas.translate(0, getContentHeight()/2 - textLayout.getHeight()/2);
        } else {
            canvas.translate(textBounds.left, textBounds.top + textBounds.height()/2 - textLayout.getHeight()/2);
        }

        textLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getContentWidth() {
        // Content size follows the drawable, so it cannot be read after release().
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getContentHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void release() {
        // The base release runs first, and then the drawable reference is dropped.
        super.release();
        if(drawable != null) {
            drawable = null;
        }
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }
}
