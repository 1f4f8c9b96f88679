/*
 * Handles the Cancel button of the activity's text input dialog and discards what was typed.
 */
package com.valrivex.mycollagemaker.PIP.New;

import android.annotation.SuppressLint;
import android.view.View;

class pip_TextInputCancelClickListener implements View.OnClickListener {
    /**
     * Set by the constructor. Both the dialog and the state field belong to this activity.
     */
    final PIP_Activity activity;
    /**
     * Closes the text dialog without using the input, and sets inputDialogState back to 0.
     */
    @SuppressLint("DefaultLocale")
    public void onClick(View view) {
        this.activity.textInputDialog.dismiss();
        this.activity.inputDialogState = 0;
    }

    pip_TextInputCancelClickListener(PIP_Activity pip_activity) {
        this.activity = pip_activity;
    }
}
