/*
 * Callbacks for the sticker view of Photo_Collage_Activity. Only onStickerClicked changes
 * anything: it reselects the touched sticker and redraws. Every callback writes a debug line under
 * Photo_Collage_Activity.TAG, so the sequence of gestures can be followed with one log filter.
 */
package com.valrivex.mycollagemaker.PhotoCollage;

import android.util.Log;

import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.collage_Abstract;
import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.collage_StickerOperationListener;

/**
 * Sticker callbacks of the text collage. A click on a collage_Drawable selects it; the other
 * events are only logged.
 */
class collage_stickerEvent implements collage_StickerOperationListener {
    final Photo_Collage_Activity activity;

    collage_stickerEvent(Photo_Collage_Activity photoCollageActivity) {
        this.activity = photoCollageActivity;
    }

    @Override
    public void onStickerClicked(collage_Abstract sticker) {
        // Stickers of any other type are not reselected here; the click is only logged.
        if (sticker instanceof collage_Drawable) {
            activity.stickerView.selectSticker(sticker);
            // invalidate forces a redraw, so the new selection border appears without waiting for
            // another change.
            activity.stickerView.invalidate();
        }
        Log.d(Photo_Collage_Activity.TAG, "onStickerClicked");
    }

    @Override
    public void onStickerDeleted(collage_Abstract sticker) {
        Log.d(Photo_Collage_Activity.TAG, "onStickerDeleted");
    }

    @Override
    public void onStickerDragFinished(collage_Abstract sticker) {
        Log.d(Photo_Collage_Activity.TAG, "onStickerDragFinished");
    }

    @Override
    public void onStickerZoomFinished(collage_Abstract sticker) {
        Log.d(Photo_Collage_Activity.TAG, "onStickerZoomFinished");
    }

    @Override
    public void onStickerFlipped(collage_Abstract sticker) {
        Log.d(Photo_Collage_Activity.TAG, "onStickerFlipped");
    }

    @Override
    public void onDoubleTapped(collage_Abstract sticker) {
        Log.d(Photo_Collage_Activity.TAG, "onDoubleTapped");
    }
}
