package com.valrivex.mycollagemaker.PhotoCollage.functionalitys;

/**
 * Callback that receives one chosen path string.
 */
public interface collage_Interface1 {
    void onImagePicked(String str);
}
