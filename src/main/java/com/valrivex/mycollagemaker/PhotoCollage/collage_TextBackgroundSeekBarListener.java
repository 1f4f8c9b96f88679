/*
 * Live-updates the background behind the text in the dialog. The colour is read from
 * textBackgroundColor on every change, so only the bar position is kept here.
 */
package com.valrivex.mycollagemaker.PhotoCollage;

import android.graphics.Color;
import android.widget.SeekBar;

/**
 * Sets the alpha of the text background while keeping the RGB of activity.textBackgroundColor.
 */
class collage_TextBackgroundSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final Photo_Collage_Activity activity;

    collage_TextBackgroundSeekBarListener(Photo_Collage_Activity photoCollageActivity) {
        this.activity = photoCollageActivity;
    }

    /**
     * Example: progress 128 with an opaque blue textBackgroundColor gives 0x800000FF, blue at
     * about half opacity; the alpha of textBackgroundColor itself is ignored.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // progress becomes the alpha channel, so the bar runs from 0 to 255.
        activity.textEditText.setBackgroundColor(Color.argb(progress, Color.red(activity.textBackgroundColor), Color.green(activity.textBackgroundColor), Color.blue(activity.textBackgroundColor)));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
