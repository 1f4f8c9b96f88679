/*
 * Handles OK in the text input dialog by validating the entered text. When the text passes, it
 * closes the dialog, resets inputDialogState and shortens the text with truncateAfterLastToken. It
 * then shows a blocking progress dialog and starts pip_asyncTask for the activity.
 */
package com.valrivex.mycollagemaker.PIP.New;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class pip_TextInputOkClickListener implements View.OnClickListener {
    /**
     * Overwritten with the EditText contents on every click, so the default only holds until the
     * first tap. It is public, so it can be read from outside.
     */
    public String title = "PIP Collage";

    final PIP_Activity activity;
    private final EditText editText;

    pip_TextInputOkClickListener(PIP_Activity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @SuppressLint({"DefaultLocale"})
    public void onClick(View view) {
        // Empty text is rejected. Text ending in a plain space is also rejected, while other
        // trailing whitespace passes this check.
        this.title = this.editText.getText().toString();
        if (this.title.length() == 0) {
            Toast.makeText(this.activity, "Please enter text ", Toast.LENGTH_LONG).show();
        } else if (this.title.substring(this.title.length() - 1).equalsIgnoreCase(" ")) {
            Toast.makeText(this.activity, "Last space not allow", Toast.LENGTH_LONG).show();
        } else {
            this.activity.textInputDialog.dismiss();
            this.activity.inputDialogState = 0;
            // title keeps the truncated text in this listener. It is not handed to pip_asyncTask
            // here.
            this.title = PIP_Activity.truncateAfterLastToken(this.title);
            // The progress dialog cannot be cancelled and is shown before pip_asyncTask starts.
            // The dialog is closed and the title truncated beforehand.
            this.activity.saveProgressDialog = new ProgressDialog(this.activity, ProgressDialog.THEME_HOLO_DARK);
            this.activity.saveProgressDialog.setTitle("Please Wait");
            this.activity.saveProgressDialog.setMessage("Create fancy text...");
            this.activity.saveProgressDialog.setIndeterminate(false);
            this.activity.saveProgressDialog.setCancelable(false);
            this.activity.saveProgressDialog.show();
            new pip_asyncTask(this.activity).execute();
        }
    }
}
