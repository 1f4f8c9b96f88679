/*
 * Saves a bitmap as a PNG file on external storage and announces the file to the media scanner.
 * saveImage builds the folder path from collage_varinit.folderName, creates the folder if needed,
 * compresses the bitmap into memory, writes those bytes to the file, then broadcasts the scan
 * intent. The file it last tried to write stays in the static file2.
 */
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
	 * Writes the bitmap as "<fileName>.png" under dcim/<folderName> on external storage. Returns
	 * true only if every step completes, and false on any exception.
	 */
	public static boolean saveImage(Context mContext, Bitmap bitmap,
			int width, int height, String fileName) {
		boolean saved = false;

		File folder = new File(Environment.getExternalStorageDirectory()
				+ "/dcim/" + collage_varinit.folderName + "/");
		// This is the same path as folder, kept as a string ending in "/" so the file name can be
		// appended directly.
		String folderPath = Environment.getExternalStorageDirectory() + "/dcim/"
				+ collage_varinit.folderName + "/";
		// The mkdirs result is not checked; if the folder still does not exist, createNewFile
		// below throws and the method returns false.
		if (!folder.exists())
			folder.mkdirs();
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// The media-scan broadcast is sent once the file is written.
			Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			// file2 is assigned before any write, so after a failure it still names the attempted
			// file.
			file2 = new File(folderPath + fileName + ".png");
			file2.createNewFile();
			FileOutputStream fo;
			fo = new FileOutputStream(file2);
			// For PNG the quality argument has no effect, because the format is lossless.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
			try {
				fo.write(bos.toByteArray());
			} finally {
				fo.close();
			}
			scanIntent.setData(Uri.fromFile(file2));
			mContext.sendBroadcast(scanIntent);
			saved = true;
		} catch (Exception e) {
			e.printStackTrace();
			saved = false;
		}
		return saved;

	}

}
