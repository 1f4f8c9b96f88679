/*
 * Handles the keyboard tab with no state of its own: a click gives keyboardButton the highlight
 * colour and returns the other tabs to the plain drawable. It then asks the system input method
 * service to flip the soft keyboard.
 */
package com.valrivex.mycollagemaker.InstaSquare;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valrivex.mycollagemaker.R;

/**
 * Keyboard tab. It highlights keyboardButton and toggles the soft keyboard.
 */
class insta_KeyboardTabClickListener implements View.OnClickListener {
    final  Insta_Square_Activity1 activity;

    insta_KeyboardTabClickListener(Insta_Square_Activity1 insta_Square_Activity1) {
        this.activity = insta_Square_Activity1;
    }

    @Override
    public void onClick(View v) {
        activity.keyboardButton.setBackgroundResource(R.color.pcpe_back_paint_color);
        activity.fontButton.setBackgroundResource(R.drawable.pcpe_file_asddd);
        activity.alignButton.setBackgroundResource(R.drawable.pcpe_file_asddd);
        activity.doneButton.setBackgroundResource(R.drawable.pcpe_file_asddd);

        // The service is fetched through the activity; toggleSoftInput takes no view, so the
        // result does not depend on which view has focus.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // This toggles the keyboard rather than only opening it: when already shown, the same tap
        // can hide it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
