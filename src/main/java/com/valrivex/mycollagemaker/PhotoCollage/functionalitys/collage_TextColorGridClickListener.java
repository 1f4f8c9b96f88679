/*
 * Forwards a click on a text colour grid cell to the adapter's collage_Inteface as
 * onTextColorSelected, passing the view id that the adapter gave the cell.
 */
package com.valrivex.mycollagemaker.PhotoCollage.functionalitys;

import android.view.View;
import android.widget.ImageView;

/**
 * The reported id is that of the ImageView given at construction, not that of the clicked view.
 */
class collage_TextColorGridClickListener implements View.OnClickListener {
    private final ImageView imageView;
    final collage_TextColorGridAdapter adapter;

    collage_TextColorGridClickListener(collage_TextColorGridAdapter adapter1, ImageView imageView1) {
        super();
        adapter = adapter1;
        imageView = imageView1;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onTextColorSelected(imageView.getId());

    }
}
