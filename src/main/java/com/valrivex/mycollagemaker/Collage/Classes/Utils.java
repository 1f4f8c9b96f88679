/*
 * Static holders shared between screens for screen size, working bitmaps and selections.
 * sticker_bitmap collects the stickers chosen in the sticker grid's CustomAdapter.
 */
package com.valrivex.mycollagemaker.Collage.Classes;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class Utils {
    public static int height;
    public static Bitmap imageBitmap;
    public static Bitmap txt_bitmap;
    public static int presentIn = 0;
    public static ArrayList<String> select_pths = new ArrayList<String>();
    public static ArrayList<Bitmap> selImages = new ArrayList<>();
    public static int width;
    public static int tappos_f = 0;
    /**
     * CustomAdapter adds a sticker here when it is checked and removes it when unchecked, holding
     * at most nine.
     */
    public static ArrayList<Bitmap> sticker_bitmap = new ArrayList<Bitmap>();
}
