/*
 * ImageView subclass that adds 8 pixels of padding on every side and otherwise draws exactly like
 * ImageView.
 */
package com.valrivex.mycollagemaker.InstaSquare;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class insta_customeImageview extends ImageView {
    public insta_customeImageview(Context context) {
        this(context, null);
    }

    public insta_customeImageview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // setPadding takes raw pixels, not dp; the one-argument constructor also gets this padding
        // because it chains here, but a direct call to the three-argument constructor does not.
        int p = 8;
        setPadding(p, p, p, p);

    }

    public insta_customeImageview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
