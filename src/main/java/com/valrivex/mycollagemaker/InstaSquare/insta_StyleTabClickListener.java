/*
 * Switches the text dialog to its font panel: fontButton takes the highlight, the keyboard is
 * hidden and styleGrid becomes the only visible panel of six. The grid is filled by a new
 * collage_FontGridAdapter over activity.fontPaths with layout pcpe_act_file_28. The adapter gets
 * the activity twice, as context and as its last argument, and is kept in activity.gridAdapter,
 * replacing any earlier one.
 */
package com.valrivex.mycollagemaker.InstaSquare;

import android.view.View;

import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.collage_FontGridAdapter;
import com.valrivex.mycollagemaker.R;

/**
 * Style tab. It highlights fontButton and shows only the style grid.
 */
class insta_StyleTabClickListener implements View.OnClickListener {
    final  Insta_Square_Activity1 activity;

    insta_StyleTabClickListener(Insta_Square_Activity1 insta_Square_Activity1) {
        this.activity = insta_Square_Activity1;
    }

    @Override
    public void onClick(View v) {
        activity.keyboardButton.setBackgroundResource(R.drawable.pcpe_file_asddd);
        activity.fontButton.setBackgroundResource(R.color.pcpe_back_paint_color);
        activity.alignButton.setBackgroundResource(R.drawable.pcpe_file_asddd);
        activity.doneButton.setBackgroundResource(R.drawable.pcpe_file_asddd);
        // The keyboard is hidden first so the grid is not covered.
        Insta_Square_Activity1.hideKeyboard(activity, activity.textEditText);


        // Every other panel is set GONE, not INVISIBLE, so styleGrid can take their space.
        activity.styleGrid.setVisibility(View.VISIBLE);
        activity.colorGrid.setVisibility(View.GONE);
        activity.textGrid.setVisibility(View.GONE);
        activity.itemGrid.setVisibility(View.GONE);
        activity.labelLayout.setVisibility(View.GONE);
        activity.borderLayout.setVisibility(View.GONE);
        // A new adapter is built on every click, so the grid always reflects the current fontPaths.
        activity.gridAdapter = new collage_FontGridAdapter(activity, R.layout.pcpe_act_file_28, activity.fontPaths, activity);
        activity.styleGrid.setAdapter(activity.gridAdapter);
    }
}
