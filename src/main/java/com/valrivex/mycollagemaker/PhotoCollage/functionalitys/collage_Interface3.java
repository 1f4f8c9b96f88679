package com.valrivex.mycollagemaker.PhotoCollage.functionalitys;

/**
 * Sticker callbacks, each receiving the affected collage_Abstract.
 */
public interface collage_Interface3 {
    void onAdded(collage_Abstract absSticker);

    void onDeleted(collage_Abstract absSticker);

    void onDeselected(collage_Abstract absSticker);

    void onFlipped(collage_Abstract absSticker);

    void onRemoved(collage_Abstract absSticker);

    void onSelected(collage_Abstract absSticker);
}
