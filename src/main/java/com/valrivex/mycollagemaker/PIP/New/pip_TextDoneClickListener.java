/*
 * Finishes text editing. After checking that the EditText is not empty, it drops focus and the
 * keyboard and marks the Done button as the active tool. It then renders textEditText into a
 * bitmap, adds that bitmap to stickerView as a fancy_drawable sticker, and closes
 * textEditorDialog.
 */
package com.valrivex.mycollagemaker.PIP.New;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Toast;

import com.valrivex.mycollagemaker.FancyText.fancy_drawable;
import com.valrivex.mycollagemaker.R;

class pip_TextDoneClickListener implements View.OnClickListener {
    final PIP_Activity activity;

    pip_TextDoneClickListener(PIP_Activity activity) {
        this.activity = activity;
    }

    /**
     * Empty text is rejected without closing the editor.
     */
    public void onClick(View view) {
        // Only a zero length fails, so text made only of spaces still becomes a sticker.
        if (this.activity.textEditText.getText().toString().length() == 0) {
            Toast.makeText(this.activity, "Please Add Text", Toast.LENGTH_SHORT).show();
            return;
        }
        // Focus is taken off the EditText before its view is rendered into the sticker bitmap.
        this.activity.textEditText.setFocusableInTouchMode(false);
        this.activity.textEditText.setFocusable(false);
        this.activity.textEditText.clearFocus();
        this.activity.maskImageView.setBackgroundResource(R.drawable.text_font);
        this.activity.fontImageView.setBackgroundResource(R.drawable.text_font);
        this.activity.colorImageView.setBackgroundResource(R.drawable.text_font);
        this.activity.textureImageView.setBackgroundResource(R.drawable.text_font);
        this.activity.alignmentImageView.setBackgroundResource(R.drawable.text_font);
        // Done receives color_text2, and the other five toolbar buttons go back to text_font.
        this.activity.textDoneImageView.setBackgroundResource(R.color.color_text2);
        PIP_Activity.hideKeyboard(this.activity, this.activity.textEditText);
        // The bitmap is captured while the editor dialog is still showing, and the dialog is
        // dismissed afterwards.
        this.activity.stickerView.addSticker(new fancy_drawable(new BitmapDrawable(this.activity.getResources(), PIP_Activity.createViewBitmap(this.activity.textEditText))));
        this.activity.textEditorDialog.dismiss();
    }
}
