/*
 * Lets a listener hear of six sticker events: a click, a deletion, the end of a drag, the end of a
 * zoom, a flip and a double tap.
 */
package com.valrivex.mycollagemaker.PhotoCollage.functionalitys;

/**
 * Sticker callbacks, each receiving the affected collage_Abstract.
 */
public interface collage_StickerOperationListener {
    void onStickerClicked(collage_Abstract absSticker);

    void onStickerDeleted(collage_Abstract absSticker);

    void onStickerDragFinished(collage_Abstract absSticker);

    void onStickerZoomFinished(collage_Abstract absSticker);

    void onStickerFlipped(collage_Abstract absSticker);

    void onDoubleTapped(collage_Abstract absSticker);
}
