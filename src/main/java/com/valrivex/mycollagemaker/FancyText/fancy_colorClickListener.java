/*
 * Click handler for a colour swatch. It finds the swatch's colour string by the image view's id,
 * parses it and passes the int to the listener.
 */
package com.valrivex.mycollagemaker.FancyText;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

class fancy_colorClickListener implements View.OnClickListener {
    /**
     * The listener is fixed at construction; each click reports to the same one.
     */
    private final fancy_Interface1 listener;
    private final ImageView imageView;

    fancy_colorClickListener(fancy_Interface1 listener, ImageView imageView) {
        this.listener = listener;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        // Reads the colour string by view id at click time and parses it again, so the entry must
        // stay valid.
        this.listener.onColorSelected(Color.parseColor(fancy_loadBackground.colorNames[this.imageView.getId()]));
    }
}
