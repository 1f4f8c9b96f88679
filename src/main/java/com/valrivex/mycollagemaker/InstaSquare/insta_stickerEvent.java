/*
 * Sticker listener for the square editor. A click on a drawable sticker selects it in the
 * activity's stickerView and redraws it; every other event, including a click on a sticker of
 * another type, is only written to the log under the activity's TAG.
 */
package com.valrivex.mycollagemaker.InstaSquare;

import android.util.Log;

import com.valrivex.mycollagemaker.PhotoCollage.collage_Drawable;
import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.collage_Abstract;
import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.collage_StickerOperationListener;

class insta_stickerEvent implements collage_StickerOperationListener {
    final Insta_Square_Activity1 activity;

    insta_stickerEvent(Insta_Square_Activity1 insta_Square_Activity1) {
        this.activity = insta_Square_Activity1;
    }

    @Override
    public void onStickerClicked(collage_Abstract sticker) {
        // Stickers of other types are ignored here, so a click does not select them.
        if (sticker instanceof collage_Drawable) {
            activity.stickerView.selectSticker(sticker);
            // Redraws the view so the new selection shows at once, without waiting for the next
            // draw.
            activity.stickerView.invalidate();
        }
        Log.d(Insta_Square_Activity1.TAG, "onStickerClicked");
    }

    @Override
    public void onStickerDeleted(collage_Abstract sticker) {
        Log.d(Insta_Square_Activity1.TAG, "onStickerDeleted");
    }

    @Override
    public void onStickerDragFinished(collage_Abstract sticker) {
        Log.d(Insta_Square_Activity1.TAG, "onStickerDragFinished");
    }

    @Override
    public void onStickerZoomFinished(collage_Abstract sticker) {
        Log.d(Insta_Square_Activity1.TAG, "onStickerZoomFinished");
    }

    @Override
    public void onStickerFlipped(collage_Abstract sticker) {
        Log.d(Insta_Square_Activity1.TAG, "onStickerFlipped");
    }

    @Override
    public void onDoubleTapped(collage_Abstract sticker) {
        Log.d(Insta_Square_Activity1.TAG, "onDoubleTapped: double tap will be with two click");
    }
}
