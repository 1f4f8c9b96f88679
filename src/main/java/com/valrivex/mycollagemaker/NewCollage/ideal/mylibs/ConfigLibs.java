/*
 * Stores the display size in pixels in static fields that stay 0 until init runs. They change only
 * when init runs again, so they keep the orientation of that call.
 */
package com.valrivex.mycollagemaker.NewCollage.ideal.mylibs;

import android.content.Context;
import android.util.DisplayMetrics;

public class ConfigLibs {
    public static int SCREENWIDTH;
    public static int SCREENHEIGHT;

    /**
     * Reads the screen size in pixels.
     */
    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        SCREENWIDTH = metrics.widthPixels;
        SCREENHEIGHT = metrics.heightPixels;
    }
}
