/*
 * Ends text editing on Photo_Collage_Activity. The EditText as currently styled, with its font,
 * gravity, background and shadow, is captured by captureView, wrapped in a collage_Draw and added
 * to stickerView; then the dialog is closed. drawableToBitmap is a separate static helper that
 * needs no instance.
 */
package com.valrivex.mycollagemaker.PhotoCollage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.collage_Draw;
import com.valrivex.mycollagemaker.R;

/**
 * Done button of the text dialog: turns the typed text into a sticker and closes the dialog.
 */
class collage_TextDoneClickListener implements View.OnClickListener {
    final Photo_Collage_Activity activity;

    collage_TextDoneClickListener(Photo_Collage_Activity photoCollageActivity) {
        this.activity = photoCollageActivity;
    }

    @Override
    public void onClick(View v) {
        // With empty text there is only a toast, and the dialog stays open.
        if (activity.textEditText.getText().toString().length() == 0) {
            Toast.makeText(activity, "Please Add Text", Toast.LENGTH_LONG).show();
            return;
        }
        // Editing is switched off before the field is captured into a bitmap.
        activity.textEditText.setFocusableInTouchMode(false);
        activity.textEditText.setFocusable(false);
        activity.textEditText.clearFocus();
        // Done becomes the highlighted tab while the other three are reset.
        activity.keyboardButton.setBackgroundResource(R.drawable.pcpe_file_asddd);
        activity.fontButton.setBackgroundResource(R.drawable.pcpe_file_asddd);
        activity.alignButton.setBackgroundResource(R.drawable.pcpe_file_asddd);
        activity.doneButton.setBackgroundResource(R.color.pcpe_back_paint_color);
        Photo_Collage_Activity.hideKeyboard(activity, activity.textEditText);
        // The BitmapDrawable is built with the activity's Resources, so its density matches the
        // screen; addSticker then sizes it against stickerView, not against the text field.
        activity.stickerView.addSticker(new collage_Draw(new BitmapDrawable(activity.getResources(), Photo_Collage_Activity.captureView(activity.textEditText))));
        activity.textDialog.dismiss();
    }

    /**
     * A BitmapDrawable gives its own bitmap. Any other drawable is drawn into a new bitmap of its
     * intrinsic size, or 1x1 when it has none.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // The drawable's own bitmap is returned, not a copy, so changing or recycling it changes
        // the drawable too.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap;
        // A ColorDrawable, for example, reports -1 for both sizes, so it is drawn into a single
        // 1x1 pixel of its colour.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        // The new bounds stay on the drawable after this call; a 40x30 drawable gets bounds
        // 0,0,40,30 and fills its 40x30 bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
