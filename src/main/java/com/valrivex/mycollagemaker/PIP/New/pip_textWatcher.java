/*
 * Keeps the activity's inputDialogState in step with the dialog's EditText. Only afterTextChanged
 * does any work.
 */
package com.valrivex.mycollagemaker.PIP.New;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Watches the text dialog's field: inputDialogState is 1 while it holds text and 0 when empty;
 * closing the dialog sets it back to 0.
 */
class pip_textWatcher implements TextWatcher {
    final PIP_Activity activity;
    private final EditText editText;

    pip_textWatcher(PIP_Activity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        // length() counts every character, so a single space already sets the state to 1. Clearing
        // the field sets it to 0.
        this.activity.inputDialogState = this.editText.length() == 0 ? 0 : 1;
    }
}
