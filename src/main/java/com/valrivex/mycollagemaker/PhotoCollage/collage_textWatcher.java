/*
 * Filter on the name field of Text_Photo_Activity; only afterTextChanged acts, and the other two
 * callbacks are empty.
 */
package com.valrivex.mycollagemaker.PhotoCollage;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps the name field to the letters A-Z (either case) and spaces, the only characters that have
 * a letter frame; anything else typed is removed at once.
 */
class collage_textWatcher implements TextWatcher {
    final Text_Photo_Activity activity;
    private final EditText editText;

    collage_textWatcher(Text_Photo_Activity textPhotoActivity, EditText editText) {
        this.activity = textPhotoActivity;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Removes the first character that is not allowed. The removal calls this watcher again, which
     * removes the next one.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Example: pasting "AB1C2" deletes '1' at index 2, the nested call sees "ABC2" and deletes
        // '2', and the last call finds only letters. Lower-case letters pass because the check
        // upper-cases first, while an accented letter such as 'é' becomes 'É', which lies above
        // 'Z', and is removed.
        for (int i = 0; i < s.length(); i++) {
            char ch = Character.toUpperCase(s.charAt(i));
            if (ch != ' ' && (ch < 'A' || ch > 'Z')) {
                s.delete(i, i + 1);
                return;
            }
        }
    }
}
