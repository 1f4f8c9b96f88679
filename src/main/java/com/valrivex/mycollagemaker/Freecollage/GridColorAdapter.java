/*
 * Grid adapter that turns an array of color strings into swatch cells, one cell per string.
 * getView inflates the cell layout only when no recycled view is offered and keeps the CardView in
 * a ViewHolder tag, so a reused cell only has its color reset.
 */
package com.valrivex.mycollagemaker.Freecollage;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valrivex.mycollagemaker.R;

public class GridColorAdapter extends BaseAdapter {

    private Activity activity;
    private String[] colorCodes;

    public GridColorAdapter(Activity activity,String [] colorCodes) {
        this.colorCodes = colorCodes;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return colorCodes.length;
    }

    @Override
    public String getItem(int position) {
        return colorCodes[position];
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
            convertView = inflator.inflate(R.layout.color_grid_single, null);

            // Locate the CardView in color_grid_single.xml
            view.swatch = (CardView) convertView.findViewById(R.id.card_view);

            // Bind the data to the ViewHolder object
            convertView.setTag(view);
        } else {
            // Get the ViewHolder back to get fast access to the data
            view = (ViewHolder) convertView.getTag();
        }

        // Color.parseColor throws IllegalArgumentException when a string is not a color it can
        // read, for example "#ff0000" works but "red1" fails, so each entry must be a valid color
        // code.
        view.swatch.setBackgroundColor(Color.parseColor(colorCodes[position]));
        return convertView;
    }

    public static class ViewHolder {
        public CardView swatch;
    }
}
