package com.valrivex.mycollagemaker.NewCollage.gallery;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.provider.MediaStore;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class GalleryUtility {

	private static final int THUMB_SIZE = 256;

	/**
	 * Decodes the media image with this id at about THUMB_SIZE px and turns it by its orientation
	 * in degrees. Returns null when the image cannot be read.
	 */
	public static Bitmap getThumbnailBitmap(Context context, int id, int orientation) {
		Cursor cur = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, MediaStore.Images.Media._ID + " = ?",
				new String[] { String.valueOf(id) }, null);
		if (cur == null) {
			return null;
		}
		String path = cur.moveToFirst() ? cur.getString(0) : null;
		cur.close();
		if (path == null) {
			return null;
		}
		try {
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			InputStream in = new FileInputStream(path);
			BitmapFactory.decodeStream(in, null, o);
			in.close();
			o.inSampleSize = 1;
			while (o.outWidth / (o.inSampleSize * 2) >= THUMB_SIZE
					&& o.outHeight / (o.inSampleSize * 2) >= THUMB_SIZE) {
				o.inSampleSize *= 2;
			}
			o.inJustDecodeBounds = false;
			in = new FileInputStream(path);
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, o);
			in.close();
			if (bitmap == null || orientation == 0) {
				return bitmap;
			}
			Matrix m = new Matrix();
			m.postRotate(orientation);
			return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
		} catch (IOException e) {
			return null;
		}
	}
}
