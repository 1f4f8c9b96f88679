/*
 * Callback contract by which the background save reports its outcome back to the activity.
 */
package com.valrivex.mycollagemaker.PIP.New.Effect;

/**
 * Told by pip_applyEffect where the effect image was saved, or null when saving failed.
 */
public interface pip_SaveFinishedListener {
    void onSaveFinished(String savePath);
}
