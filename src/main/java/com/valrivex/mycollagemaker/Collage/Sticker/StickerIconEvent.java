/*
 * Callbacks for the down, move and up phases of a touch on a sticker icon, each given the
 * StickerView and its MotionEvent.
 */
package com.valrivex.mycollagemaker.Collage.Sticker;

import android.view.MotionEvent;

import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.StickerView;

public interface StickerIconEvent {
    void onActionDown(StickerView stickerView, MotionEvent event);

    void onActionMove(StickerView stickerView, MotionEvent event);

    void onActionUp(StickerView stickerView, MotionEvent event);
}
