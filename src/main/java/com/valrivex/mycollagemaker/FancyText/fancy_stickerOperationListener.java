/*
 * Callbacks for sticker events, one method per event, each given the item concerned. FancyText's
 * StickerView calls them.
 */
package com.valrivex.mycollagemaker.FancyText;

/**
 * Notifications for each kind of change made to an item.
 */
public interface fancy_stickerOperationListener {
    void onItemSelected(fancy_Abstract item);
    void onItemDeleted(fancy_Abstract item);
    void onItemDragFinished(fancy_Abstract item);
    void onItemZoomFinished(fancy_Abstract item);
    void onItemFlipped(fancy_Abstract item);
    void onItemDoubleTapped(fancy_Abstract item);
}
