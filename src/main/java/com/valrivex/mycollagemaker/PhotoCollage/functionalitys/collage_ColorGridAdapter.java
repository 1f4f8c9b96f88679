/*
 * Builds a grid of color swatches from an int array. Each cell's ImageView takes its color value
 * as the view id and is painted with that color. A per-cell click listener then reports that id to
 * the collage_Inteface callback.
 */
package com.valrivex.mycollagemaker.PhotoCollage.functionalitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valrivex.mycollagemaker.R;

/**
 * Grid adapter over an array of color values. Each cell gets its value as its view id and its
 * click handler.
 */
public class collage_ColorGridAdapter extends BaseAdapter {
    Context context;
    private int layoutMode;
    private int[] colors;
    collage_Inteface listener;

    public collage_ColorGridAdapter(Context context, int layoutMode, int[] colors, final collage_Inteface listener2) {
        this.context = context;
        this.listener = listener2;
        this.layoutMode = layoutMode;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        return this.colors.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    @SuppressLint("ViewHolder")
    public View getView(int position, View convertView1, ViewGroup parent) {
        // A new cell is inflated on every call and convertView is never reused.
        View convertView = LayoutInflater.from(this.context).inflate(R.layout.pcpe_act_file_31, parent, false);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.pcpe_img_grid);
        // Because the color is the view id, two equal colors give two cells with the same id. A
        // click still reports the right value because each listener holds its own ImageView.
        imageView.setId(this.colors[position]);
        // Cell 0 shows a fixed image instead of a color, but colors[0] still becomes its id.
        if (position == 0) {
            imageView.setImageResource(R.drawable.pcpe_txt_95);
        } else {
            // setBackgroundColor reads the int as packed ARGB, so an entry with zero alpha, such
            // as 0x00FF0000, shows as transparent.
            imageView.setBackgroundColor(colors[position]);
        }
        imageView.setOnClickListener(new collage_ColorGridClickListener(this, imageView));
        return convertView;
    }
}
