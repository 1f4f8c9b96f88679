/*
 * Holds one image folder entry: bucket id, path, title and selection flag. Titles may be null,
 * which the comparator sorts as empty.
 */
package com.valrivex.mycollagemaker.PhotoCollage.functionalitys;

public class collage_gettersetter {
    public String bucketId;
    String path;
    boolean selected;
    String title;
    final collage_loadImage host;

    public collage_gettersetter(collage_loadImage host1) {
        this.host = host1;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title2) {
        this.title = title2;
    }

    public void setSelected(boolean selected2) {
        this.selected = selected2;
    }

    /**
     * Sets path, which collage_BucketListAdapter reads directly.
     */
    public void setPath(String path2) {
        this.path = path2;
    }

    public boolean isSelected() {
        return this.selected;
    }

}
