/*
 * Handles taps on the bucket list by updating the selection in collage_loadImage and loading the
 * images of the chosen bucket.
 */
package com.valrivex.mycollagemaker.PhotoCollage.functionalitys;

import android.view.View;
import android.widget.AdapterView;

/**
 * Until the buckets are loaded, clicks are ignored. After that, a click selects the bucket, loads
 * its images by bucket id, and clears firstLoad.
 */
class collage_BucketItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final collage_loadImage owner;


    collage_BucketItemClickListener(collage_loadImage pickerloadImage1) {
        super();
        owner = pickerloadImage1;
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int index, long id) {
        if (owner.bucketsLoaded) {

            owner.selectBucket(index);
            // The tapped index is used on owner.buckets, so the list rows must match that list's
            // order; an element that is not a collage_gettersetter throws ClassCastException.
            owner.loadImages(((collage_gettersetter) owner.buckets.get(index)).bucketId);
            owner.firstLoad = false;
        }
    }
}
