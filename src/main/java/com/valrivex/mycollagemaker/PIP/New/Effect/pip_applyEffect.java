/*
 * Writes a finished bitmap to storage on a background thread and reports the file path back on the
 * UI thread. The activity supplies both the context and the listener, so the callback reaches it
 * when saving ends.
 */
package com.valrivex.mycollagemaker.PIP.New.Effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;

import com.valrivex.mycollagemaker.FancyText.fancy_createfile_storage;
import com.valrivex.mycollagemaker.PIP.New.PIP_Filter_Activity;
import com.valrivex.mycollagemaker.R;

/**
 * Saves the effect image off the UI thread through pip_createdir.saveBitmap and hands the file's
 * path, or null when saving failed, to onSaveFinished.
 */
public class pip_applyEffect extends AsyncTask<Void, Void, String> {
    final Context context;
    final pip_SaveFinishedListener listener;
    final Bitmap bitmap;

    public pip_applyEffect(PIP_Filter_Activity activity, Bitmap bitmap) {
        this.context = activity.getApplicationContext();
        this.listener = activity;
        this.bitmap = bitmap;
    }

    @Override
    protected String doInBackground(Void... params) {
        // The file name is the app name followed by the current time in milliseconds, so saves at
        // different milliseconds get distinct names.
        String name = this.context.getString(R.string.app_name1) + System.currentTimeMillis();
        if (!pip_createdir.saveBitmap(this.context, this.bitmap, this.bitmap.getWidth(), this.bitmap.getHeight(), name)) {
            return null;
        }
        // The path is rebuilt here from the same name and folderName rather than read back from
        // saveBitmap, so it has to match where saveBitmap writes.
        return Environment.getExternalStorageDirectory() + "/dcim/" + fancy_createfile_storage.folderName + "/" + name + ".png";
    }

    @Override
    protected void onPostExecute(String savePath) {
        this.listener.onSaveFinished(savePath);
    }
}
