/*
 * Pairs a View with a Bitmap. The constructor sets only those two, so text stays null and
 * textColor stays 0 until they are assigned.
 */
package com.valrivex.mycollagemaker.NewCollage.stickey;

import android.graphics.Bitmap;
import android.view.View;

public class ItemView {
    public String text;
    public Bitmap bm;
    public int textColor;
    public View view;
    public ItemView(View view,Bitmap bm){
        this.view = view;
        this.bm = bm;
    }
}
