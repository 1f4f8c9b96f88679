/*
 * Collects the path, file-name and asset-folder strings the collage code shares.
 */
package com.valrivex.mycollagemaker.NewCollage;

public class Config {
    /**
     * The save folder under external storage, the one My Creations lists.
     */
    public static final String PATH_FOLDER = "/dcim/My Collage Maker";
    /**
     * The start of a saved collage's file name.
     */
    public static final String FILE_NAME_PREFIX = "Collage_";
    /**
     * Asset folders of the background patterns and of the stickers.
     */
    public static final String PATTERN = "pattern/";
    /**
     * Both asset folders end with a slash, so a file name can be appended directly.
     */
    public static final String ICON = "icon/";
}
