/*
 * ImageView subclass whose constructors all chain to the three-argument super. Only the
 * two-argument constructor, also reached from the one-argument one, sets 8 px padding on every
 * side. onDraw only delegates.
 */
package com.valrivex.mycollagemaker.PIP.New;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class pip_customImageview extends ImageView {
    public pip_customImageview(Context context) {
        this(context, null);
    }

    public pip_customImageview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        setPadding(8, 8, 8, 8);
    }

    public pip_customImageview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
