/*
 * Saves a finished cascade image off the UI thread. The constructor stores the bitmap in the
 * shared collage_varinit.resultBitmap and records its original size. doInBackground then crops
 * that bitmap to its drawn content, sets collage_varinit.resultFileName and calls
 * collage_createFile.saveImage. onPostExecute, back on the UI thread, hides the activity's
 * progress dialog, opens Share_Activity only after a successful save, and finishes the activity
 * either way.
 */
package com.valrivex.mycollagemaker.CasCade.New;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.valrivex.mycollagemaker.CasCade.CasCade_Functionality_Activity;
import com.valrivex.mycollagemaker.PhotoCollage.collage_createFile;
import com.valrivex.mycollagemaker.PhotoCollage.collage_varinitialization.collage_varinit;
import com.valrivex.mycollagemaker.R;
import com.valrivex.mycollagemaker.Share_Activity;

import java.util.Calendar;

public class Cascade_SaveImage extends AsyncTask<Void, Void, Void> {
    /**
     * Owning screen, used for its progress dialog, application context and final finish().
     */
    final CasCade_Functionality_Activity activity;
    private Context context;
    private int imageHeight, imageWidth;
    /**
     * Written in doInBackground and read in onPostExecute; it stays false when the save is skipped
     * or fails.
     */
    private boolean saved;

    public Cascade_SaveImage(CasCade_Functionality_Activity activity, Context context, Bitmap bitmap) {
        this.activity=activity;
        this.context = context;
        // Width and height are taken before cropping, so saveImage later receives the uncropped
        // size, not the cropped bitmap's.
        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();
        collage_varinit.resultBitmap = bitmap;
    }


    // Crops the bitmap to the bounding box of its non-transparent pixels;
    // maxX/maxY track the largest, minX/minY the smallest coordinates.
    private Bitmap cropToContent(Bitmap bitmap) {
        int x;
        int y;
        int maxX = 0;
        int maxY = 0;
        // Minimums start at the full size so the first content pixel always lowers them.
        int minX = bitmap.getWidth();
        int minY = bitmap.getHeight();
        for (x = 0; x < bitmap.getWidth(); x++) {
            for (y = 0; y < bitmap.getHeight(); y++) {
                // Only a packed color of exactly 0 counts as empty, so opaque black (0xFF000000)
                // is kept as content.
                if (bitmap.getPixel(x, y) != 0) {
                    if (minY > y) {
                        minY = y;
                    }
                    if (maxY < y) {
                        maxY = y;
                    }
                    if (minX > x) {
                        minX = x;
                    }
                    if (maxX < x) {
                        maxX = x;
                    }
                }
            }
        }
        // For content spanning x = 10 through 19, maxX - minX + 1 gives a width of 10.
        int newWidth = maxX - minX + 1;
        int newHeight = maxY - minY + 1;
        // A bitmap with no non-zero pixel leaves maxX below minX, giving a size below one, so it
        // is returned uncropped.
        if (newWidth > 0 && newHeight > 0) {
            bitmap = Bitmap.createBitmap(bitmap, minX, minY, newWidth, newHeight);
        }
        return bitmap;
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        // A zero-width or zero-height bitmap skips cropping and saving, leaving saved false so the
        // failure toast shows.
        if (imageWidth != 0 && imageHeight != 0) {
            collage_varinit.resultBitmap = cropToContent(collage_varinit.resultBitmap);
            // The name is the app_name1 string followed by the current time in milliseconds, so
            // saves made at different moments get different names.
            collage_varinit.resultFileName = context.getString(R.string.app_name1) + Calendar.getInstance().getTimeInMillis();
            saved = collage_createFile.saveImage(activity.getApplicationContext(), collage_varinit.resultBitmap, imageWidth, imageHeight, collage_varinit.resultFileName);
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Void result) {
        // The dialog may never have been created, hence the null check before hiding it.
        if (activity.progressDialog != null) {
            activity.progressDialog.hideDialog();
        }

        // The share screen opens only after a
        // successful save.
        if (saved) {
            Toast.makeText(context,"Succssfully Create Your Photo!!!", Toast.LENGTH_LONG).show();
                Intent i = new Intent(context, Share_Activity.class);
            // Extra read by Share_Activity; its value is passed through unchanged.
            i.putExtra("status", "6");
            context.startActivity(i);
        } else {
            Toast.makeText(context, "Save Failed", Toast.LENGTH_LONG).show();
        }
        // Runs on both branches, so the editing screen closes even when saving failed.
        activity.finish();
        super.onPostExecute(result);
    }
}
