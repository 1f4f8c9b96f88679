/*
 * Reacts to sticker gestures on the activity's sticker view. A click on a drawable sticker selects
 * it and redraws the view. Every callback writes a debug log under the activity's tag, and the
 * delete, drag, zoom, flip and double-tap callbacks do nothing else.
 */
package com.valrivex.mycollagemaker.CasCade.New;

import android.util.Log;

import com.valrivex.mycollagemaker.CasCade.CasCade_Functionality_Activity;
import com.valrivex.mycollagemaker.PhotoCollage.collage_Drawable;
import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.collage_Abstract;
import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.collage_StickerOperationListener;

public class Cascade_sticker_setOnStickerOperationListener implements collage_StickerOperationListener {
    /**
     * Gives the callbacks access to the activity's stickerView. That field is read with no null
     * check when a drawable sticker is clicked, so it must be set by then.
     */
    final CasCade_Functionality_Activity activity;

    public Cascade_sticker_setOnStickerOperationListener(CasCade_Functionality_Activity collage_functionality_activity) {
        this.activity = collage_functionality_activity;
    }

    @Override
    public void onStickerClicked(collage_Abstract sticker) {
        // Only drawable stickers are selected on click; other stickers are just logged. The
        // invalidate makes the selection show at once.
        if (sticker instanceof collage_Drawable) {
            activity.stickerView.selectSticker(sticker);
            activity.stickerView.invalidate();
        }
        // Runs on every click, whether or not the sticker is drawable.
        Log.d(CasCade_Functionality_Activity.TAG, "onStickerClicked");
    }

    @Override
    public void onStickerDeleted(collage_Abstract sticker) {
        // Only logs; the sticker view and its selection are left unchanged.
        Log.d(CasCade_Functionality_Activity.TAG, "onStickerDeleted");
    }

    @Override
    public void onStickerDragFinished(collage_Abstract sticker) {
        Log.d(CasCade_Functionality_Activity.TAG, "onStickerDragFinished");
    }

    @Override
    public void onStickerZoomFinished(collage_Abstract sticker) {
        Log.d(CasCade_Functionality_Activity.TAG, "onStickerZoomFinished");
    }

    @Override
    public void onStickerFlipped(collage_Abstract sticker) {
        Log.d(CasCade_Functionality_Activity.TAG, "onStickerFlipped");
    }

    @Override
    public void onDoubleTapped(collage_Abstract sticker) {
        Log.d(CasCade_Functionality_Activity.TAG, "onDoubleTapped: double tap will be with two click");
    }
}
