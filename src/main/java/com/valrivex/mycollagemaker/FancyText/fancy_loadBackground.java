/*
 * Fills a horizontal strip of square thumbnails, either background textures or solid colors, from
 * the arrays in collage_loadImage. Each thumbnail's view id is its array index, and its click
 * listener wraps the given fancy_Interface1 listener. The static fields keep the arrays from the
 * most recent call.
 */
package com.valrivex.mycollagemaker.FancyText;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valrivex.mycollagemaker.PhotoCollage.collage_loadImage;
import com.valrivex.mycollagemaker.R;

import java.util.ArrayList;

public class fancy_loadBackground {
    public static int[] textureIds = null;
    public static String[] colorNames = null;
    public static int[] imageIds=null;
    public static ArrayList items = new ArrayList();




    public static void populateTextures(Context context, LinearLayout layout, fancy_Interface1 listener, int type) {

        // getDimension returns pixels as a float, and the cast truncates it, for example 72.5
        // becomes 72.
        int textureSize = (int)context.getResources().getDimension(R.dimen.textureSize);

        if(layout != null) {
            // Clearing first stops repeated calls from stacking duplicate thumbnails.
            layout.removeAllViewsInLayout();
        }

        // get the textures
        textureIds = collage_loadImage.backgroundIdsM;
        imageIds=collage_loadImage.backgroundIdsA;
        // The loop bound comes from textureIds but also indexes imageIds, so backgroundIdsA must
        // be at least as long as backgroundIdsM.
        for(int i=0; i<textureIds.length; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(textureSize, textureSize);
            params.setMargins(5,5,5,5);
            ImageView material = new ImageView(context);
            material.setLayoutParams(params);
            material.setImageResource(imageIds[i]);
            // The index id lets a click be mapped back to the same position in the static arrays.
            material.setId(i);
            material.setOnClickListener(new fancy_textureClickListener(listener, material));
            layout.addView(material);
        }
    }

    // populate list with the colors
    public static void populateColors(Context context, LinearLayout categoryLayout, fancy_Interface1 listener, int type) {
        int textureSize = (int)context.getResources().getDimension(R.dimen.textureSize);

        if(categoryLayout != null) {
            categoryLayout.removeAllViewsInLayout();
        }
        colorNames = collage_loadImage.backgroundColors;
        for(int i=0; i<colorNames.length; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(textureSize, textureSize);
            params.setMargins(5, 5, 5, 5);
            ImageView material = new ImageView(context);
            material.setLayoutParams(params);
            // Color.parseColor throws IllegalArgumentException for an unrecognized string, so each
            // entry must be a form it accepts, such as "#RRGGBB".
            material.setBackgroundColor(Color.parseColor(colorNames[i]));
            material.setId(i);
            material.setOnClickListener(new fancy_colorClickListener(listener, material));
            categoryLayout.addView(material);
        }
    }

}
