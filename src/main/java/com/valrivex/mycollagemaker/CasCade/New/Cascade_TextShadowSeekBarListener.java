/*
 * Seek bar handler that sets how opaque the text shadow is in the CasCade text dialog.
 */
package com.valrivex.mycollagemaker.CasCade.New;

import android.graphics.Color;
import android.widget.SeekBar;

import com.valrivex.mycollagemaker.CasCade.CasCade_Functionality_Activity;

public class Cascade_TextShadowSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final CasCade_Functionality_Activity activity;

    public Cascade_TextShadowSeekBarListener(CasCade_Functionality_Activity activity) {
        this.activity=activity;
    }

    /**
     * The progress value becomes the shadow alpha. The color comes from textShadowColor's RGB, with the
     * shadow offset 3 px left and 3 px down.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The 0.01 radius keeps the shadow edge almost sharp. Progress 0 gives alpha 0, which
        // hides the shadow.
        activity.textEditText.setShadowLayer(0.01f, -3, 3,Color.argb(progress, Color.red(activity.textShadowColor), Color.green(activity.textShadowColor), Color.blue(activity.textShadowColor)));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
