/*
 * Only onProgressChanged acts; it rebuilds the background colour of textEditText on each change,
 * so dragging shows the result at once.
 */
package com.valrivex.mycollagemaker.InstaSquare;

import android.graphics.Color;
import android.widget.SeekBar;

/**
 * Sets the text background alpha while keeping the RGB of activity.textBackgroundColor.
 */
class insta_TextBackgroundSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final Insta_Square_Activity1 activity;

    insta_TextBackgroundSeekBarListener(Insta_Square_Activity1 insta_Square_Activity1) {
        this.activity = insta_Square_Activity1;
    }

    /**
     * Example: progress 128 with textBackgroundColor 0xFF2040C0 gives 0x802040C0; the alpha of
     * textBackgroundColor itself is ignored.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // progress becomes the alpha channel, so it must stay within 0 to 255.
        activity.textEditText.setBackgroundColor(Color.argb(progress, Color.red(activity.textBackgroundColor), Color.green(activity.textBackgroundColor), Color.blue(activity.textBackgroundColor)));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
