/*
 * Loads an image file as a downsampled, upright Bitmap. loadSampledBitmap resolves a content or
 * file Uri to a path and decodes only the bounds. It reads the EXIF orientation and asks
 * computeSampleSize for an inSampleSize. It then decodes the pixels and passes the result to
 * applyExifRotation, which turns it by 90, 180 or 270 degrees and recycles the unrotated copy.
 */
package com.valrivex.mycollagemaker.PhotoCollage;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

public class collage_fetchImage {

	/**
	 * Picks a BitmapFactory inSampleSize. rotatedWidth and rotatedHeight are the sides after a
	 * quarter turn: rotatedWidth is read from outHeight and rotatedHeight from outWidth.
	 */
	public static int computeSampleSize(BitmapFactory.Options options,
			int targetW, int targetH, int orientation) {

		int value = 1;
		int rotatedWidth = options.outHeight;
		int rotatedHeight = options.outWidth;
		// Example: outWidth 4000, outHeight 3000, target 1000x800, ROTATE_90. rotatedWidth 3000
		// over 1000 gives 3, and rotatedHeight 4000 over 800 gives 5. The smaller value, 3, is
		// kept, and the steps below lower it to 2.
		if ((rotatedWidth > targetW || rotatedHeight > targetH)
				&& (orientation == ExifInterface.ORIENTATION_ROTATE_270 || orientation == ExifInterface.ORIENTATION_ROTATE_90)) {
			int ratioW = Math.round((float) rotatedWidth / targetW);
			int ratioH = Math.round((float) rotatedHeight / targetH);
			value = (ratioW < ratioH) ? ratioW : ratioH;
		} else if (rotatedWidth > targetH || rotatedHeight > targetW) {
			int ratioW = Math.round((float) rotatedWidth / targetH);
			int ratioH = Math.round((float) rotatedHeight / targetW);
			value = (ratioW < ratioH) ? ratioW : ratioH;
		}
		// The result is stepped down: 3–4 become 2, 5–8 become 4, 9–16 become 8 and anything above
		// 16 becomes 16. A 0 from rounding a small ratio stays 0, which BitmapFactory treats as 1.
		if (value > 16) {
			value = 16;
		} else if (value > 8) {
			value = 8;
		} else if (value > 4) {
			value = 4;
		} else if (value > 2) {
			value = 2;
		}
		return value;
	}

	public static Bitmap loadSampledBitmap(Context context,
			int reqWidth, int reqHeight, boolean isFromContent, Uri imageUri,
			String fullPath) {

		// A content Uri is resolved through the MediaStore DATA column. If the cursor is empty or
		// the column holds null, fullPath stays null and null is returned.
		if (fullPath == null) {
			if (isFromContent) {
				ContentResolver resolver = context.getContentResolver();
				String[] proj = { MediaStore.Images.Media.DATA };
				Cursor cursor = resolver.query(imageUri, proj, null, null, null);
				try {
					if (cursor.moveToFirst()) {
						int columnIndex = cursor
								.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						fullPath = cursor.getString(columnIndex);
					}
				} finally {
					cursor.close();
				}
			} else {
				// A non-content Uri is taken to be a file Uri, so its path is used as is.
				fullPath = imageUri.getPath();
			}
		}

		Bitmap bitmap;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// With inJustDecodeBounds set, decodeFile returns null and only fills outWidth and
		// outHeight.
		options.inJustDecodeBounds = true;
		bitmap = BitmapFactory.decodeFile(fullPath, options);

		// If the EXIF data cannot be read, this stays 0 and computeSampleSize takes its
		// non-rotated branch.
		int exOrientation = 0;
		try {
			ExifInterface exif = new ExifInterface(fullPath);
			exOrientation = exif.getAttributeInt(
					ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
		} catch (Exception ignored) {

		}

		options.inSampleSize = computeSampleSize(options, reqWidth, reqHeight,
				exOrientation);

		options.inJustDecodeBounds = false;
		bitmap = BitmapFactory.decodeFile(fullPath, options);

		// applyExifRotation reads the EXIF orientation again from the same path.
		bitmap = applyExifRotation(bitmap, fullPath);

		return bitmap;
	}

	public static Bitmap applyExifRotation(Bitmap bitmap, String path) {
		try {
			ExifInterface exif = new ExifInterface(path);
			int orientation = exif.getAttributeInt(
					ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

			Matrix matrix = new Matrix();
			float rotationAngle = 0;

			// Flipped or transposed orientations match no case and leave the angle 0, so the
			// bitmap comes back unrotated.
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					rotationAngle = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					rotationAngle = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					rotationAngle = 270;
					break;
			}

			if (rotationAngle != 0) {
				matrix.postRotate(rotationAngle);
				Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
						bitmap.getWidth(), bitmap.getHeight(), matrix, true);
				// The input bitmap is recycled here, so callers must use only the returned bitmap.
				bitmap.recycle();
				return rotatedBitmap;
			}
		} catch (Exception ignored) {
		}
		// Reached with no rotation or after any exception, such as an unreadable file. The input
		// bitmap is returned untouched.
		return bitmap;
	}

}
