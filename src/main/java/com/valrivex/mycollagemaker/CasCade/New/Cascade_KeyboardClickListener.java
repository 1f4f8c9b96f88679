/*
 * Click listener for the keyboard button of the text dialog; it marks that button active and flips
 * the soft keyboard.
 */
package com.valrivex.mycollagemaker.CasCade.New;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valrivex.mycollagemaker.CasCade.CasCade_Functionality_Activity;
import com.valrivex.mycollagemaker.R;

public class Cascade_KeyboardClickListener implements View.OnClickListener {
    final CasCade_Functionality_Activity activity;

    public Cascade_KeyboardClickListener(CasCade_Functionality_Activity activity) {
        this.activity=activity;
    }

    /**
     * Highlights keyboardButton and toggles the soft keyboard through the "input_method" system
     * service.
     */
    @Override
    public void onClick(View v) {
        // Only the button backgrounds change; unlike the font button, this leaves the panels'
        // visibility as it was.
        activity.keyboardButton.setBackgroundResource(R.color.pcpe_back_paint_color);
        activity.fontButton.setBackgroundResource(R.drawable.pcpe_file_asddd);
        activity.alignButton.setBackgroundResource(R.drawable.pcpe_file_asddd);
        activity.doneButton.setBackgroundResource(R.drawable.pcpe_file_asddd);
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
