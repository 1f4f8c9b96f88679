/*
 * Callback contract through which pickers report a chosen font, tag object, image id, outline,
 * shadow or color value.
 */
package com.valrivex.mycollagemaker.FancyText;

public interface fancy_Interface1
{
    void onFontSelected(int textTypeface);
    public void onTagSelected(Object o);
    public void onImageSelected(int imageId);
    public void onOutlineChanged(int iOutline);
    public void onShadowChanged(int iShadow);
    public void onColorSelected(int colorCode);

}
