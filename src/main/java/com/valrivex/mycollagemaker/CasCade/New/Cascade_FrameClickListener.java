/*
 * Click listener for one frame thumbnail. It reports a frame resource through
 * collage_Inteface.onBackgroundSelected, where the cascade activity stores it and redraws the
 * framed image.
 */
package com.valrivex.mycollagemaker.CasCade.New;

import android.view.View;
import android.widget.ImageView;

import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.collage_Inteface;

public class Cascade_FrameClickListener implements View.OnClickListener {

    private final collage_Inteface listener;
    private final ImageView imageView;

    public Cascade_FrameClickListener(collage_Inteface listener, ImageView imageView) {
        this.listener = listener;
        this.imageView = imageView;
    }

    /**
     * The view id is the array index, so the full frame resource is sent, not the thumbnail.
     */
    @Override
    public void onClick(View arg0) {
        // Thumbnail ids must run from 0 to imageIds.length - 1; id 3 sends imageIds[3].
        listener.onBackgroundSelected(Cascade_imagesetView.imageIds[imageView.getId()]);
    }
}
