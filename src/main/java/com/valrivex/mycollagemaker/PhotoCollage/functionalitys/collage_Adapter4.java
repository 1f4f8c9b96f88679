/*
 * Backs a grid with one cell per entry of the colors array. The first two cells show fixed
 * drawables and the rest fill with their color. Each cell's image view gets a click listener built
 * from this adapter and that view, and the view's id is set to the entry's color value.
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

public class collage_Adapter4 extends BaseAdapter {
    Context context;
    private int layoutMode;
    private int[] colors;
    collage_Inteface listener;

    public collage_Adapter4(Context context, int layoutMode, int[] colors, final collage_Inteface listener2) {
        this.context = context;
        this.listener = listener2;
        this.layoutMode = layoutMode;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        // The cell count is the length of colors, so every position in getView indexes colors
        // directly; a null array fails here.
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
        // A new cell is inflated on every call and convertView1 is never reused, which is why the
        // ViewHolder lint warning is suppressed.
        View convertView = LayoutInflater.from(this.context).inflate(R.layout.pcpe_act_file_31, parent, false);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.pcpe_img_grid);
        // Positions 0 and 1 also get colors[position] as their id, even though they show a
        // drawable rather than that color.
        imageView.setId(this.colors[position]);
        if (position == 0) {
            imageView.setImageResource(R.drawable.pcpe_txt_90);
        } else if (position == 1) {
            imageView.setImageResource(R.drawable.pcpe_txt_95);
        } else {
            imageView.setBackgroundColor(colors[position]);
        }
        imageView.setOnClickListener(new collage_onclickListener4(this, imageView));
        return convertView;
    }
}
