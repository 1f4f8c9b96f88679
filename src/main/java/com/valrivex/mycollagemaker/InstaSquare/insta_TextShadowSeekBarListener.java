/*
 * Only onProgressChanged acts; each change replaces the shadow layer of textEditText, its colour
 * built from activity.textShadowColor with the progress as alpha.
 */
package com.valrivex.mycollagemaker.InstaSquare;

import android.graphics.Color;
import android.widget.SeekBar;

/**
 * Sets the text shadow alpha while keeping the RGB of activity.textShadowColor.
 */
class insta_TextShadowSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final  Insta_Square_Activity1 activity;

    insta_TextShadowSeekBarListener(Insta_Square_Activity1 insta_Square_Activity1) {
        this.activity = insta_Square_Activity1;
    }

    /**
     * Example: progress 0 keeps the layer but makes it fully transparent; 255 with textShadowColor
     * 0xFF000000 gives an opaque black shadow.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Near-zero blur radius, offset 3 px left and 3 px down. progress is the alpha, in the
        // range 0 to 255.
        activity.textEditText.setShadowLayer(0.01f, -3.0f, 3.0f, Color.argb(progress, Color.red(activity.textShadowColor), Color.green(activity.textShadowColor), Color.blue(activity.textShadowColor)));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
