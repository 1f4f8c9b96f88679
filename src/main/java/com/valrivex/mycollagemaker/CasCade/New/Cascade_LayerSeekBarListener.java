/*
 * Seek bar listener that sets how many cascade layers appear around the sharp photo and how large
 * each one is. onProgressChanged only copies progress into the activity's layerCount.
 * onStopTrackingTouch reads that count, shows the first layerCount layers and sizes every shown
 * view as a square fraction of screenWidth. The activity also calls onStopTrackingTouch directly
 * in onCreate for the first layout, so that method must not depend on a real touch and needs
 * screenWidth already set.
 */
package com.valrivex.mycollagemaker.CasCade.New;

import android.view.View;
import android.widget.SeekBar;

import com.valrivex.mycollagemaker.CasCade.CasCade_Functionality_Activity;

/**
 * Progress picks how many cascade layers show, from 0 to 4. The layout changes only when the user
 * releases the bar, and any other value changes nothing.
 */
public class Cascade_LayerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * The activity whose layerCount, screenWidth, layer views and params fields this listener
     * reads and writes.
     */
    final CasCade_Functionality_Activity activity;


    public Cascade_LayerSeekBarListener(CasCade_Functionality_Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // With n layers shown, layer sizes step evenly from the full screen width down to half, by
        // 50/(n+1) percent each. precollageView and cascadingLayout always take half. Hidden
        // layers keep their earlier layout params.
        if (activity.layerCount == 0) {
            // Every branch sets all four visibilities, so moving down from 4 layers hides the
            // extra layers again.
            activity.cascadeImage1.setVisibility(View.GONE);
            activity.cascadeImage2.setVisibility(View.GONE);
            activity.cascadeImage3.setVisibility(View.GONE);
            activity.cascadeImage4.setVisibility(View.GONE);
            activity.precollageView.setVisibility(View.VISIBLE);
            // getLayoutParams returns the view's own params object, so the fields written below
            // change that view, and the activity field keeps a reference to the same object.
            activity.precollageParams = activity.precollageView.getLayoutParams();
            // At screenWidth 1080 this is 540. Integer division drops any remainder.
            activity.precollageParams.height = activity.screenWidth * 50 / 100;
            activity.precollageParams.width = activity.screenWidth * 50 / 100;
            activity.cascadingParams = activity.cascadingLayout.getLayoutParams();
            activity.cascadingParams.height = activity.screenWidth * 50 / 100;
            activity.cascadingParams.width = activity.screenWidth * 50 / 100;
        } else if (activity.layerCount == 1) {
            // In every branch layer 1 is the outermost and largest, and higher-numbered layers are
            // smaller.
            activity.cascadeImage1.setVisibility(View.VISIBLE);
            activity.cascadeImage2.setVisibility(View.GONE);
            activity.cascadeImage3.setVisibility(View.GONE);
            activity.cascadeImage4.setVisibility(View.GONE);
            activity.precollageView.setVisibility(View.VISIBLE);

            // One layer sits midway at 75%, which is 810 at width 1080.
            activity.cascadeParams1 = activity.cascadeImage1.getLayoutParams();
            // Multiplying before dividing keeps the pixels: 1080 * 75 = 81000, then 81000 / 100 =
            // 810, whereas 75 / 100 first would be 0 in int arithmetic.
            activity.cascadeParams1.height = (activity.screenWidth * 75 / 100);
            activity.cascadeParams1.width = (activity.screenWidth * 75 / 100);
            activity.precollageParams = activity.precollageView.getLayoutParams();
            activity.precollageParams.height = (activity.screenWidth * 50 / 100);
            activity.precollageParams.width = (activity.screenWidth * 50 / 100);
            activity.cascadingParams = activity.cascadingLayout.getLayoutParams();
            activity.cascadingParams.height = (activity.screenWidth * 50 / 100);
            activity.cascadingParams.width = (activity.screenWidth * 50 / 100);

        } else if (activity.layerCount == 2) {

            activity.cascadeImage1.setVisibility(View.VISIBLE);
            activity.cascadeImage2.setVisibility(View.VISIBLE);
            activity.cascadeImage3.setVisibility(View.GONE);
            activity.cascadeImage4.setVisibility(View.GONE);
            activity.precollageView.setVisibility(View.VISIBLE);

            // Thirds of the 50% range: 83.33% and 66.66% give 899 and 719 at width 1080, since the
            // int cast truncates.
            activity.cascadeParams1 = activity.cascadeImage1.getLayoutParams();
            // The double literal makes this floating point. At width 1440 the two layers come to
            // 1199 and 959, one pixel under an exact five sixths and two thirds (1200 and 960),
            // because the decimals are cut short and the cast truncates.
            activity.cascadeParams1.height = (int) (activity.screenWidth * 83.33 / 100);
            activity.cascadeParams1.width = (int) (activity.screenWidth * 83.33/100);
            activity.cascadeParams2 = activity.cascadeImage2.getLayoutParams();
            activity.cascadeParams2.height = (int) (activity.screenWidth * 66.66/100);
            activity.cascadeParams2.width = (int) (activity.screenWidth * 66.66/100);
            activity.precollageParams = activity.precollageView.getLayoutParams();
            activity.precollageParams.height = (activity.screenWidth * 50 / 100);
            activity.precollageParams.width = (activity.screenWidth * 50 / 100);
            activity.cascadingParams = activity.cascadingLayout.getLayoutParams();
            activity.cascadingParams.height = (activity.screenWidth * 50 / 100);
            activity.cascadingParams.width = (activity.screenWidth * 50 / 100);

        } else if (activity.layerCount == 3) {
            activity.cascadeImage1.setVisibility(View.VISIBLE);
            activity.cascadeImage2.setVisibility(View.VISIBLE);
            activity.cascadeImage3.setVisibility(View.VISIBLE);
            activity.cascadeImage4.setVisibility(View.GONE);
            activity.precollageView.setVisibility(View.VISIBLE);

            // Steps of 12.5% give 945, 810 and 675 at width 1080.
            activity.cascadeParams1 = activity.cascadeImage1.getLayoutParams();
            // 87.5 and 62.5 are exact in binary, so any loss comes only from the cast: width 1081
            // gives 1081 * 87.5 / 100 = 945.875, cut to 945.
            activity.cascadeParams1.height = (int) (activity.screenWidth * 87.5/100);
            activity.cascadeParams1.width = (int) (activity.screenWidth * 87.5/100);
            activity.cascadeParams2 = activity.cascadeImage2.getLayoutParams();
            // Pure int arithmetic here, which also truncates: 1081 * 75 / 100 = 81075 / 100 = 810.
            activity.cascadeParams2.height = (activity.screenWidth * 75 / 100);
            activity.cascadeParams2.width = (activity.screenWidth * 75 / 100);
            activity.cascadeParams3 = activity.cascadeImage3.getLayoutParams();
            activity.cascadeParams3.height = (int) (activity.screenWidth * 62.5/100);
            activity.cascadeParams3.width = (int) (activity.screenWidth * 62.5/100);
            activity.precollageParams = activity.precollageView.getLayoutParams();
            activity.precollageParams.height = (activity.screenWidth * 50 / 100);
            activity.precollageParams.width = (activity.screenWidth * 50 / 100);
            activity.cascadingParams = activity.cascadingLayout.getLayoutParams();
            activity.cascadingParams.height = (activity.screenWidth * 50 / 100);
            activity.cascadingParams.width = (activity.screenWidth * 50 / 100);

        } else if (activity.layerCount == 4) {

            // The starting layout: onCreate's direct call lands in this branch because layerCount
            // starts at 4.
            activity.cascadeImage1.setVisibility(View.VISIBLE);
            activity.cascadeImage2.setVisibility(View.VISIBLE);
            activity.cascadeImage3.setVisibility(View.VISIBLE);
            activity.cascadeImage4.setVisibility(View.VISIBLE);
            activity.precollageView.setVisibility(View.VISIBLE);

            // Steps of 10% give 972, 864, 756 and 648 at width 1080.
            activity.cascadeParams1 = activity.cascadeImage1.getLayoutParams();
            // At width 1440 the four layers are 1296, 1152, 1008 and 864, with the sharp photo at
            // 720. The int products stay far below overflow for any real screen width.
            activity.cascadeParams1.height = (activity.screenWidth * 90 / 100);
            activity.cascadeParams1.width = (activity.screenWidth * 90 / 100);
            activity.cascadeParams2 = activity.cascadeImage2.getLayoutParams();
            activity.cascadeParams2.height = (activity.screenWidth * 80 / 100);
            activity.cascadeParams2.width = (activity.screenWidth * 80 / 100);
            activity.cascadeParams3 = activity.cascadeImage3.getLayoutParams();
            activity.cascadeParams3.height = (activity.screenWidth * 70 / 100);
            activity.cascadeParams3.width = (activity.screenWidth * 70 / 100);
            activity.cascadeParams4 = activity.cascadeImage4.getLayoutParams();
            activity.cascadeParams4.height = (activity.screenWidth * 60 / 100);
            activity.cascadeParams4.width = (activity.screenWidth * 60 / 100);
            activity.precollageParams = activity.precollageView.getLayoutParams();
            activity.precollageParams.height = (activity.screenWidth * 50 / 100);
            activity.precollageParams.width = (activity.screenWidth * 50 / 100);
            activity.cascadingParams = activity.cascadingLayout.getLayoutParams();
            activity.cascadingParams.height = (activity.screenWidth * 50 / 100);
            activity.cascadingParams.width = (activity.screenWidth * 50 / 100);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        // Runs on every change, user or not, but the layout follows only at the next
        // onStopTrackingTouch, so a setProgress from code alone changes layerCount without moving
        // any view.
        activity.layerCount = i;
    }
}
