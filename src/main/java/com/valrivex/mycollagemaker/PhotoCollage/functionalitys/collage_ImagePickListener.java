/*
 * Implemented by the consumer of picks; collage_ImageItemClickListener calls it on each grid tap.
 */
package com.valrivex.mycollagemaker.PhotoCollage.functionalitys;

/**
 * Callback that receives one chosen path string.
 */
public interface collage_ImagePickListener {
    void onImagePicked(String str);
}
