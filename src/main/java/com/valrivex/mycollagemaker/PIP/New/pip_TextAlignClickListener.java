/*
 * Handles taps on the alignment button of the text editor toolbar. It highlights that button,
 * resets the other five buttons' backgrounds, and advances the activity's textPosition, which
 * selects the EditText gravity and the alignment icon.
 */
package com.valrivex.mycollagemaker.PIP.New;

import android.view.Gravity;
import android.view.View;

import com.valrivex.mycollagemaker.R;

class pip_TextAlignClickListener implements View.OnClickListener {
    /**
     * The activity whose toolbar views, textEditText and textPosition this listener reads and
     * writes.
     */
    final PIP_Activity activity;

    pip_TextAlignClickListener(PIP_Activity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.maskImageView.setBackgroundResource(R.drawable.text_font);
        this.activity.fontImageView.setBackgroundResource(R.drawable.text_font);
        this.activity.colorImageView.setBackgroundResource(R.drawable.text_font);
        this.activity.textureImageView.setBackgroundResource(R.drawable.text_font);
        // Only alignmentImageView gets color_text2, marking it as the active tool. The other five
        // go back to text_font.
        this.activity.alignmentImageView.setBackgroundResource(R.color.color_text2);
        this.activity.textDoneImageView.setBackgroundResource(R.drawable.text_font);
        // Cycles textPosition 1→2→3→1 with gravity LEFT (3), RIGHT (5) and CENTER (17), plus a
        // matching icon. Any other textPosition leaves the alignment unchanged.
        if (this.activity.textPosition == 1) {
            this.activity.textPosition = 2;
            // Example: a tap at textPosition 1 moves it to 2, aligns the text left and switches
            // the icon to text_font_3. The next tap gives 3, right alignment and text_font_4.
            this.activity.textEditText.setGravity(Gravity.LEFT);
            this.activity.alignmentImageView.setImageResource(R.drawable.text_font_3);
        } else if (this.activity.textPosition == 2) {
            this.activity.textPosition = 3;
            this.activity.textEditText.setGravity(Gravity.RIGHT);
            this.activity.alignmentImageView.setImageResource(R.drawable.text_font_4);
        } else if (this.activity.textPosition == 3) {
            this.activity.textPosition = 1;
            this.activity.textEditText.setGravity(Gravity.CENTER);
            this.activity.alignmentImageView.setImageResource(R.drawable.text_font_2);
        }
    }
}
