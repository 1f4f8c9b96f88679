/*
 * Called by LineColorPicker on finger lift with the chosen cell's colour int.
 */
package com.valrivex.mycollagemaker.NewCollage.colorpick;

/**
 * Told the colour a LineColorPicker cell was tapped for.
 */
public interface OnColorChangedListener {
    void onColorChanged(int c);
}
