/*
 * A drawable item that also paints a circle under its drawable. The circle uses a settable center
 * and a fixed radius.
 */
package com.valrivex.mycollagemaker.PhotoCollage.functionalitys;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public class collage_drawCircle extends collage_Draw {
    private float borderWidth = 10.0F;
    /**
     * Center defaults to 0,0 until the setters are called.
     */
    private float centerX;
    private float centerY;
    /**
     * No setter exists, so every circle has radius 30.
     */
    private float radius = 30.0F;


    public collage_drawCircle(Drawable drawable) {
        super(drawable);
    }

    public void setCenterX(float cx) {
        this.centerX = cx;
    }

    public void setCenterY(float cy) {
        this.centerY = cy;
    }

    public float getCenterX() {
        return this.centerX;
    }

    public float getCenterY() {
        return this.centerY;
    }

    public float getRadius() {
        return this.radius;
    }

    public void drawCircle(Canvas canvas, Paint paint) {
        // The circle is drawn in untransformed canvas coordinates, and the drawable is then
        // painted over it through the matrix.
        canvas.drawCircle(this.centerX, this.centerY, this.radius, paint);
        super.draw(canvas);
    }

}
