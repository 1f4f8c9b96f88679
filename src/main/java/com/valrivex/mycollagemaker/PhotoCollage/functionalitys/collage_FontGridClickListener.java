/*
 * Per-cell click handler for the font grid: it forwards the tag of the captured TextView, which
 * the adapter set to that cell's font asset path, to onFontSelected.
 */
package com.valrivex.mycollagemaker.PhotoCollage.functionalitys;

import android.view.View;
import android.widget.TextView;

/**
 * The listener receives the tag of the text view captured at construction, not anything from the
 * clicked view.
 */
class collage_FontGridClickListener implements View.OnClickListener {
    private final TextView textView;
    final collage_FontGridAdapter adapter;

    collage_FontGridClickListener(collage_FontGridAdapter adapter1, TextView textview) {
        super();
        adapter = adapter1;
        textView = textview;
    }

    @Override
    public void onClick(View element) {
        adapter.listener.onFontSelected(textView.getTag());
    }
}
