package com.valrivex.mycollagemaker.CasCade.New;

import android.view.Gravity;
import android.view.View;

import com.valrivex.mycollagemaker.CasCade.CasCade_Functionality_Activity;
import com.valrivex.mycollagemaker.R;

public class Cascade_TextAlignClickListener implements View.OnClickListener {
    final CasCade_Functionality_Activity activity;

    public Cascade_TextAlignClickListener(CasCade_Functionality_Activity activity) {
        this.activity=activity;
    }

    /**
     * Highlights dialogImage6 and cycles the text alignment.
     */
    @Override
    public void onClick(View v) {
        activity.dialogImage1.setBackgroundResource(R.drawable.pcpe_file_asddd);
        activity.dialogImage2.setBackgroundResource(R.drawable.pcpe_file_asddd);
        activity.dialogImage6.setBackgroundResource(R.color.pcpe_back_paint_color);
        activity.dialogImage7.setBackgroundResource(R.drawable.pcpe_file_asddd);
        // Cycle: 1 (center) goes to 2 (left), then 3 (right), then back to 1. Any other mode
        // leaves alignment and icon unchanged.
        if (activity.mode == 1) {
            activity.mode = 2;
            activity.textEditText.setGravity(Gravity.LEFT);
            activity.dialogImage6.setImageResource(R.drawable.pcpe_txt_91);
        } else if (activity.mode == 2) {
            activity.mode = 3;
            activity.textEditText.setGravity(Gravity.RIGHT);
            activity.dialogImage6.setImageResource(R.drawable.pcpe_txt_92);
        } else if (activity.mode == 3) {
            activity.mode = 1;
            activity.textEditText.setGravity(Gravity.CENTER);
            activity.dialogImage6.setImageResource(R.drawable.pcpe_txt_88);
        }
    }
}
