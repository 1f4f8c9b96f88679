/*
 * Grid adapter that previews fonts: each cell shows the sample text "ABC" drawn in the typeface
 * loaded from the asset path at that position. Cells are recycled through a ViewHolder tag, and
 * every bind resets the background, text, size and typeface, so a reused cell never keeps the
 * previous font.
 */
package com.valrivex.mycollagemaker.Freecollage;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrivex.mycollagemaker.R;

public class GridFontAdapter extends BaseAdapter {

    private Activity activity;
    private String[]  font_styles;

    public GridFontAdapter(Activity activity,String[] font_styles) {
        this.font_styles = font_styles;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return font_styles.length;
    }

    @Override
    public String getItem(int position) {
        return font_styles[position];
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, so ids cannot tell cells apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Instantiate a LayoutInflater
        LayoutInflater inflator = activity.getLayoutInflater();
        ViewHolder view;

        if (convertView == null) {
            view = new ViewHolder();
            convertView = inflator.inflate(R.layout.font_gallery, null);
            // Locate the TextView in font_gallery.xml
            view.textView = (TextView) convertView.findViewById(R.id.font_TextView);

            // Bind the data to the ViewHolder object
            convertView.setTag(view);
        } else {
            // Get the ViewHolder back to get fast access to the data
            view = (ViewHolder) convertView.getTag();
        }

        // White background, sample text and size are set again on each bind because a recycled
        // view arrives with whatever the last binding left.
        view.textView.setBackgroundColor(Color.parseColor("#ffffff"));
        view.textView.setText("ABC");
        // The float overload takes scaled pixels (sp), so 30 follows the user's font scale.
        view.textView.setTextSize(30);
        // Each entry is a path under the app's assets, and a new Typeface is built on every bind;
        // a path that does not exist makes createFromAsset throw.
        view.textView.setTypeface(Typeface.createFromAsset(activity.getAssets(),font_styles[position]));
        return convertView;
    }

    public static class ViewHolder {
        public TextView textView;
    }
}
