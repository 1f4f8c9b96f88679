package com.valrivex.mycollagemaker.PhotoCollage;

import android.graphics.Color;
import android.widget.SeekBar;

/**
 * Sets the alpha of the text background while keeping the RGB of activity.offsetX.
 */
class collage_onseekbarchangeListener implements SeekBar.OnSeekBarChangeListener {
    final Photo_Collage_Activity activity;

    collage_onseekbarchangeListener(Photo_Collage_Activity photoCollageActivity) {
        this.activity = photoCollageActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // progress becomes the alpha channel, so the bar runs from 0 to 255.
        activity.textEditText.setBackgroundColor(Color.argb(progress, Color.red(activity.offsetX), Color.green(activity.offsetX), Color.blue(activity.offsetX)));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
