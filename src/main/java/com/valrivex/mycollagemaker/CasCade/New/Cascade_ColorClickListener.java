/*
 * Click listener for one colour swatch that reports the swatch's colour through
 * collage_Inteface.onColorSelected.
 */
package com.valrivex.mycollagemaker.CasCade.New;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.collage_Inteface;

public class Cascade_ColorClickListener implements View.OnClickListener {

    private final collage_Inteface listener;
    private final ImageView imageView;

    public Cascade_ColorClickListener(collage_Inteface listener, ImageView imageView) {
        this.listener = listener;
        this.imageView = imageView;
    }

    /**
     * The hex string is parsed again on each click, and the resulting ARGB int is passed on.
     */
    @Override
    public void onClick(View arg0) {
        // The view id doubles as the index into colorStrings, so swatch ids must run from 0 to its
        // length minus one; id 2 picks colorStrings[2].
        listener.onColorSelected(Color.parseColor(Cascade_imagesetView.colorStrings[imageView.getId()]));
    }
}
