/*
 * Click handler for the align button of the CasCade text dialog. It reads and advances the
 * activity's alignMode, then sets the text field's gravity and the button icon to match.
 */
package com.valrivex.mycollagemaker.CasCade.New;

import android.view.Gravity;
import android.view.View;

import com.valrivex.mycollagemaker.CasCade.CasCade_Functionality_Activity;
import com.valrivex.mycollagemaker.R;

public class Cascade_TextAlignClickListener implements View.OnClickListener {
    /**
     * The activity whose public buttons, text field and alignMode this listener changes directly.
     */
    final CasCade_Functionality_Activity activity;

    public Cascade_TextAlignClickListener(CasCade_Functionality_Activity activity) {
        this.activity=activity;
    }

    /**
     * Highlights alignButton and cycles the text alignment.
     */
    @Override
    public void onClick(View v) {
        // All four toolbar buttons are reset on every click, so only alignButton ends up with the
        // highlight colour.
        activity.keyboardButton.setBackgroundResource(R.drawable.pcpe_file_asddd);
        activity.fontButton.setBackgroundResource(R.drawable.pcpe_file_asddd);
        activity.alignButton.setBackgroundResource(R.color.pcpe_back_paint_color);
        activity.doneButton.setBackgroundResource(R.drawable.pcpe_file_asddd);
        // Cycle: 1 (center) goes to 2 (left), then 3 (right), then back to 1. Any other mode
        // leaves alignment and icon unchanged.
        if (activity.alignMode == 1) {
            activity.alignMode = 2;
            activity.textEditText.setGravity(Gravity.LEFT);
            activity.alignButton.setImageResource(R.drawable.pcpe_txt_91);
        } else if (activity.alignMode == 2) {
            activity.alignMode = 3;
            activity.textEditText.setGravity(Gravity.RIGHT);
            activity.alignButton.setImageResource(R.drawable.pcpe_txt_92);
        } else if (activity.alignMode == 3) {
            activity.alignMode = 1;
            activity.textEditText.setGravity(Gravity.CENTER);
            activity.alignButton.setImageResource(R.drawable.pcpe_txt_88);
        }
    }
}
