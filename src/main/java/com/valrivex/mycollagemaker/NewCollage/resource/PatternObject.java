/*
 * Pairs a thumbnail drawable id with an array of image ids. The constructor stores the array
 * reference as given. Each setter returns this, so calls can be chained, as in new
 * PatternObject(a, b).setThumbnail(c).
 */
package com.valrivex.mycollagemaker.NewCollage.resource;

public class PatternObject {
    public int thumbnail;
    public int[] listimages;

    public PatternObject(int thumbnail, int[] listimages) {
        this.thumbnail = thumbnail;
        this.listimages = listimages;
    }

    public int getThumbnail() {
        return thumbnail;
    }

    public PatternObject setThumbnail(int thumbnail) {
        this.thumbnail = thumbnail;
        return this;
    }

    public int[] getListimages() {
        return listimages;
    }

    public PatternObject setListimages(int[] listimages) {
        this.listimages = listimages;
        return this;
    }
}
