/*
 * Click handler for a texture swatch. It finds the texture resource by the image view's id and
 * passes it to the listener's onImageSelected.
 */
package com.valrivex.mycollagemaker.FancyText;

import android.view.View;
import android.widget.ImageView;

class fancy_textureClickListener implements View.OnClickListener {
    private final fancy_Interface1 listener;
    /**
     * The view whose id is used as the texture index.
     */
    private final ImageView imageView;

    fancy_textureClickListener(fancy_Interface1 listener, ImageView imageView) {
        this.listener = listener;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        // The view id is the index set in populateTextures, so it must stay within textureIds.
        this.listener.onImageSelected(fancy_loadBackground.textureIds[imageView.getId()]);
    }
}
