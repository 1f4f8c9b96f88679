/*
 * Forwards a tap on one outline cell to the adapter's callback.
 */
package com.valrivex.mycollagemaker.PIP.New;

import android.view.View;
import android.widget.ImageView;

class pip_OutlineColorClickListener implements View.OnClickListener {
    final pip_OutlineColorAdapter adapter;
    private final ImageView imageView;

    pip_OutlineColorClickListener(pip_OutlineColorAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    /**
     * getId() returns the value the adapter stored with setId, that is imageIds[position].
     */
    public void onClick(View view) {
        // The view id is passed as the item position, so ids must equal positions.
        this.adapter.callback.onOutlineChanged(this.imageView.getId());
    }
}
