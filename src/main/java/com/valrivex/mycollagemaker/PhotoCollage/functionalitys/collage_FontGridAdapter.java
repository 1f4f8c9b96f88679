/*
 * Turns an array of font asset paths into grid cells that each preview their font. getView loads
 * the typeface from the app's assets and wires up a click listener for each cell.
 */
package com.valrivex.mycollagemaker.PhotoCollage.functionalitys;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrivex.mycollagemaker.R;

/**
 * Font grid: one cell per asset path, a text in that font whose tag is the path. A click hands the
 * path to the listener's onFontSelected.
 */
public class collage_FontGridAdapter extends BaseAdapter {
    private Context context;
    private int layout;
    private String[] fontPaths;
    collage_Inteface listener;

    public collage_FontGridAdapter(Context context, int layout, String[] fontPaths, collage_Inteface listener) {
        this.context = context;
        this.layout = layout;
        this.fontPaths = fontPaths;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return fontPaths.length;
    }

    @Override
    public Object getItem(int position) {
        return fontPaths[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused as they are, so the typeface, tag and listener are all set
        // again below for the new position.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.pcpe_txt_font);
        // createFromAsset reads the font file on every getView call, and a path missing from the
        // assets makes it throw.
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), fontPaths[position]));
        textView.setTag(fontPaths[position]);
        // A new listener replaces the old one on each call, holding this TextView, whose tag now
        // matches this position.
        textView.setOnClickListener(new collage_FontGridClickListener(this, textView));
        return convertView;
    }
}
