/*
 * Click listener for the font button of the text dialog. It marks that button active, hides the
 * keyboard and every other panel, and fills the font grid from the activity's fontPaths.
 */
package com.valrivex.mycollagemaker.CasCade.New;

import android.view.View;

import com.valrivex.mycollagemaker.CasCade.CasCade_Functionality_Activity;
import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.collage_FontGridAdapter;
import com.valrivex.mycollagemaker.R;

public class Cascade_FontClickListener implements View.OnClickListener {
    final CasCade_Functionality_Activity activity;

    public Cascade_FontClickListener(CasCade_Functionality_Activity activity) {
        this.activity=activity;
    }

    /**
     * Highlights fontButton and shows the font grid.
     */
    @Override
    public void onClick(View v) {
        // The active button gets a plain colour background and the other three get the shared
        // drawable; Cascade_KeyboardClickListener does the same with the roles swapped.
        activity.keyboardButton.setBackgroundResource(R.drawable.pcpe_file_asddd);
        activity.fontButton.setBackgroundResource(R.color.pcpe_back_paint_color);
        activity.alignButton.setBackgroundResource(R.drawable.pcpe_file_asddd);
        activity.doneButton.setBackgroundResource(R.drawable.pcpe_file_asddd);
        CasCade_Functionality_Activity.hideKeyboard(activity, activity.textEditText);
        // Only the font grid stays visible; the other panels are hidden.
        activity.fontGrid.setVisibility(View.VISIBLE);
        activity.colorGrid.setVisibility(View.GONE);
        activity.textGrid.setVisibility(View.GONE);
        activity.shapeGrid.setVisibility(View.GONE);
        activity.labelLayout.setVisibility(View.GONE);
        activity.borderLayout.setVisibility(View.GONE);

        // A new adapter over fontPaths is built and set on every click.
        activity.fontAdapter = new collage_FontGridAdapter(activity, R.layout.pcpe_act_file_28, activity.fontPaths,activity);
        activity.fontGrid.setAdapter(activity.fontAdapter);
    }
}
