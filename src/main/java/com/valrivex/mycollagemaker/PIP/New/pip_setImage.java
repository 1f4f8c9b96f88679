/*
 * Keeps the picture-in-picture mask, frame and thumbnail resource ids as static state and builds
 * the row of selectable thumbnails. populateThumbnails copies the id arrays from pip_loadImage
 * into these fields, clears the given layout and adds one square ImageView per mask, each wrapped
 * in a pip_FrameClickListener around the caller's listener.
 */
package com.valrivex.mycollagemaker.PIP.New;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valrivex.mycollagemaker.FancyText.fancy_Interface1;
import com.valrivex.mycollagemaker.R;

import java.util.ArrayList;

public class pip_setImage {
    public static ArrayList imageList = new ArrayList();
    public static int[] maskIds = null;
    public static int[] resourceIds = null;
    public static int[] thumbnailIds = null;
    public static int[] frameIds = null;
    /**
     * Default mask and frame drawables, used until other code assigns new ones.
     */
    public static int maskResId = R.drawable.pipmask1;
    public static int frameResId = R.drawable.pipframe1;

    public static void populateThumbnails(Context context, LinearLayout layout, fancy_Interface1 listener, int index) {
        // Thumbnail edge length in pixels, from the textureSize dimension truncated to int.
        int size = (int) context.getResources().getDimension(R.dimen.textureSize);
        if (layout != null) {
            layout.removeAllViewsInLayout();
        }
        maskIds = pip_loadImage.maskIds;
        thumbnailIds = pip_loadImage.thumbnailIds;
        frameIds = pip_loadImage.frameIds;
        int i = 0;
        // The loop count comes from maskIds while thumbnailIds is indexed by the same i, so
        // thumbnailIds must hold at least as many entries.
        while (i < maskIds.length) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
            layoutParams.setMargins(5, 5, 5, 5);
            ImageView iconImage = new ImageView(context);
            iconImage.setLayoutParams(layoutParams);
            iconImage.setImageResource(thumbnailIds[i]);
            // The view id is the thumbnail's 0-based position in the arrays.
            iconImage.setId(i);
            iconImage.setOnClickListener(new pip_FrameClickListener(iconImage, listener));
            layout.addView(iconImage);
            i++;
        }
    }
}
