package com.valrivex.mycollagemaker.PIP.New;

import android.view.View;
import android.widget.ImageView;

class pip_onclickListener8 implements View.OnClickListener {
    final pip_Adapter1 adapter;
    private final ImageView imageView;

    pip_onclickListener8(pip_Adapter1 adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    public void onClick(View view) {
        // The view id is passed as the item position, so ids must equal positions.
        this.adapter.callback.onOutlineChanged(this.imageView.getId());
    }
}
