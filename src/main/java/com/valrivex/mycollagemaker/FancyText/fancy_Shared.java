/*
 * Process-wide static state: one shared bitmap slot, null until assigned, and a default text
 * string.
 */
package com.valrivex.mycollagemaker.FancyText;

import android.graphics.Bitmap;

public class fancy_Shared {
    public static Bitmap sharedBitmap=null;
    public static String defaultText="Text Collage";
}
