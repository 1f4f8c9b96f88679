/*
 * Completes the text dialog of Insta_Square_Activity1 when text is present. It freezes
 * textEditText, moves the tab highlight to doneButton and hides the keyboard. It then wraps the
 * bitmap from captureView(textEditText) in a collage_Draw sticker for stickerView and dismisses
 * textDialog.
 */
package com.valrivex.mycollagemaker.InstaSquare;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Toast;

import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.collage_Draw;
import com.valrivex.mycollagemaker.R;

/**
 * Turns the typed text into a sticker and closes the text dialog.
 */
class insta_AddTextClickListener implements View.OnClickListener {
    /**
     * All state it touches, the views and the dialog, belongs to this activity; the listener keeps
     * none of its own.
     */
    final  Insta_Square_Activity1 activity;

    insta_AddTextClickListener( Insta_Square_Activity1 insta_Square_Activity1) {
        this.activity = insta_Square_Activity1;
    }

    @Override
    public void onClick(View v) {
        // With empty text there is only a toast: no sticker is added and the dialog stays open.
        if (activity.textEditText.getText().toString().length() == 0) {
            Toast.makeText(activity, "Please Add Text", Toast.LENGTH_LONG).show();
            return;
        }
        // Editing is switched off and focus cleared before the field is captured into a bitmap
        // below.
        activity.textEditText.setFocusableInTouchMode(false);
        activity.textEditText.setFocusable(false);
        activity.textEditText.clearFocus();


        /* Change Icon View*/
        activity.keyboardButton.setBackgroundResource(R.drawable.pcpe_file_asddd);
        activity.fontButton.setBackgroundResource(R.drawable.pcpe_file_asddd);
        activity.alignButton.setBackgroundResource(R.drawable.pcpe_file_asddd);
        // doneButton gets the highlight colour and the other three tabs the plain drawable, the
        // pattern every tab listener repeats.
        activity.doneButton.setBackgroundResource(R.color.pcpe_back_paint_color);

        Insta_Square_Activity1.hideKeyboard(activity, activity.textEditText);
        // The field stays non-focusable after this; nothing in this listener makes it editable
        // again.
        activity.stickerView.addSticker(new collage_Draw(new BitmapDrawable(activity.getResources(), Insta_Square_Activity1.captureView(activity.textEditText))));


        // Dismissed last, after the text view has been captured.
        activity.textDialog.dismiss();
    }
}
