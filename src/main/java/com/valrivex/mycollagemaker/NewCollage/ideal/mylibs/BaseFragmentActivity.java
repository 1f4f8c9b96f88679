/*
 * Base activity that gives its subclasses dp conversion, a centred toast, a photo picker launch
 * and scaling to a width.
 */
package com.valrivex.mycollagemaker.NewCollage.ideal.mylibs;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.Toast;

/**
 * The base of the collage editor.
 */
public class BaseFragmentActivity extends AppCompatActivity {
    /**
     * The request code of pickPhoto; the photo's uri comes back as data.getData().
     */
    public static final int REQUEST_PICK_PHOTO = 200;

    public int dp(int dp) {
        // At density 2.625, dp(10) is 26.25, which rounds to 26.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public void showToastCenter(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Lets the user pick one photo. folder is not used: the system picker cannot be opened on a
     * folder.
     */
    public void pickPhoto(String folder) {
        // The result arrives in the subclass's onActivityResult with REQUEST_PICK_PHOTO.
        startActivityForResult(new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK_PHOTO);
    }

    /**
     * Scales the bitmap to the given width, keeping its aspect.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int width) {
        // Multiplies before dividing so integer math keeps precision: 600 by 400 scaled to width
        // 300 gives 400 * 300 / 600 = 200. The floor of 1 covers very wide bitmaps, and the bitmap
        // needs a nonzero width.
        int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
