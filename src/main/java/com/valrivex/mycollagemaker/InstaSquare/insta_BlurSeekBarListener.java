/*
 * Stores the seek bar position in activity.blurRadius on every change. When the drag ends it
 * derives activity.blurredPhoto from collage_varinit.selectedBitmap and shows it twice: in
 * cascadingBackground, and in cascadeResultView through setFrameImage with overlayResId.
 */
package com.valrivex.mycollagemaker.InstaSquare;

import android.widget.SeekBar;

import com.valrivex.mycollagemaker.PhotoCollage.collage_varinitialization.collage_varinit;

/**
 * Blur strength for the background. The costly blur runs only when the drag ends, not on each
 * progress step.
 */
class insta_BlurSeekBarListener  implements SeekBar.OnSeekBarChangeListener {
    final Insta_Square_Activity1 activity;

    insta_BlurSeekBarListener(Insta_Square_Activity1 insta_Square_Activity1) {
        this.activity = insta_Square_Activity1;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is stored raw, so the radius range is whatever the seek bar's max allows.
        activity.blurRadius = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // A radius of 0 is stored as 1, but the unblurred selected bitmap is used as is.
        if (activity.blurRadius == 0) {
            activity.blurRadius = 1;
            activity.blurredPhoto = collage_varinit.selectedBitmap;
        } else {
            // Both branches start from selectedBitmap, not from the last blurred result, so
            // repeated drags do not stack blurs.
            activity.blurredPhoto = activity.blurBitmap(collage_varinit.selectedBitmap, activity.blurRadius);
        }


        activity.cascadingBackground.setImageBitmap(activity.blurredPhoto);
        // The same bitmap also feeds the framed result view, so both stay in step.
        activity.setFrameImage(activity.cascadeResultView, activity.overlayResId, activity.blurredPhoto);
    }
}
