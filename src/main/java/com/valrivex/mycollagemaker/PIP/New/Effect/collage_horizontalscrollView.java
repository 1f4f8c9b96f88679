/*
 * Builds a horizontal strip with one tappable item per effect, each a square thumbnail above a
 * name. Rendering of the real thumbnails is handed to pip_effectrecord.loadThumbnail, which fills
 * each ImageView later on its worker thread. A tap goes through pip_EffectClickListener, which
 * writes selectedId and then calls listener, so setOnItemLockedListener must be called before the
 * first tap.
 */
package com.valrivex.mycollagemaker.PIP.New.Effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The strip of effect thumbnails. Each item's id is its index in the effects array, and a tap
 * reports that index to the listener.
 */
public class collage_horizontalscrollView extends HorizontalScrollView {
    public int selectedId;
    public pip_EffectSelectedListener listener;

    public collage_horizontalscrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemLockedListener(pip_EffectSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Adds one item per effect: its thumbnail, first the plain preview and then the rendered one
     * from record, over its name from pip_loadEffect.effectNames. previews is not read.
     */
    public void initEffects(Context context, pip_effectrecord record, Bitmap preview, View footerView,
                            ArrayList<Bitmap> previews, Point screenSize, pip_enumEffect[] effects) {
        LinearLayout strip = new LinearLayout(context);
        // Each thumbnail is a square a fifth of the screen width across; a 1080 px wide screen
        // gives 216x216.
        int size = screenSize.x / 5;
        for (int i = 0; i < effects.length; i++) {
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            item.setId(i);
            item.setOnClickListener(new pip_EffectClickListener(this));
            ImageView thumbnail = new ImageView(context);
            thumbnail.setImageBitmap(preview);
            item.addView(thumbnail, new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(context);
            // effectNames is indexed in step with effects, so it must have at least effects.length
            // entries.
            name.setText(pip_loadEffect.effectNames[i]);
            item.addView(name);
            strip.addView(item);
            // footerView travels with the queued task so the worker can hide it once this
            // thumbnail is shown.
            record.loadThumbnail(effects[i], String.valueOf(i), context, thumbnail, footerView);
        }
        // The strip is added once it is filled, as the single child a HorizontalScrollView allows.
        addView(strip);
    }
}
