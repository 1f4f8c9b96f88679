/*
 * Sends a tap on a sticker cell to the adapter's callback as onFontSelected.
 */
package com.valrivex.mycollagemaker.PIP.New;

import android.view.View;
import android.widget.ImageView;

class pip_StickerClickListener implements View.OnClickListener {
    final pip_StickerAdapter adapter;
    private final ImageView imageView;

    pip_StickerClickListener(pip_StickerAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    /**
     * The argument is the resource id stored on the ImageView in getView, that is
     * imageIds[position].
     */
    public void onClick(View view) {
        // The view id is passed as the item position, so ids must equal positions.
        this.adapter.callback.onFontSelected(this.imageView.getId());
    }
}
