/*
 * Plain holder for one grid cell; getImage decodes its thumbnail through GalleryUtility with the
 * stored context, id and orientation.
 */
package com.valrivex.mycollagemaker.NewCollage.gallery;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * A cell of the gallery grid: a folder (name and image count) or a photo, shown by the thumbnail
 * of imageIdForThumb.
 */
public class GridViewItem {
	Context context;
	public String folderName;
	public String count;
	public boolean isDirectory;
	public int imageIdForThumb;
	public int orientation;
	public int selectedItemCount = 0;

	public GridViewItem(Context context, String folderName, String count, boolean isDirectory,
			int imageIdForThumb, int orientation) {
		this.context = context;
		this.folderName = folderName;
		this.count = count;
		this.isDirectory = isDirectory;
		this.imageIdForThumb = imageIdForThumb;
		this.orientation = orientation;
	}

	public Bitmap getImage() {
		// Decodes anew on each call, on the calling thread; nothing here caches the result, and it
		// may be null.
		return GalleryUtility.getThumbnailBitmap(context, imageIdForThumb, orientation);
	}
}
