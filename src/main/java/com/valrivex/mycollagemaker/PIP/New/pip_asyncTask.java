/*
 * Runs the activity's countVisibleCharacters off the main thread, then works on the held
 * PIP_Activity's public fields on the main thread. When textPosition equals the title's length,
 * the step shrinks overlayBitmap, adds it to stickerView as a sticker and resets both working
 * bitmaps to the fullspace drawable. In every case, any saveProgressDialog is dismissed at the
 * end.
 */
package com.valrivex.mycollagemaker.PIP.New;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.valrivex.mycollagemaker.FancyText.fancy_drawable;
import com.valrivex.mycollagemaker.R;

public class pip_asyncTask extends AsyncTask {
    /**
     * Only its length is used: it is compared with textPosition and picks the scale divisor. The
     * default of 11 characters selects division by 3.
     */
    public String title = "PIP Collage";
    final PIP_Activity activity;

    public pip_asyncTask(PIP_Activity activity) {
        this.activity = activity;
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected Void processInBackground(Void... voidArr) {
        // Runs on AsyncTask's worker thread rather than the main thread.
        activity.countVisibleCharacters();
        return null;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Raw AsyncTask: params are ignored, and processInBackground is called with an empty
        // varargs array. Its null result is what onPostExecute receives.
        return processInBackground();
    }

    @Override
    protected void onPostExecute(Object o) {
        // Runs on the main thread, where touching the sticker view and dialog is allowed.
        scaleAndDisplayResult((Void) o);
    }

    protected void scaleAndDisplayResult(Void voidR) {

        if (title.length() == activity.textPosition) {
            // The divisor is 2 for up to 10 characters, 3 for 11 to 15, 4 for 16 to 20 and 5 above
            // that. Integer division applies, so with length 11 a 1000x750 bitmap becomes 333x250.
            if (title.length() <= 10) {
                activity.overlayBitmap = activity.resizeBitmap(activity.overlayBitmap, activity.overlayBitmap.getWidth() / 2, activity.overlayBitmap.getHeight() / 2);
            } else if (title.length() == 11 || title.length() == 12 || title.length() == 13 || title.length() == 14 || title.length() == 15) {
                activity.overlayBitmap = activity.resizeBitmap(activity.overlayBitmap, activity.overlayBitmap.getWidth() / 3, activity.overlayBitmap.getHeight() / 3);
            } else if (title.length() == 16 || title.length() == 17 || title.length() == 18 || title.length() == 19 || title.length() == 20) {
                activity.overlayBitmap = activity.resizeBitmap(activity.overlayBitmap, activity.overlayBitmap.getWidth() / 4, activity.overlayBitmap.getHeight() / 4);
            } else {
                activity.overlayBitmap = activity.resizeBitmap(activity.overlayBitmap, activity.overlayBitmap.getWidth() / 5, activity.overlayBitmap.getHeight() / 5);
            }
            // The resized bitmap is wrapped in a drawable before the field is overwritten below,
            // so the sticker keeps the shrunken image.
            Drawable dr = new BitmapDrawable(activity.getResources(), activity.overlayBitmap);
            activity.stickerView.addSticker(new fancy_drawable(dr));
            // Both bitmaps are reset to the fullspace drawable, so the next run starts from that
            // resource.
            activity.overlayBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fullspace);
            activity.backgroundBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fullspace);
        }
        // The dialog is dismissed whether or not a sticker was added.
        if (activity.saveProgressDialog != null) {
            activity.saveProgressDialog.dismiss();
        }
        super.onPostExecute(voidR);
    }
}
