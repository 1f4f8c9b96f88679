/*
 * An ImageView that only adds a default padding and leaves drawing to ImageView.
 */
package com.valrivex.mycollagemaker.CasCade.New;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class Custome_Cascade_View extends ImageView {

    public Custome_Cascade_View(Context context) {
        // Chains to the two-argument constructor, so views created in code also get the 8-pixel
        // padding.
        this(context,null);
    }

    public Custome_Cascade_View(Context context, AttributeSet attr) {
        this(context,attr,0);
        // Set after the superclass constructor, so it replaces any padding given in XML.
        this.setPadding(8,8,8,8);
    }

    public Custome_Cascade_View(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
