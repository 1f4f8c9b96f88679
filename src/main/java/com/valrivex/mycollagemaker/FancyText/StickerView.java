/*
 * Adapts the collage sticker engine's listener to fancy_stickerOperationListener.
 * setOnStickerOperationListener wraps the fancy listener in an anonymous
 * collage_StickerOperationListener. Each collage event is forwarded to the matching fancy method,
 * with the sticker cast to fancy_Abstract.
 */
package com.valrivex.mycollagemaker.FancyText;

import android.content.Context;
import android.util.AttributeSet;

import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.collage_Abstract;
import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.collage_StickerOperationListener;

/**
 * PIP's name for the sticker view; the engine is PhotoCollage.functionalitys.StickerView. Its
 * listener is a fancy_stickerOperationListener, whose slots follow collage_StickerOperationListener in order.
 */
public class StickerView extends com.valrivex.mycollagemaker.PhotoCollage.functionalitys.StickerView {

    public StickerView(Context context) {
        super(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The cast in every callback throws ClassCastException for a sticker that is not a
     * fancy_Abstract. With this listener set, only fancy_Abstract items should be added.
     */
    public void setOnStickerOperationListener(final fancy_stickerOperationListener listener) {
        setOnStickerOperationListener(new collage_StickerOperationListener() {
            // A click on a sticker is reported as selecting it.
            public void onStickerClicked(collage_Abstract sticker) {
                listener.onItemSelected((fancy_Abstract) sticker);
            }

            public void onStickerDeleted(collage_Abstract sticker) {
                listener.onItemDeleted((fancy_Abstract) sticker);
            }

            public void onStickerDragFinished(collage_Abstract sticker) {
                listener.onItemDragFinished((fancy_Abstract) sticker);
            }

            public void onStickerZoomFinished(collage_Abstract sticker) {
                listener.onItemZoomFinished((fancy_Abstract) sticker);
            }

            public void onStickerFlipped(collage_Abstract sticker) {
                listener.onItemFlipped((fancy_Abstract) sticker);
            }

            // Double tap keeps its own callback; no other event is folded into it.
            public void onDoubleTapped(collage_Abstract sticker) {
                listener.onItemDoubleTapped((fancy_Abstract) sticker);
            }
        });
    }
}
