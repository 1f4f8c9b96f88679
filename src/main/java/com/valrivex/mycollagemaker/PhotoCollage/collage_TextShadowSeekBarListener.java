/*
 * Live-updates the shadow of the text in the dialog. The shadow colour is read from
 * textShadowColor on every change, so only the bar position is kept here.
 */
package com.valrivex.mycollagemaker.PhotoCollage;

import android.graphics.Color;
import android.widget.SeekBar;

/**
 * Sets the alpha of the text shadow while keeping the RGB of activity.textShadowColor.
 */
class collage_TextShadowSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final Photo_Collage_Activity activity;

    collage_TextShadowSeekBarListener(Photo_Collage_Activity photoCollageActivity) {
        this.activity = photoCollageActivity;
    }

    /**
     * The 0.01 radius gives an almost unblurred copy of the glyphs, and the alpha of
     * textShadowColor itself is ignored, so progress 0 makes the shadow fully transparent.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Shadow 3 px left and 3 px down; progress is its alpha, 0 to 255.
        activity.textEditText.setShadowLayer(0.01f, -3.0f, 3.0f, Color.argb(progress, Color.red(activity.textShadowColor), Color.green(activity.textShadowColor), Color.blue(activity.textShadowColor)));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
