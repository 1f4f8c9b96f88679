/*
 * Makes gallery thumbnails by calling UtilityBitmap.getScaledBitmapFromId with a 512 px limit and
 * no scrapbook halving. Sampling, rotation and the null result on failure all come from there, and
 * the int id widens to long.
 */
package com.valrivex.mycollagemaker.NewCollage.gallery;

import android.content.Context;
import android.graphics.Bitmap;

import com.valrivex.mycollagemaker.NewCollage.collage.UtilityBitmap;

public class GalleryUtility {

	/**
	 * The longest side of a thumbnail.
	 */
	private static final int THUMB_SIZE = 512;

	/**
	 * The media image with this id at most THUMB_SIZE px, turned by its orientation in degrees.
	 * Returns null when the image cannot be read.
	 */
	public static Bitmap getThumbnailBitmap(Context context, int id, int orientation) {
		return UtilityBitmap.getScaledBitmapFromId(context, id, orientation, THUMB_SIZE, false);
	}
}
