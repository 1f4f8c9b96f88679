/*
 * Click handler attached to every item of the effect strip; it holds the strip rather than any
 * state of its own, so all items share the strip's selectedId and listener.
 */
package com.valrivex.mycollagemaker.PIP.New.Effect;

import android.view.View;

class pip_EffectClickListener implements View.OnClickListener {
    final collage_horizontalscrollView scrollView;

    pip_EffectClickListener(collage_horizontalscrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void onClick(View v) {
        // The id is stored before the callback so the listener sees the new selection.
        this.scrollView.selectedId = v.getId();
        this.scrollView.listener.onEffectSelected(this.scrollView.selectedId);
    }
}
