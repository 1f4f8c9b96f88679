/*
 * Writes a bitmap as a PNG named imageName under the external storage dcim folder named by
 * folderName, creating the folder if needed. It then broadcasts a media-scanner request for the
 * new file so it appears in the gallery, and reports success as a boolean.
 */
package com.valrivex.mycollagemaker.FancyText;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class fancy_createfile_storage {
    /**
     * Changing this static changes the destination folder for every later save.
     */
    public  static String folderName="My Collage Maker";

    public static boolean saveBitmapToGallery(Context c, Bitmap image, int quality,int maxSize,String imageName) {
		boolean result = true;
		File folder = new File( Environment.getExternalStorageDirectory() + "/dcim/"+folderName+"/");
		String  path = Environment.getExternalStorageDirectory() + "/dcim/"+folderName+"/";
		if(!folder.exists())

			folder.mkdirs();

		try {

		
			FileOutputStream out = null;
			// The PNG is compressed fully into memory first and then written to the file in a
			// single write.
			ByteArrayOutputStream newbyte=new ByteArrayOutputStream();
			Intent media = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			File file = new File(path,imageName+".png");
			file.createNewFile();

			 // An existing file of that name is overwritten.
			 out = new FileOutputStream(file);	
			 try {
			 image.compress(Bitmap.CompressFormat.PNG, 100, newbyte);
			 out.write(newbyte.toByteArray());
			 } finally {
			    // The stream is closed even if compression or writing throws.
			    out.close();
			 }
			// The scan is asked for once the file is written.
			media.setData(Uri.fromFile(file));
			c.sendBroadcast(media);
				
			 	
		} catch (Exception e) {
			// Any failure, including folder or file creation, returns false, and in that case no
			// scan broadcast is sent.
			e.printStackTrace();
			result = false;
		}	
       
		
      
		return result;

	}

  
}
