package com.valrivex.mycollagemaker.PhotoCollage;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.valrivex.mycollagemaker.PhotoCollage.collage_varinitialization.collage_varinit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class collage_createFile extends Application {

	@SuppressWarnings("resource")
	public static File file2;

	/**
	 * Writes the bitmap as "<imageUri>.png" under dcim/<folderName> on external storage. Returns
	 * true only if every step completes, and false on any exception.
	 */
	public static boolean saveImage(Context mContext, Bitmap bitmap,
			int screenWidth, int screenHeight, String imageUri) {
		boolean bl = false;

		File photos = new File(Environment.getExternalStorageDirectory()
				+ "/dcim/" + collage_varinit.folderName + "/");
		String file1 = Environment.getExternalStorageDirectory() + "/dcim/"
				+ collage_varinit.folderName + "/";
		if (!photos.exists())
			photos.mkdirs();
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// The media-scan broadcast is sent once the file is written.
			Intent i1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			// file2 is static, so it holds the path of the latest save attempt.
			file2 = new File(file1 + imageUri + ".png");
			file2.createNewFile();
			FileOutputStream fo;
			fo = new FileOutputStream(file2);
			// PNG is lossless, so the quality value 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
			try {
				fo.write(bos.toByteArray());
			} finally {
				fo.close();
			}
			i1.setData(Uri.fromFile(file2));
			mContext.sendBroadcast(i1);
			bl = true;
		} catch (Exception e) {
			e.printStackTrace();
			bl = false;
		}
		return bl;

	}

}
