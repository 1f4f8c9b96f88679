/*
 * Callback contract between the effect strip and whatever applies the chosen effect.
 */
package com.valrivex.mycollagemaker.PIP.New.Effect;

/**
 * Told by the effect strip which effect was tapped; the id is the effect's index in
 * pip_loadEffect.effects.
 */
public interface pip_EffectSelectedListener {
    void onEffectSelected(int effectId);
}
