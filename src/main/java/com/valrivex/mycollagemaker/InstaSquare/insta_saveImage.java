/*
 * Background task that crops the finished square image to its visible content and saves it. The
 * constructor records the size and puts the bitmap in the shared static
 * collage_varinit.finalBitmap; doInBackground crops it, builds a file name from the app name and
 * the current time, and calls collage_createFile.saveImage. onPostExecute then hides the progress
 * dialog, reports the result, opens Share_Activity on success and finishes the activity in both
 * cases. Other code reading collage_varinit sees the cropped bitmap and name only after the
 * background step runs.
 */
package com.valrivex.mycollagemaker.InstaSquare;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.valrivex.mycollagemaker.PhotoCollage.collage_createFile;
import com.valrivex.mycollagemaker.PhotoCollage.collage_varinitialization.collage_varinit;
import com.valrivex.mycollagemaker.R;
import com.valrivex.mycollagemaker.Share_Activity;

import java.util.Calendar;

public class insta_saveImage extends AsyncTask{
    final  Insta_Square_Activity1 activity;

    private Context context;
    private int height;
    /**
     * Written on the worker thread and read in onPostExecute on the main thread; AsyncTask makes
     * the write visible there.
     */
    private boolean saveSucceeded;
    private int width;

    public insta_saveImage(Insta_Square_Activity1 insta_Square_Activity1, Context context, Bitmap bitmap) {
        this.activity = insta_Square_Activity1;
        this.context = context;
        // Size is taken before cropping, and these uncropped values are what saveImage receives.
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        collage_varinit.finalBitmap = bitmap;
    }

    // Crops the bitmap to the bounds of its non-transparent pixels
    private Bitmap cropToContent(Bitmap bmp) {
        // Left and top start at the largest value and right and bottom at 0, so the first
        // non-empty pixel sets all four bounds.
        int l = bmp.getWidth();
        int t = bmp.getHeight();
        int r = 0;
        int b = 0;
        // Example: non-zero pixels spanning x 10 to 50 and y 20 to 80 give a 41 x 61 crop starting
        // at (10, 20).
        for (int x = 0; x < bmp.getWidth(); x += 1) {
            for (int y = 0; y < bmp.getHeight(); y += 1) {
                // Only a pixel whose ARGB int is exactly 0 counts as empty; a pixel with zero
                // alpha but some color still counts as content.
                if (bmp.getPixel(x, y) != 0) {
                    if (t > y) {
                        t = y;
                    }
                    if (b < y) {
                        b = y;
                    }
                    if (l > x) {
                        l = x;
                    }
                    if (r < x) {
                        r = x;
                    }
                }
            }
        }
        int cropWidth = r - l + 1;
        int cropHeight = b - t + 1;
        // A fully transparent bitmap leaves l at the width and r at 0. The size of 0 or less falls
        // through to the uncropped original.
        if (cropWidth <= 0 || cropHeight <= 0) {
            return  bmp;
        }
        return Bitmap.createBitmap(bmp, l, t, cropWidth, cropHeight);
    }

    protected Void saveImageInBackground(Void... voids) {
        // With a zero width or height nothing is cropped or saved, saveSucceeded stays false and
        // the user sees "Save Failed".
        if (!(this.width == 0 || this.height == 0)) {
            collage_varinit.finalBitmap = cropToContent(collage_varinit.finalBitmap);
            // The name is the app_name1 string followed by the epoch milliseconds, so two saves in
            // the same millisecond share a name.
            collage_varinit.saveFileName = new StringBuilder(String.valueOf(this.context.getString(R.string.app_name1))).append(Calendar.getInstance().getTimeInMillis()).toString();
            this.saveSucceeded = collage_createFile.saveImage(activity.getApplicationContext(), collage_varinit.finalBitmap, this.width, this.height, collage_varinit.saveFileName);
        }
        return null;
    }

    protected void showSaveResult(Void result) {
        // The dialog may be null if the activity never showed it, so hiding is skipped then.
        if (activity.saveProgress != null) {
          activity.saveProgress  .hideDialog();
        }
        if (this.saveSucceeded) {
            Toast.makeText(this.context, "Succssfully Create Your Photo!!!", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(this.context, Share_Activity.class);
            intent.putExtra("status", "5");
            this.context.startActivity(intent);
        } else {
            Toast.makeText(this.context, "Save Failed", Toast.LENGTH_LONG).show();
        }
        // Finishing on both branches closes the editor even after a failed save.
        activity.finish();
        super.onPostExecute(result);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Runs on the worker thread, so the pixel scan and file write stay off the main thread.
        return saveImageInBackground();
    }

    @Override
    protected void onPostExecute(Object result) {
        // The background step always returns null, so this cast never fails.
        showSaveResult((Void) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
