/*
 * Drives the collage background blur from a SeekBar. Drag steps only record the value in
 * activity.progress. Releasing the thumb either restores the stored background or blurs it with
 * blurBitmap, then shows the result in backgroundImage through overlayBitmap.
 */
package com.valrivex.mycollagemaker.PhotoCollage;

import android.widget.SeekBar;

import com.valrivex.mycollagemaker.PhotoCollage.collage_varinitialization.collage_varinit;

/**
 * Blur strength of the background. The blur runs once when the drag ends, always from the kept
 * unblurred collage_varinit.backgroundBitmap.
 */
class collage_BlurSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final Photo_Collage_Activity activity;

    collage_BlurSeekBarListener(Photo_Collage_Activity photoCollageActivity) {
        this.activity = photoCollageActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only records the value. The blur waits for onStopTrackingTouch, so just the final
        // position is applied.
        activity.progress = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // A radius of 0 is stored as 1, and the unblurred background is shown as it is.
        if (activity.progress == 0) {
            activity.progress = 1;
            activity.overlayBitmap = collage_varinit.backgroundBitmap;
        } else {
            // Example: releasing at 12 calls blurBitmap(backgroundBitmap, 12), and the result
            // replaces overlayBitmap.
            activity.overlayBitmap = activity.blurBitmap(collage_varinit.backgroundBitmap, activity.progress);
        }
        activity.backgroundImage.setImageBitmap(activity.overlayBitmap);
    }
}
