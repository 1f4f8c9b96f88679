package com.valrivex.mycollagemaker.FancyText;

/**
 * Notifications for each kind of change made to an item.
 */
public interface fancy_interface {
    void onItemSelected(fancy_Abstract item);
    void onItemDragged(fancy_Abstract item);
    void onItemZoomed(fancy_Abstract item);
    void onItemRotated(fancy_Abstract item);
    void onItemDeleted(fancy_Abstract item);
    void onItemFlipped(fancy_Abstract item);
}
