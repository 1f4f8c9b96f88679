/*
 * Handles the mask tab of the text editor: it marks that tab as selected and toggles the soft
 * keyboard, leaving the option panels' visibility as it is.
 */
package com.valrivex.mycollagemaker.PIP.New;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valrivex.mycollagemaker.R;

public class pip_KeyboardClickListener implements View.OnClickListener {
    final PIP_Activity activity;

    pip_KeyboardClickListener(PIP_Activity pip_activity) {
        this.activity = pip_activity;
    }

    /**
     * Mask tab highlight. toggleSoftInput(SHOW_FORCED, HIDE_IMPLICIT_ONLY) opens or closes the
     * keyboard depending on its current state.
     */
    public void onClick(View view) {
        // Same highlight pattern as pip_FontClickListener: R.color.color_text2 on the chosen
        // button, R.drawable.text_font on the other five.
        this.activity.maskImageView.setBackgroundResource(R.color.color_text2);
        this.activity.fontImageView.setBackgroundResource(R.drawable.text_font);
        this.activity.colorImageView.setBackgroundResource(R.drawable.text_font);
        this.activity.textureImageView.setBackgroundResource(R.drawable.text_font);
        this.activity.alignmentImageView.setBackgroundResource(R.drawable.text_font);
        this.activity.textDoneImageView.setBackgroundResource(R.drawable.text_font);
        ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
