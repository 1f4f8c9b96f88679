/*
 * Holds the fixed tables behind the cascade picker: two parallel arrays of drawable ids (35
 * full-size and 35 thumbnail entries) and 28 hex color strings. Cascade_imagesetView reads all
 * three and loops over bigImageIds' length while indexing smallImageIds, so the two id arrays must
 * stay the same length and in the same order. The color strings feed swatches built with
 * Color.parseColor.
 */
package com.valrivex.mycollagemaker.CasCade.New;

import com.valrivex.mycollagemaker.R;

public class Cascade_Imageinitialization {


    /**
     * Full-size resources, one per selectable entry; index i here pairs with index i in
     * smallImageIds, and that index becomes the view id of the matching thumbnail.
     */
    public static final int[] bigImageIds = new int[]{R.drawable.pcpe_img_131,
            R.drawable.pcpe_clg_big_1, R.drawable.pcpe_clg_big_02, R.drawable.pcpe_clg_big_03,
            R.drawable.pcpe_clg_big_04, R.drawable.pcpe_clg_big_05, R.drawable.pcpe_clg_big_06,
            R.drawable.pcpe_clg_big_07, R.drawable.pcpe_clg_big_08, R.drawable.pcpe_clg_big_09,
            R.drawable.pcpe_clg_big_10, R.drawable.pcpe_clg_big_11, R.drawable.pcpe_clg_big_12,
            R.drawable.pcpe_clg_big_13, R.drawable.pcpe_clg_big_14, R.drawable.pcpe_clg_big_15,
            R.drawable.pcpe_clg_big_16, R.drawable.pcpe_clg_big_17, R.drawable.pcpe_clg_big_18,
            R.drawable.pcpe_clg_big_19, R.drawable.pcpe_clg_big_20, R.drawable.pcpe_clg_big_21,
            R.drawable.pcpe_clg_big_22, R.drawable.pcpe_clg_big_23, R.drawable.pcpe_clg_big_24,
            R.drawable.pcpe_clg_big_25, R.drawable.pcpe_clg_big_26, R.drawable.pcpe_clg_big_27,
            R.drawable.pcpe_clg_big_28, R.drawable.pcpe_clg_big_29, R.drawable.pcpe_clg_big_30,
            R.drawable.pcpe_clg_big_31, R.drawable.pcpe_clg_big_32, R.drawable.pcpe_clg_big_33,
            R.drawable.pcpe_clg_big_34};


    /**
     * Thumbnails shown in the picker row; it must have exactly as many entries as bigImageIds, or
     * populateImages indexes past its end.
     */
    public static final int[] smallImageIds = new int[]{R.drawable.pcpe_img_128,
            R.drawable.s_pcpe_clg_big_1, R.drawable.s_pcpe_clg_big_02, R.drawable.s_pcpe_clg_big_03,
            R.drawable.s_pcpe_clg_big_04, R.drawable.s_pcpe_clg_big_05, R.drawable.s_pcpe_clg_big_06,
            R.drawable.s_pcpe_clg_big_07, R.drawable.s_pcpe_clg_big_08, R.drawable.s_pcpe_clg_big_09,
            R.drawable.s_pcpe_clg_big_10, R.drawable.s_pcpe_clg_big_11, R.drawable.s_pcpe_clg_big_12,
            R.drawable.s_pcpe_clg_big_13, R.drawable.s_pcpe_clg_big_14, R.drawable.s_pcpe_clg_big_15,
            R.drawable.s_pcpe_clg_big_16, R.drawable.s_pcpe_clg_big_17, R.drawable.s_pcpe_clg_big_18,
            R.drawable.s_pcpe_clg_big_19, R.drawable.s_pcpe_clg_big_20, R.drawable.s_pcpe_clg_big_21,
            R.drawable.s_pcpe_clg_big_22, R.drawable.s_pcpe_clg_big_23, R.drawable.s_pcpe_clg_big_24,
            R.drawable.s_pcpe_clg_big_25, R.drawable.s_pcpe_clg_big_26, R.drawable.s_pcpe_clg_big_27,
            R.drawable.s_pcpe_clg_big_28, R.drawable.s_pcpe_clg_big_29, R.drawable.s_pcpe_clg_big_30,
            R.drawable.s_pcpe_clg_big_31, R.drawable.s_pcpe_clg_big_32, R.drawable.s_pcpe_clg_big_33,
            R.drawable.s_pcpe_clg_big_34};


    /**
     * Each entry must be "#RRGGBB" style text that Color.parseColor accepts, since one malformed
     * value makes populateColors throw while building the swatch row.
     */
    public static final String[] colorValues = new String[]{"#ffffff", "#000000", "#FF0000",
            "#00FFFF", "#0000FF", "#0000A0", "#ADD8E6", "#800080", "#FFFF00",
            "#00FF00", "#FF00FF", "#C0C0C0", "#808080", "#FFA500", "#A52A2A", "#800000",
            "#008000", "#808000", "#81c784", "#a5d6a7", "#2d5d66", "#0ba6d1", "#f43810",
            "#f4aa10", "#f209b8", "#4f1a00", "#a33f3b", "#05ab8b"};

}
