/*
 * Saves the finished picture-in-picture bitmap off the UI thread, then reports the result on it.
 * doInBackground crops the transparent border, builds a timestamped file name and passes the
 * bitmap to the gallery saver, storing success in saved. onPostExecute reads that flag to dismiss
 * the activity's progress dialog, show a toast, open the share screen on success and close the
 * activity.
 */
package com.valrivex.mycollagemaker.PIP.New;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.valrivex.mycollagemaker.FancyText.fancy_Imageinitialization;
import com.valrivex.mycollagemaker.FancyText.fancy_createfile_storage;
import com.valrivex.mycollagemaker.R;
import com.valrivex.mycollagemaker.Share_Activity;

import java.util.Calendar;

public class pip_saveImage extends AsyncTask<Void, Void, Void> {
    final PIP_Activity activity;
    private Context context;
    private Bitmap bitmap;
    private int imageHeight = 0;
    private int imageWidth = 0;
    private boolean saved;

    public pip_saveImage(PIP_Activity activity, Context context, Bitmap bitmap) {
        this.activity = activity;
        this.context = context;
        // Width and height are read from the bitmap as passed in, before any cropping; these are
        // the values tested for zero and handed to the gallery saver.
        this.imageWidth = bitmap.getWidth();
        this.imageHeight = bitmap.getHeight();
        this.bitmap = bitmap;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // A zero width or height skips saving, leaving saved false so showResult reports failure.
        if (!(this.imageWidth == 0 || this.imageHeight == 0)) {
            this.bitmap = cropTransparentEdges(this.bitmap);
            // The name is the app-name string followed by the current epoch milliseconds, kept in
            // a static field so it outlives this task.
            fancy_Imageinitialization.savedFileName = this.context.getString(R.string.app_name1) + Calendar.getInstance().getTimeInMillis();
            this.saved = fancy_createfile_storage.saveBitmapToGallery(this.activity.getApplicationContext(), this.bitmap, this.imageWidth, this.imageHeight, fancy_Imageinitialization.savedFileName);
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Void result) {
        this.showResult(result);
    }

    protected void showResult(Void result) {
        if (this.activity.saveProgressDialog != null) {
            this.activity.saveProgressDialog.dismiss();
        }
        if (this.saved) {
            Toast.makeText(this.context, "Succssfully Create Your Photo!!!", Toast.LENGTH_LONG).show();
            Intent shareIntent = new Intent(context, Share_Activity.class);
            shareIntent.putExtra("status","7");

            context.startActivity(shareIntent);
        } else {
            Toast.makeText(this.context, "Saving Failed", Toast.LENGTH_LONG).show();
        }
        // The activity is finished in both branches, after the share screen has been started on
        // success.
        this.activity.finish();
        super.onPostExecute(result);
    }

    /**
     * Bounding box of pixels whose value is not 0. E.g. content at x 10..50 and y 5..40 gives
     * createBitmap(bitmap, 10, 5, 41, 36).
     */
    private Bitmap cropTransparentEdges(Bitmap bitmap) {
        int x;
        int imageHeight = bitmap.getHeight();
        // Minimums start at the far edge and maximums at 0, so the first non-zero pixel sets all
        // four bounds.
        int xMin = bitmap.getWidth();
        int yMin = imageHeight;
        int xMax = 0;
        int yMax = 0;
        for (x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // getPixel returns a packed ARGB int, so only a pixel with every channel 0 counts
                // as empty.
                if (bitmap.getPixel(x, y) != 0) {
                    if (yMin > y) {
                        yMin = y;
                    }
                    if (yMax < y) {
                        yMax = y;
                    }
                    if (xMin > x) {
                        xMin = x;
                    }
                    if (xMax < x) {
                        xMax = x;
                    }
                }
            }
        }
        // With no content xMax stays 0 and xMin stays at the width, so a 100-pixel-wide bitmap
        // gives 0 - 100 + 1 = -99.
        int width = xMax - xMin + 1;
        int height = yMax - yMin + 1;
        // With no content, the input is returned unchanged.
        if (width > 0 && height > 0) {
            return Bitmap.createBitmap(bitmap, xMin, yMin, width, height);
        }
        return bitmap;
    }
}
