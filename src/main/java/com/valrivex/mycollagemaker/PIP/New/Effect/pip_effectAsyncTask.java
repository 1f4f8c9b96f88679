/*
 * Renders one effect off the UI thread. onPreExecute shows a progress dialog that cannot be
 * cancelled, and doInBackground asks the activity's effectRecord to apply the first effect it is
 * given. onPostExecute puts any non-null result into the activity's effectView and closes the
 * dialog.
 */
package com.valrivex.mycollagemaker.PIP.New.Effect;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.valrivex.mycollagemaker.PIP.New.PIP_Filter_Activity;

public class pip_effectAsyncTask extends AsyncTask<pip_enumEffect, Void, Bitmap> {
    final PIP_Filter_Activity pip_filter_activity;
    private ProgressDialog progressDialog;

    public pip_effectAsyncTask(PIP_Filter_Activity activity) {
        this.pip_filter_activity = activity;
    }

    @Override
    @SuppressLint({"InlinedApi"})
    protected void onPreExecute() {
        this.progressDialog = new ProgressDialog(this.pip_filter_activity);
        this.progressDialog.setTitle("Please Wait");
        this.progressDialog.setMessage("Loading Photo Effect...");
        this.progressDialog.setIndeterminate(false);
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }

    @Override
    protected Bitmap doInBackground(pip_enumEffect... effects) {
        return renderEffect(effects);
    }

    protected Bitmap renderEffect(pip_enumEffect... effects) {
        // Only effects[0] is read, so execute must be given at least one effect.
        return this.pip_filter_activity.effectRecord.applyEffect(effects[0], "0");
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        showResult(result);
    }

    protected void showResult(Bitmap resultBitmap) {
        // A null result, which applyEffect returns on failure, leaves the view unchanged but still
        // dismisses the dialog.
        if (resultBitmap != null) {
            this.pip_filter_activity.effectView.setBitmap(resultBitmap);
        }
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }
}
