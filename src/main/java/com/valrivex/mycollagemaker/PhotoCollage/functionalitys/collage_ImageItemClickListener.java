/*
 * Handles taps on the image grid by passing the path at the tapped position in owner.imagePaths to
 * owner.selectionListener.onImagePicked.
 */
package com.valrivex.mycollagemaker.PhotoCollage.functionalitys;

import android.view.View;
import android.widget.AdapterView;

/**
 * The position indexes the current imagePaths, which loadImages replaces whenever a bucket is
 * loaded.
 */
class collage_ImageItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final collage_loadImage owner;

    collage_ImageItemClickListener(collage_loadImage pickerloadImage) {
        super();
        owner = pickerloadImage;
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        // The cast assumes imagePaths holds Strings, and a null selectionListener throws
        // NullPointerException here.
        owner.selectionListener.onImagePicked((String) owner.imagePaths.get(position));
    }
}
