/*
 * Collects the key strings under which a resource entry's name, thumbnail, image, id, image list
 * and data are looked up when getting resources online.
 */
package com.valrivex.mycollagemaker.NewCollage.ideal.mylibs.jsonresource;

/**
 * Tag's constants using for getting resource online
 */

public class TagResourceObject {
    public static final String KEY_NAME = "name";
    public static final String KEY_THUMBNAIL = "thumbnail";
    public static final String KEY_IMAGE = "url_image";
    public static final String KEY_ID = "style_id";
    public static final String KEY_IMAGES = "images";
    public static final String KEY_DATA = "data";
}
