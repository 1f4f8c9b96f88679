/*
 * Nothing here clears these fields, so each bitmap stays reachable until another one replaces it.
 * Only folderName starts with a value; the other Bitmap and String fields start null, and
 * closeOnCancel starts false.
 */
package com.valrivex.mycollagemaker.PhotoCollage.collage_varinitialization;

import android.graphics.Bitmap;

/**
 * Static holders shared by the photo collage, text photo, Insta square and Cascade screens. A
 * reader sees whatever value was written last.
 */
public class collage_varinit {
    public static Bitmap backgroundBitmap;
    public static Bitmap cameraBitmap;
    public static boolean closeOnCancel;
    public static Bitmap filteredBitmap;
    public static Bitmap finalBitmap;
    public static String folderName = "My Collage Maker";
    public static Bitmap frameBitmap;
    public static Bitmap maskedImage;
    public static Bitmap resultBitmap;
    public static String resultFileName;
    public static Bitmap saveBitmap;
    public static String saveFileName;
    public static Bitmap selectedBitmap;
    public static Bitmap sourceBitmap;
}
