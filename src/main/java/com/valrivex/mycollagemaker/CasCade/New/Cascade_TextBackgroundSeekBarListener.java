/*
 * Seek bar handler that sets how opaque the text field's background is in the CasCade text dialog.
 */
package com.valrivex.mycollagemaker.CasCade.New;

import android.graphics.Color;
import android.widget.SeekBar;

import com.valrivex.mycollagemaker.CasCade.CasCade_Functionality_Activity;

public class Cascade_TextBackgroundSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final CasCade_Functionality_Activity activity;

    public Cascade_TextBackgroundSeekBarListener(CasCade_Functionality_Activity activity) {
        this.activity=activity;
    }

    /**
     * The progress value becomes the alpha of the background color, so 0 is fully transparent.
     * Only the RGB channels of textBackgroundColor are used; its own alpha is discarded.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Example: with progress 128 and a textBackgroundColor of pure red, the field gets a red
        // background at about half opacity.
        activity.textEditText.setBackgroundColor(Color.argb(progress, Color.red(activity.textBackgroundColor), Color.green(activity.textBackgroundColor), Color.blue(activity.textBackgroundColor)));
    }

    /**
     * Only the progress value matters, so the start and end of a touch need no action.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
