/*
 * String constants naming a data key and one key per AdsObject field; the image URL key is spelled
 * url_image.
 */
package com.valrivex.mycollagemaker.NewCollage.ideal.mylibs.json;

public class TagAdsObject {
	public static final String KEY_DATA="data";
	public static final String KEY_ID="id";
	public static final String KEY_NAME="name";
	public static final String KEY_PACKAGENAME="packagename";
	public static final String KEY_IMAGEURL="url_image";
	public static final String KEY_ISAPP="isapp";
}
