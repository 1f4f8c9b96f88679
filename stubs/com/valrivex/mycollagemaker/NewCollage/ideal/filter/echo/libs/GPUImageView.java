// Stand-in for GPUImage's GPUImageView, an OpenGL view: no renderer runs here, so it shows the
// image it is given unfiltered, keeps the filter, and capture() returns that image.
package com.valrivex.mycollagemaker.NewCollage.ideal.filter.echo.libs;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GPUImageView extends ImageView {
    private Bitmap image;
    private GPUImageFilter filter;

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
        setImageBitmap(bitmap);
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    public Bitmap capture() throws InterruptedException {
        return image;
    }
}
