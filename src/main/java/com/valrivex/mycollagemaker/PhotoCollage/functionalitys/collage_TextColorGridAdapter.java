/*
 * Builds one grid cell per entry of an int array. Each getView inflates a fresh cell and gives its
 * ImageView the entry as view id. The first two cells show fixed drawables and the rest paint the
 * entry as background colour. Each cell gets a click listener that passes that id on to the
 * collage_Inteface. In the colour cells, the same int is therefore both the id and the colour, so
 * a click reports the colour itself.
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
 * Grid adapter like collage_ColorGridAdapter, but with two fixed image cells at the front.
 */
public class collage_TextColorGridAdapter extends BaseAdapter {
    Context context;
    private int layoutMode;
    private int[] resourceIds;
    /**
     * Package-visible so that collage_TextColorGridClickListener can reach it through the adapter.
     */
    collage_Inteface listener;


    public collage_TextColorGridAdapter(Context context, int layoutMode, int[] resourceIds, final collage_Inteface listener2) {
        this.context = context;
        this.listener = listener2;
        this.layoutMode = layoutMode;
        this.resourceIds = resourceIds;
    }

    @Override
    public int getCount() {
        // The two image cells use up the first two array entries, so an array of n values gives 2
        // image cells and n - 2 colour cells.
        return this.resourceIds.length;
    }

    @Override
    public Object getItem(int position) {
        // The grid's own item lookups carry no data, because clicks are handled by each cell's
        // listener instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    @SuppressLint("ViewHolder")
    public View getView(int position, View convertView1, ViewGroup parent) {
        // A new view is inflated on every call and convertView1 is never reused, so no cell keeps
        // an id or background from an earlier position.
        View convertView = LayoutInflater.from(this.context).inflate(R.layout.pcpe_act_file_31, parent, false);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.pcpe_img_grid);
        // Every cell, including the two image cells, takes its array value as its view id.
        imageView.setId(this.resourceIds[position]);
        // Positions 0 and 1 show fixed drawables. From position 2 on, the array entry is applied
        // as a background color.
        if (position == 0) {
            imageView.setImageResource(R.drawable.pcpe_txt_90);
        } else if (position == 1) {
            imageView.setImageResource(R.drawable.pcpe_txt_95);
        } else {
            // For example, at position 2 the entry is both this view's id and its fill, so
            // clicking it reports the colour it shows.
            imageView.setBackgroundColor(resourceIds[position]);
        }
        // One listener per cell, bound to this imageView, so the id reported is the one set just
        // above.
        imageView.setOnClickListener(new collage_TextColorGridClickListener(this, imageView));
        return convertView;
    }
}
