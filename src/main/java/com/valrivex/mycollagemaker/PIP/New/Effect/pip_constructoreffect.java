/*
 * Immutable bundle handed from the record to its worker thread; key goes to applyEffect together
 * with the effect, and footerView, when not null, is hidden once the thumbnail is shown.
 */
package com.valrivex.mycollagemaker.PIP.New.Effect;

import android.view.View;
import android.widget.ImageView;

/**
 * One queued thumbnail: the effect to render from the record's source and the view to show it in.
 */
class pip_constructoreffect {
    final pip_effectrecord record;
    final pip_enumEffect effect;
    final String key;
    final ImageView imageView;
    final View footerView;

    pip_constructoreffect(pip_effectrecord record, pip_enumEffect effect, String key, ImageView imageView, View footerView) {
        this.record = record;
        this.effect = effect;
        this.key = key;
        this.imageView = imageView;
        this.footerView = footerView;
    }
}
