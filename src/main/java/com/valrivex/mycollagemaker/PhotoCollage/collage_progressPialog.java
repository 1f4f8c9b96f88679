/*
 * hideDialog only calls dismiss, so the dialog keeps ProgressDialog's default style, spinner and
 * cancel behaviour.
 */
package com.valrivex.mycollagemaker.PhotoCollage;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The progress dialog the editors show while a picture is saved; the save task closes it with
 * hideDialog().
 */
public class collage_progressPialog extends ProgressDialog {

    public collage_progressPialog(Context context) {
        super(context);
    }

    public void hideDialog() {
        dismiss();
    }
}
