/*
 * Callback through which a finished Bitmap is handed back by onCompleted.
 */
package com.valrivex.mycollagemaker.NewCollage.resource;

import android.graphics.Bitmap;

public interface ItfBitmap {
    void onCompleted(Bitmap bitmap);
}
