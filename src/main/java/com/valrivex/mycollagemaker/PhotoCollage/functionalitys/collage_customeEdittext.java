/*
 * An EditText that hides the soft keyboard when the back key arrives, before the input method
 * handles it. It keeps the constructor's context to reach the input method service.
 */
package com.valrivex.mycollagemaker.PhotoCollage.functionalitys;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class collage_customeEdittext extends EditText {

    Context context;

    public collage_customeEdittext(Context context2, AttributeSet attributes) {
        super(context2, attributes);
        this.context = context2;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Hide the soft keyboard when the back key is pressed
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ((InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindowToken(), 0);
        }
        // Returning false leaves the key unconsumed, so normal back handling still runs after the
        // keyboard is hidden.
        return false;
    }

}
