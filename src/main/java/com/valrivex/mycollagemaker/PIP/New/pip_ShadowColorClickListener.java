/*
 * Passes a tap on one shadow cell to the adapter's callback as onShadowChanged.
 */
package com.valrivex.mycollagemaker.PIP.New;

import android.view.View;
import android.widget.ImageView;

class pip_ShadowColorClickListener implements View.OnClickListener {
    final pip_ShadowColorAdapter adapter;
    private final ImageView imageView;

    pip_ShadowColorClickListener(pip_ShadowColorAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    /**
     * The argument is the id set in getView, imageIds[position], read from the captured ImageView
     * rather than from the view parameter.
     */
    public void onClick(View view) {
        // The view id is passed as the item position, so ids must equal positions.
        this.adapter.callback.onShadowChanged(this.imageView.getId());
    }
}
