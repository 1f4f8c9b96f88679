/*
 * Loads a photo from a file path or content Uri as a downsampled bitmap and rotates it upright
 * from its EXIF orientation. decodeSampledBitmap resolves the path, reads only the image bounds,
 * reads the EXIF orientation, gets a sample size from calculateInSampleSize, decodes, and then
 * hands the bitmap to rotateByExif.
 */
package com.valrivex.mycollagemaker.FancyText;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;

public class fancy_bitmap {


    /**
     * Returns a decode sample size of 1, 2, 4, 8 or 16. Orientation is the EXIF orientation value.
     * Values 6 and 8 mean the image is stored a quarter turn off, so height is checked against
     * reqWidth.
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options,    int reqWidth, int reqHeight,int orientation) {


        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        int heightRatio;
        int widthRatio;
        // rotated images are only scaled here when they exceed the requested size
        if((orientation==8||orientation==6) && (height > reqWidth || width > reqHeight))
        {
            // Example with orientation 6, a 3000-wide by 4000-high raw image, reqWidth 1000 and
            // reqHeight 800: heightRatio = round(4000/1000) = 4 and widthRatio = round(3000/800) =
            // round(3.75) = 4, so the sample size is 4.
            heightRatio = Math.round((float) height / reqWidth);
            widthRatio = Math.round((float) width / reqHeight);
            // Keeping the smaller ratio means the side that is already closer to its target is not
            // shrunk below it.
            if (heightRatio >= widthRatio)
                heightRatio = widthRatio;
            inSampleSize=heightRatio;
        }


        else if (height > reqHeight || width > reqWidth) {

            heightRatio = Math.round((float) height / reqHeight);
            widthRatio = Math.round((float) width / reqWidth);
            if (heightRatio >= widthRatio)
                heightRatio = widthRatio;
            inSampleSize=heightRatio;
        }

        // Snaps the ratio down to a power of two, capped at 16: for example 20 becomes 16, 5
        // becomes 4 and 3 becomes 2.
        if(inSampleSize>16)
        {
            inSampleSize=16;
        }
        else if(inSampleSize>8)
        {
            inSampleSize=8;
        }
        else if(inSampleSize>4)
        {
            inSampleSize=4;
        }
         else  if(inSampleSize>2)
        {
            inSampleSize=2;
        }


        return inSampleSize;
    }

    /**
     * Reads the orientation tag from the file at path and rotates by 90, 180 or 270 degrees. Any
     * other tag value, or any exception while reading or rotating, returns b unchanged.
     */
    public static Bitmap rotateByExif(Bitmap b,String path)
    {
       try{
           ExifInterface exif = new ExifInterface(path);
           int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                   ExifInterface.ORIENTATION_NORMAL);
           float angle =0.0f;

           if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
               angle = 90.0f;

           }
           else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
              angle=180.0f;
           }

           else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
               angle =270.0f;

           }

           if (angle != 0) {
               Matrix matrix = new Matrix();
               matrix.postRotate(angle);

               Bitmap bmRotated = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
               // The input bitmap is recycled, so callers must use only the returned bitmap once a
               // rotation happens.
               b.recycle();
               b = bmRotated;
           }
       }catch (Exception e) { }
        return b;
    }


    /**
     * A non-null path is used as given. Otherwise a gallery Uri is resolved through the MediaStore
     * DATA column, and any other Uri uses its path component.
     */
    public static Bitmap decodeSampledBitmap(Context c, int reqWidth, int reqHeight, boolean isFromGallery, Uri uri, String path) {
        int orientation=0;
        if (path == null) {
            if (isFromGallery == true) {
                String[] filePathColumn = { MediaStore.Images.Media.DATA };

              Cursor  cursor = c.getContentResolver().query(uri, filePathColumn, null, null, null);
                // If the query returns no row, path stays null.
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                     path = cursor.getString(columnIndex);
                }
                cursor.close();

            } else {
                path = uri.getPath();
            }
        }
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, and
        // calculateInSampleSize needs those values.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        try
        {
            ExifInterface exif = new ExifInterface(path);
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {}

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight,orientation);
        options.inJustDecodeBounds = false;
        Bitmap b = BitmapFactory.decodeFile(path, options);
        // Rotation comes after sampling. This is why calculateInSampleSize compares the raw
        // dimensions swapped for orientations 6 and 8.
        b=rotateByExif(b,path);

        return b;



    }



}
