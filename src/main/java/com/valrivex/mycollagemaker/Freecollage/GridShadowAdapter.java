/*
 * Grid adapter whose cells show drawable resources: each int in the array is a resource id set as
 * the background of a CardView. It reuses the color swatch cell layout and the same ViewHolder
 * recycling pattern, so only the background changes when a cell is reused.
 */
package com.valrivex.mycollagemaker.Freecollage;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valrivex.mycollagemaker.R;

public class GridShadowAdapter extends BaseAdapter {

    private Activity activity;
    private int [] bgItems;

    public GridShadowAdapter(Activity activity,int [] bgItems) {
        this.bgItems = bgItems;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return bgItems.length;
    }

    @Override
    public Integer getItem(int position) {
        // The int resource id is boxed to Integer to satisfy the Object return of the adapter
        // contract.
        return bgItems[position];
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
            view.card_view = (CardView) convertView.findViewById(R.id.card_view);

            // Bind the data to the ViewHolder object
            convertView.setTag(view);
        } else {
            // Get the ViewHolder back to get fast access to the data
            view = (ViewHolder) convertView.getTag();
        }

        // setBackgroundResource replaces the card's whole background with the drawable, so any
        // card color or rounding drawn by that background is lost.
        view.card_view.setBackgroundResource(bgItems[position]);
        return convertView;
    }

    public static class ViewHolder {
        public CardView card_view;
    }
}
