package com.valrivex.mycollagemaker.PhotoCollage.functionalitys;

/**
 * Listener handed to the color, drawable and font grid adapters.
 */
public interface collage_Inteface {
    void onBackgroundSelected(int i);

    void onFontSelected(Object obj);

    void onColorSelected(int i);

    void onOpacitySelected(int i);

    void onShapeSelected(int i);

    void onShareSelected(int i);

    void onTextColorSelected(int i);
}
