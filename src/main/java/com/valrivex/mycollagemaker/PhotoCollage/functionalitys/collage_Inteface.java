package com.valrivex.mycollagemaker.PhotoCollage.functionalitys;

/**
 * Listener handed to the color and drawable grid adapters.
 */
public interface collage_Inteface {
    void onItemAdded(int i);

    void onItemChanged(Object obj);

    void onItemDeleted(int i);

    void onItemMoved(int i);

    void onItemRemoved(int i);

    void onItemSelected(int i);

    void onPositionChanged(int i);
}
