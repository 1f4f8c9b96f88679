/*
 * An EditText that hides the soft keyboard when Back is pressed, before the input method sees the
 * key. It returns false, so the key still goes through normal dispatch.
 */
package com.valrivex.mycollagemaker.FancyText;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class fancy_customeEdittext extends EditText {
    Context context;
	public fancy_customeEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Kept to look up the input method service in onKeyPreIme.
        this.context=context;

    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if ( keyCode == KeyEvent.KEYCODE_BACK ) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
               imm.hideSoftInputFromWindow(this.getWindowToken(), 0);
            
            }
        // Returning false leaves the Back event unconsumed for every key.
        return false;
        }
}
