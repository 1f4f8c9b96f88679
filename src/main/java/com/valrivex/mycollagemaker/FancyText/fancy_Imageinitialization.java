/*
 * Static fields that hold bitmaps, a flag and a file name across the PIP screens; nothing here
 * resets them.
 */
package com.valrivex.mycollagemaker.FancyText;

import android.graphics.Bitmap;

/**
 * Static holders of the PIP screen: the picked photo, its filtered copy and the last saved name.
 */
public class fancy_Imageinitialization {
    public static Bitmap filteredBitmap;
    public static boolean finishOnCancel;
    public static String savedFileName;
    public static Bitmap selectedBitmap;
}
