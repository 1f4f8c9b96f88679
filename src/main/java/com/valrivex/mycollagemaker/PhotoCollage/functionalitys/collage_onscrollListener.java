/*
 * Sets collage_loadImage.firstLoad to true as soon as the list starts moving, whether by touch or
 * by fling. Returning to idle leaves the flag as it is, and onScroll does nothing.
 */
package com.valrivex.mycollagemaker.PhotoCollage.functionalitys;

import android.widget.AbsListView;

/**
 * Once the album list scrolls, its rows load their images again (a bucket click clears
 * firstLoad so that the rows already shown keep their bitmaps).
 */
class collage_onscrollListener implements AbsListView.OnScrollListener {
    final collage_loadImage owner;

    collage_onscrollListener(collage_loadImage pickerloadImage) {
        super();
        owner = pickerloadImage;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != SCROLL_STATE_IDLE) {
            owner.firstLoad = true;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
