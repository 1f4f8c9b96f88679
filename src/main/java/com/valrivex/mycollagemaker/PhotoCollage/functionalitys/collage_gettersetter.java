package com.valrivex.mycollagemaker.PhotoCollage.functionalitys;

/**
 * Album list entry. title is used for display and sorting, and path is used for loading.
 */
public class collage_gettersetter {
    public String name;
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
     * Despite the parameter name, this sets path, which collage_Adapter5 reads directly.
     */
    public void setPath(String name2) {
        this.path = name2;
    }

    public boolean isSelected() {
        return this.selected;
    }

}
