/*
 * Blurs the selected image by the seek bar's value and, when the user releases the bar, shows the
 * result as the PIP background and reapplies the mask frame.
 */
package com.valrivex.mycollagemaker.PIP.New;

import android.widget.SeekBar;

import com.valrivex.mycollagemaker.FancyText.fancy_Imageinitialization;

class pip_onseekbarchangeListener implements SeekBar.OnSeekBarChangeListener {
    final PIP_Activity activity;

    pip_onseekbarchangeListener(PIP_Activity activity) {
        this.activity = activity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only records the value while dragging; the blur runs once, on release.
        this.activity.blurProgress = progress;
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        // Zero shows the unblurred image and stores 1 as the progress.
        if (this.activity.blurProgress == 0) {
            this.activity.blurProgress = 1;
            this.activity.processedBitmap = fancy_Imageinitialization.selectedBitmap;
        } else {
            this.activity.processedBitmap = this.activity.applyBlur(fancy_Imageinitialization.selectedBitmap, this.activity.blurProgress);
        }
        this.activity.backgroundImageView.setImageBitmap(this.activity.processedBitmap);
        this.activity.applyMaskFrame(this.activity.maskImageView, this.activity.frameResId, pip_setImage.maskResId, this.activity.processedBitmap);
    }

}
