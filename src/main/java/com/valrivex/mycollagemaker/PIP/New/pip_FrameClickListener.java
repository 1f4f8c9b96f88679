/*
 * Click handler for one frame thumbnail: it selects the frame whose position equals the
 * thumbnail's view id, recording the matching thumbnailIds entry in pip_setImage.maskResId and
 * passing the matching frameIds entry to the listener.
 */
package com.valrivex.mycollagemaker.PIP.New;

import android.view.View;
import android.widget.ImageView;

import com.valrivex.mycollagemaker.FancyText.fancy_Interface1;

class pip_FrameClickListener implements View.OnClickListener {
    private final ImageView imageView;

    private final fancy_Interface1 listener;

    pip_FrameClickListener(ImageView imageView, fancy_Interface1 listener) {
        this.imageView = imageView;
        this.listener = listener;
    }

    public void onClick(View view) {
        // The view id is used as an index into both tables, so it must be a valid position in
        // each. maskResId is updated before the listener is called.
        pip_setImage.maskResId = pip_setImage.thumbnailIds[this.imageView.getId()];
        this.listener.onImageSelected(pip_setImage.frameIds[this.imageView.getId()]);
    }
}
