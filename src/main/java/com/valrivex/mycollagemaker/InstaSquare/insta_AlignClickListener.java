/*
 * Keeps the text alignment on the activity as alignMode: 1 for center, 2 for left and 3 for right.
 * Each click moves it one step and applies the matching gravity to textEditText and icon to
 * alignButton. The tab highlight is reset first, so alignButton always ends up as the marked tab.
 */
package com.valrivex.mycollagemaker.InstaSquare;

import android.view.Gravity;
import android.view.View;

import com.valrivex.mycollagemaker.R;

/**
 * Alignment button of the text dialog. It highlights alignButton and steps through the three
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
        activity.keyboardButton.setBackgroundResource(R.drawable.pcpe_file_asddd);
        activity.fontButton.setBackgroundResource(R.drawable.pcpe_file_asddd);
        activity.alignButton.setBackgroundResource(R.color.pcpe_back_paint_color);
        activity.doneButton.setBackgroundResource(R.drawable.pcpe_file_asddd);

        // Cycle the text alignment: center -> left -> right -> center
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
