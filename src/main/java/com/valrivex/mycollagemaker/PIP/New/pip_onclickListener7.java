package com.valrivex.mycollagemaker.PIP.New;

import android.view.View;
import android.widget.ImageView;

class pip_onclickListener7 implements View.OnClickListener {
    final pip_Adapter adapter;
    private final ImageView imageView;

    pip_onclickListener7(pip_Adapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    public void onClick(View view) {
        // The view id is passed as the item position, so ids must equal positions.
        this.adapter.callback.onShadowChanged(this.imageView.getId());
    }
}
