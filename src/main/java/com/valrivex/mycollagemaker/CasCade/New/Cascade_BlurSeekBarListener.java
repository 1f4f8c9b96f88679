/*
 * Seek bar listener for the blur strength of the cascade screen. Progress changes only update the
 * activity's blurRadius. Releasing the bar rebuilds previewBitmap and pushes it to every image and
 * the frame.
 */
package com.valrivex.mycollagemaker.CasCade.New;

import android.widget.SeekBar;

import com.valrivex.mycollagemaker.CasCade.CasCade_Functionality_Activity;
import com.valrivex.mycollagemaker.PhotoCollage.collage_varinitialization.collage_varinit;

/**
 * Blur is applied only when the user releases the seek bar, so applyBlur runs once per drag rather
 * than on every progress step.
 */
public class Cascade_BlurSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final CasCade_Functionality_Activity activity;

    public Cascade_BlurSeekBarListener(CasCade_Functionality_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // A zero radius never reaches applyBlur. The unblurred source is shown and the radius is
        // stored as 1.
        if (activity.blurRadius == 0) {
            activity.blurRadius = 1;
            // The layers then share the very bitmap that precollageView shows sharp.
            activity.previewBitmap = collage_varinit.sourceBitmap;
        } else {
            // Always starts from the unblurred collage_varinit.sourceBitmap, so a radius of 10
            // after 25 gives a blur of 10, not both combined.
            activity.previewBitmap = activity.applyBlur(collage_varinit.sourceBitmap, activity.blurRadius);
        }
        // The same bitmap goes to the main image, all four cascade layers and the frame.
        activity.cascadingImage.setImageBitmap(activity.previewBitmap);
        activity.cascadeImage1.setImageBitmap(activity.previewBitmap);
        activity.cascadeImage2.setImageBitmap(activity.previewBitmap);
        activity.cascadeImage3.setImageBitmap(activity.previewBitmap);
        activity.cascadeImage4.setImageBitmap(activity.previewBitmap);
        activity.setFrameImage(activity.instaImage, activity.frameResId, activity.previewBitmap);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        // Called for every step, user or not. Because release stores 1 in place of 0, the bar
        // shows 0 while the field holds 1 until the bar moves again.
        activity.blurRadius = i;
    }
}
