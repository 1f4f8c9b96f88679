/*
 * Builds the cascade picker rows at runtime. populateImages fills a LinearLayout with square
 * thumbnails, one per full-size entry, and populateColors fills another with square solid-color
 * swatches. Each view gets its array index as id and a click listener wrapping the shared
 * collage_Inteface. The static fields keep the arrays loaded by the last call, so they can be
 * looked up by index.
 */
package com.valrivex.mycollagemaker.CasCade.New;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.collage_Inteface;
import com.valrivex.mycollagemaker.R;

public class Cascade_imagesetView {


    public static int[] imageIds = null;
    public static String[] colorStrings = null;
    public static int[] smallImageIdList = null;


    public static void populateImages(Context context, LinearLayout photoLayout, collage_Inteface listener, int currentFrameRes) {
        // The dimension is converted to pixels and truncated to int; both sides of every tile use
        // it.
        int newWidth = (int) context.getResources().getDimension(R.dimen.pcpe_font_size);
        if (photoLayout != null) {
            // Clears earlier tiles so a repeat call does not append a second copy of the row.
            photoLayout.removeAllViewsInLayout();
        }
        imageIds = Cascade_Imageinitialization.bigImageIds;
        smallImageIdList = Cascade_Imageinitialization.smallImageIds;
        // The loop runs over the full-size list but reads the thumbnail list at the same index,
        // relying on both having equal length.
        for (int i = 0; i < imageIds.length; i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(newWidth,
                    newWidth);
            layoutParams.setMargins(5, 5, 5, 5);

            ImageView imageView = new ImageView(context);

            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(smallImageIdList[i]);
            // The index as id lets the click listener map the tapped view back to the same
            // position in imageIds.
            imageView.setId(i);
            imageView.setOnClickListener(new Cascade_FrameClickListener(listener, imageView));
            photoLayout.addView(imageView);
        }
    }

    public static void populateColors(Context context, LinearLayout colorLayout, collage_Inteface listener, int currentOutlineColor) {
        int newWidth = (int) context.getResources().getDimension(R.dimen.pcpe_font_size);
        if (colorLayout != null) {
            colorLayout.removeAllViewsInLayout();
        }
        colorStrings = Cascade_Imageinitialization.colorValues;

        for (int i = 0; i < colorStrings.length; i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(newWidth, newWidth);
            layoutParams.setMargins(5, 5, 5, 5);

            ImageView imageView = new ImageView(context);

            imageView.setLayoutParams(layoutParams);
            // Throws IllegalArgumentException if an entry is not a color string Color.parseColor
            // accepts.
            imageView.setBackgroundColor(Color.parseColor(colorStrings[i]));
            // Id equals the index into colorStrings, matching the swatch to its color value.
            imageView.setId(i);
            imageView.setOnClickListener(new Cascade_ColorClickListener(listener, imageView));
            colorLayout.addView(imageView);
        }
    }
}
