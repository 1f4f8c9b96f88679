/*
 * Done handler of the CasCade text dialog. It refuses empty text and otherwise locks the field,
 * resets the toolbar highlight and hides the keyboard. It then adds a bitmap of the field as a
 * sticker on the activity's stickerView and closes the dialog.
 */
package com.valrivex.mycollagemaker.CasCade.New;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Toast;

import com.valrivex.mycollagemaker.CasCade.CasCade_Functionality_Activity;
import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.collage_Draw;
import com.valrivex.mycollagemaker.R;

public class Cascade_TextDoneClickListener implements View.OnClickListener {
    final CasCade_Functionality_Activity activity;

    public Cascade_TextDoneClickListener(CasCade_Functionality_Activity activity) {
        this.activity= activity;
    }

    /**
     * With empty text, the dialog stays open and only a toast is shown.
     */
    @Override
    public void onClick(View v) {
        // Only the length is checked, so text made only of spaces passes and becomes a sticker.
        if (activity.textEditText.getText().toString().length() == 0) {
            Toast.makeText(activity, "Please Add Text", Toast.LENGTH_LONG).show();
        } else {
            // Editing is turned off and the keyboard hidden before the text view is captured as a
            // bitmap sticker. The dialog is dismissed only after the capture.
            activity.textEditText.setFocusableInTouchMode(false);
            activity.textEditText.setFocusable(false);
            activity.textEditText.clearFocus();
            activity.keyboardButton.setBackgroundResource(R.drawable.pcpe_file_asddd);
            activity.fontButton.setBackgroundResource(R.drawable.pcpe_file_asddd);
            activity.alignButton.setBackgroundResource(R.drawable.pcpe_file_asddd);
            // doneButton gets the highlight color while the other three get the plain drawable.
            activity.doneButton.setBackgroundResource(R.color.pcpe_back_paint_color);
            // The keyboard is hidden through textEditText, the field that held focus until now.
            CasCade_Functionality_Activity.hideKeyboard(activity, activity.textEditText);
            // The field is captured in its current state, with its typeface, alignment, background
            // and shadow. The bitmap is wrapped in a BitmapDrawable and then a collage_Draw so the
            // sticker view can move it.
            activity.stickerView.addSticker(new collage_Draw(new BitmapDrawable(activity.getResources(), CasCade_Functionality_Activity.captureView(activity.textEditText))));
            // The field is left non-focusable. Nothing here turns editing back on.
            activity.textDialog.dismiss();
        }
    }
}
