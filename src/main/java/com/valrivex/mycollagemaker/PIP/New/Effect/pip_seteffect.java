/*
 * View that draws its bitmap scaled to fit inside itself, centred and with its aspect ratio kept.
 * It first fits the bitmap to the view width and switches to fitting the height when that would be
 * too tall. setBitmap stores the bitmap and requests a redraw, and getResultBitmap returns that
 * same reference.
 */
package com.valrivex.mycollagemaker.PIP.New.Effect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class pip_seteffect extends View {

    public static String  appFolder      = "/MixingApp/";

    private Bitmap bitmap;
    public RectF bounds=new RectF();

    public pip_seteffect(Context context) {
        this(context, null);
    }

    public pip_seteffect(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public pip_seteffect(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With no bitmap set, nothing beyond the default view drawing happens.
        if (bitmap != null) {
            float width = bitmap.getWidth();
            float height = bitmap.getHeight();
            float ratio = width / height;

            // A 200x100 bitmap (ratio 2) in a 300x400 view gets height 150 and top 125, so it is
            // drawn in (0,125)-(300,275).
            float new_height = this.getWidth() / ratio;
            float new_width = this.getWidth();

            bounds.top=(this.getHeight() - new_height)/2;
            bounds.bottom=(this.getHeight() - new_height)/2;
            bounds.left=0;

            // Fit to height instead when the width-fitted image would be too tall
            if(new_height > this.getHeight()){
                // A 100x200 bitmap (ratio 0.5) in the same view would be 600 tall, so it becomes
                // 200x400 with left 50.
                new_height = this.getHeight();
                new_width = this.getHeight() * ratio;

                bounds.left=(this.getWidth() - new_width)/2;
                bounds.right=(this.getWidth() - new_width)/2;

                bounds.top=0;
                bounds.bottom=0;
            }
            // Only bounds.left and bounds.top feed the destination; fractional edges are truncated
            // to whole pixels.
            Rect rect=new Rect((int)bounds.left,(int)bounds.top,(int)(bounds.left+new_width),(int)(bounds.top+new_height));

            canvas.clipRect(rect);
            canvas.drawBitmap(bitmap, null, rect, null);


        }
    }


    public void setBitmap(Bitmap bm) {
        this.bitmap = bm;
        invalidate();
    }

    public Bitmap getResultBitmap() {
        return this.bitmap;
    }
}
