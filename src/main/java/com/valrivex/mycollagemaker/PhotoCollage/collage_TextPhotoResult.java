/*
 * Static fields outlive any one activity, and the last write wins; nothing here resets them.
 */
package com.valrivex.mycollagemaker.PhotoCollage;

import android.graphics.Bitmap;

/**
 * The name-behind-photo result: the word typed on Text_Photo_Activity and the bitmap made from
 * it, read by the editors that insert it as a sticker.
 */
public class collage_TextPhotoResult {
    public static String inputText;
    public static Bitmap textBitmap;
}
