package com.valrivex.mycollagemaker.InstaSquare;

import android.view.Gravity;
import android.view.View;

import com.valrivex.mycollagemaker.R;

/**
 * Alignment button of the text dialog. It highlights dialogImage6 and steps through the three
 * alignments.
 */
class insta_AlignClickListener implements View.OnClickListener {
    final  Insta_Square_Activity1 activity;

    insta_AlignClickListener(Insta_Square_Activity1 insta_Square_Activity1) {
        this.activity = insta_Square_Activity1;
    }

    @Override
    public void onClick(View v) {


        /* Change Icon View*/
        activity.dialogImage1.setBackgroundResource(R.drawable.pcpe_file_asddd);
        activity.dialogImage2.setBackgroundResource(R.drawable.pcpe_file_asddd);
        activity.dialogImage6.setBackgroundResource(R.color.pcpe_back_paint_color);
        activity.dialogImage7.setBackgroundResource(R.drawable.pcpe_file_asddd);

        // Cycle the text alignment: center -> left -> right -> center
        if (activity.alignmentState == 1) {
            activity.alignmentState = 2;
            activity.textEditText.setGravity(Gravity.LEFT);
            activity.dialogImage6.setImageResource(R.drawable.pcpe_txt_91);
        } else if (activity.alignmentState == 2) {
            activity.alignmentState = 3;
            activity.textEditText.setGravity(Gravity.RIGHT);
            activity.dialogImage6.setImageResource(R.drawable.pcpe_txt_92);
        } else if (activity.alignmentState == 3) {
            activity.alignmentState = 1;
            activity.textEditText.setGravity(Gravity.CENTER);
            activity.dialogImage6.setImageResource(R.drawable.pcpe_txt_88);
        }
    }
}
