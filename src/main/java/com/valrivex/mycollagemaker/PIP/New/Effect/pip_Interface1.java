package com.valrivex.mycollagemaker.PIP.New.Effect;

/**
 * Told by pip_applyEffect where the effect image was saved, or null when saving failed.
 */
public interface pip_Interface1 {
    void onSaveFinished(String savePath);
}
