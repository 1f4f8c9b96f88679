/*
 * Click handler for a font cell of fancy_Adapter. It forwards the cell's tag, which is the font's
 * asset path, to the adapter's listener.
 */
package com.valrivex.mycollagemaker.FancyText;

import android.view.View;
import android.widget.TextView;

class fancy_fontClickListener implements View.OnClickListener {
    /**
     * The listener is read from the adapter at click time, not copied at construction.
     */
    final fancy_Adapter adapter;
    private final TextView textView;

    fancy_fontClickListener(fancy_Adapter adapter, TextView textView) {
        this.adapter = adapter;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        // Passes the text view's tag through as is, whatever the adapter stored there.
        adapter.listener.onTagSelected(this.textView.getTag());
    }
}
