/*
 * Receives sticker callbacks for PIP_Activity's sticker view. Only selection has an effect: a text
 * sticker is selected on the activity's stickerView and redrawn. Every callback, selection
 * included, writes a debug line under PIP_Activity.TAG.
 */
package com.valrivex.mycollagemaker.PIP.New;

import android.util.Log;

import com.valrivex.mycollagemaker.FancyText.fancy_Abstract;
import com.valrivex.mycollagemaker.FancyText.fancy_textDrawable;
import com.valrivex.mycollagemaker.FancyText.fancy_stickerOperationListener;

class pip_stickerevent implements fancy_stickerOperationListener {
    /**
     * Owning activity, used for its stickerView.
     */
    final PIP_Activity activity;

    pip_stickerevent(PIP_Activity pipActivity) {
        this.activity = pipActivity;
    }

    @Override
    public void onItemSelected(fancy_Abstract sticker) {
        // Only fancy_textDrawable stickers are selected and redrawn.
        if (sticker instanceof fancy_textDrawable) {
            this.activity.stickerView.selectSticker(sticker);
            // Invalidating makes the view redraw so the new selection shows at once.
            this.activity.stickerView.invalidate();
        }
        // Logged for every selected sticker, text or not.
        Log.d(PIP_Activity.TAG, "onStickerClicked");
    }

    @Override
    public void onItemDeleted(fancy_Abstract sticker) {
        Log.d(PIP_Activity.TAG, "onStickerDeleted");
    }

    @Override
    public void onItemDragFinished(fancy_Abstract sticker) {
        Log.d(PIP_Activity.TAG, "onStickerDragFinished");
    }

    @Override
    public void onItemZoomFinished(fancy_Abstract sticker) {
        Log.d(PIP_Activity.TAG, "onStickerZoomFinished");
    }

    @Override
    public void onItemFlipped(fancy_Abstract sticker) {
        Log.d(PIP_Activity.TAG, "onStickerFlipped");
    }

    @Override
    public void onItemDoubleTapped(fancy_Abstract sticker) {
        Log.d(PIP_Activity.TAG, "onDoubleTapped: double tap will be with two click");
    }
}
