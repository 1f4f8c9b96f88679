/*
 * Abstract sticker contract: subclasses draw to a canvas, report their content size and drawable,
 * and may free their content on release.
 */
package com.valrivex.mycollagemaker.PhotoCollage.functionalitys;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

/**
 * Base of the stickers a StickerView holds. The matrix places the sticker's content, sized
 * getWidth() by getHeight(), on the view; the view moves, scales, rotates and flips it.
 */
public abstract class collage_Abstract {
    /**
     * A new Matrix is the identity, so content draws unmoved at the origin until the view
     * transforms it.
     */
    protected Matrix matrix = new Matrix();

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract Drawable getDrawable();

    /**
     * The base holds nothing to free; subclasses drop their content.
     */
    public void release() {
    }
}
