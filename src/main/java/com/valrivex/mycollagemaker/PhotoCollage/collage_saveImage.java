/*
 * An AsyncTask whose constructor runs on the UI thread, records the bitmap size and publishes the
 * bitmap in collage_varinit.finalBitmap. doInBackground writes the file through
 * collage_createFile.saveImage. onPostExecute, back on the UI thread, closes the progress dialog,
 * reports the result and finishes the editor. The saved flag carries the outcome from the worker
 * step to the UI step.
 */
package com.valrivex.mycollagemaker.PhotoCollage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.valrivex.mycollagemaker.PhotoCollage.collage_varinitialization.collage_varinit;
import com.valrivex.mycollagemaker.R;
import com.valrivex.mycollagemaker.Share_Activity;

import java.util.Calendar;

/**
 * Saves the captured collage off the UI thread, then opens the share screen and closes the
 * editor.
 */
public class collage_saveImage extends AsyncTask<Void, Void, Void> {
    final Photo_Collage_Activity activity;
    private Context context;
    private int width;
    private int height;
    /**
     * Set on the worker thread and read in onPostExecute, where AsyncTask makes the write visible;
     * it stays false when no save ran.
     */
    private boolean saved;

    public collage_saveImage(Photo_Collage_Activity photoCollageActivity, Context context, Bitmap bitmap) {
        this.activity = photoCollageActivity;
        this.context = context;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        collage_varinit.finalBitmap = bitmap;
    }

    /**
     * File name example: if app_name1 were "Collage" and the clock read 1234567, the name would be
     * "Collage1234567"; two saves in the same millisecond get the same name.
     */
    @Override
    protected Void doInBackground(Void... params) {
        // A zero-sized bitmap is not saved, and saved stays false.
        if (this.width != 0 && this.height != 0) {
            // The file name is the app_name1 string followed by the current time in milliseconds.
            collage_varinit.saveFileName = this.context.getString(R.string.app_name1) + Calendar.getInstance().getTimeInMillis();
            this.saved = collage_createFile.saveImage(activity.getApplicationContext(), collage_varinit.finalBitmap, this.width, this.height, collage_varinit.saveFileName);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (activity.progressDialog != null) {
            activity.progressDialog.hideDialog();
        }
        if (this.saved) {
            Toast.makeText(this.context, "Succssfully Create Your Photo!!!", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(this.context, Share_Activity.class);
            intent.putExtra("status", "5");
            this.context.startActivity(intent);
        } else {
            Toast.makeText(this.context, "Save Failed", Toast.LENGTH_LONG).show();
        }
        // The editor closes whether or not the save worked.
        activity.finish();
        super.onPostExecute(result);
    }
}
