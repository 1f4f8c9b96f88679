/*
 * Makes the collage base's size come from the subclass. getWidth and getHeight simply return
 * getContentWidth and getContentHeight.
 */
package com.valrivex.mycollagemaker.FancyText;

import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.collage_Abstract;

/**
 * PIP's name for the sticker base: its items give their size as content width and height.
 */
public abstract class fancy_Abstract extends collage_Abstract {
    public abstract int getContentWidth();

    public abstract int getContentHeight();

    /**
     * Every user of getWidth on such an item gets the content width, with nothing added or scaled.
     */
    @Override
    public int getWidth() {
        return getContentWidth();
    }

    @Override
    public int getHeight() {
        return getContentHeight();
    }
}
