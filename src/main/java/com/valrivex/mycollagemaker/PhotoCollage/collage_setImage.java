/*
 * Both methods clear the strip, then add one square ImageView per entry of a static array of
 * collage_loadImage, each with a 5 px margin. Each view gets a click listener that holds the
 * shared collage_Inteface. Those arrays must be filled before a strip is built.
 */
package com.valrivex.mycollagemaker.PhotoCollage;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.collage_Inteface;
import com.valrivex.mycollagemaker.R;

/**
 * Fills the background and colour strips of the text collage with one square ImageView per entry.
 * Each view id is its array index, which collage_BackgroundClickListener and collage_ColorClickListener use to look the entry up,
 * so the arrays stay set once a strip is filled.
 */
public class collage_setImage {

    public static int[] backgroundIds = null;
    public static String[] colorCodes = null;

    /**
     * Shows the thumbnails a_bg_NN; a click hands on the full background m_a_bg_NN.
     */
    public static void setImageItems(Context context, LinearLayout layout, collage_Inteface listener, int type) {
        // getDimension returns pixels as a float and the cast drops the fraction, so 60.75 px
        // becomes 60.
        int size = (int) context.getResources().getDimension(R.dimen.textureSize);
        if (layout != null) {
            layout.removeAllViewsInLayout();
        }
        // backgroundIdsM sets the count while thumbnails come from backgroundIdsA at the same
        // index, so backgroundIdsA must be at least as long.
        backgroundIds = collage_loadImage.backgroundIdsM;
        for (int i = 0; i < backgroundIds.length; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(5, 5, 5, 5);
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(params);
            imageView.setImageResource(collage_loadImage.backgroundIdsA[i]);
            // Ids run from 0 to n-1 in both strips, so they repeat between strips and only mean
            // something to their own listener.
            imageView.setId(i);
            imageView.setOnClickListener(new collage_BackgroundClickListener(listener, imageView));
            layout.addView(imageView);
        }
    }

    public static void setColorItems(Context context, LinearLayout layout, collage_Inteface listener, int type) {
        int size = (int) context.getResources().getDimension(R.dimen.textureSize);
        if (layout != null) {
            layout.removeAllViewsInLayout();
        }
        colorCodes = collage_loadImage.backgroundColors;
        for (int i = 0; i < colorCodes.length; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(5, 5, 5, 5);
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(params);
            // parseColor takes #RRGGBB or #AARRGGBB and throws IllegalArgumentException for
            // anything else, leaving in place the views added before that entry.
            imageView.setBackgroundColor(Color.parseColor(colorCodes[i]));
            imageView.setId(i);
            imageView.setOnClickListener(new collage_ColorClickListener(listener, imageView));
            layout.addView(imageView);
        }
    }
}
