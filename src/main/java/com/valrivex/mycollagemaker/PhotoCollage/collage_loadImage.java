/*
 * Static lookup tables of background choices: two arrays of fifty drawable ids each and one array
 * of colour strings. The class extends Application but defines no lifecycle code or methods.
 * Callers read the arrays by index.
 */
package com.valrivex.mycollagemaker.PhotoCollage;

import android.app.Application;

import com.valrivex.mycollagemaker.R;

public class collage_loadImage extends Application {

	/**
	 * Holds m_a_bg_01 to m_a_bg_50 in order, so index i refers to drawable number i+1. The field
	 * is public, static and not final, so any caller can replace the array or its entries.
	 */
	public static int backgroundIdsM[] = { R.drawable.m_a_bg_01,
			R.drawable.m_a_bg_02, R.drawable.m_a_bg_03, R.drawable.m_a_bg_04,
			R.drawable.m_a_bg_05, R.drawable.m_a_bg_06, R.drawable.m_a_bg_07,
			R.drawable.m_a_bg_08, R.drawable.m_a_bg_09, R.drawable.m_a_bg_10,
			R.drawable.m_a_bg_11, R.drawable.m_a_bg_12, R.drawable.m_a_bg_13,
			R.drawable.m_a_bg_14, R.drawable.m_a_bg_15, R.drawable.m_a_bg_16,
			R.drawable.m_a_bg_17, R.drawable.m_a_bg_18, R.drawable.m_a_bg_19,
			R.drawable.m_a_bg_20, R.drawable.m_a_bg_21, R.drawable.m_a_bg_22,
			R.drawable.m_a_bg_23, R.drawable.m_a_bg_24, R.drawable.m_a_bg_25,
			R.drawable.m_a_bg_26, R.drawable.m_a_bg_27, R.drawable.m_a_bg_28,
			R.drawable.m_a_bg_29, R.drawable.m_a_bg_30, R.drawable.m_a_bg_31,
			R.drawable.m_a_bg_32, R.drawable.m_a_bg_33, R.drawable.m_a_bg_34,
			R.drawable.m_a_bg_35, R.drawable.m_a_bg_36, R.drawable.m_a_bg_37,
			R.drawable.m_a_bg_38, R.drawable.m_a_bg_39, R.drawable.m_a_bg_40,
			R.drawable.m_a_bg_41, R.drawable.m_a_bg_42, R.drawable.m_a_bg_43,
			R.drawable.m_a_bg_44, R.drawable.m_a_bg_45, R.drawable.m_a_bg_46,
			R.drawable.m_a_bg_47, R.drawable.m_a_bg_48, R.drawable.m_a_bg_49,
			R.drawable.m_a_bg_50 };

	/**
	 * Holds a_bg_01 to a_bg_50 in the same order, so index 0 is a_bg_01 and index 49 is a_bg_50.
	 * The blank lines inside the initializer do not affect the order.
	 */
	public static int backgroundIdsA[] = { R.drawable.a_bg_01,
			R.drawable.a_bg_02, R.drawable.a_bg_03, R.drawable.a_bg_04,
			R.drawable.a_bg_05, R.drawable.a_bg_06, R.drawable.a_bg_07,
			R.drawable.a_bg_08, R.drawable.a_bg_09, R.drawable.a_bg_10,
			R.drawable.a_bg_11, R.drawable.a_bg_12,

			R.drawable.a_bg_13, R.drawable.a_bg_14,

			R.drawable.a_bg_15, R.drawable.a_bg_16,

			R.drawable.a_bg_17, R.drawable.a_bg_18,

			R.drawable.a_bg_19, R.drawable.a_bg_20,

			R.drawable.a_bg_21, R.drawable.a_bg_22,

			R.drawable.a_bg_23, R.drawable.a_bg_24,

			R.drawable.a_bg_25, R.drawable.a_bg_26,

			R.drawable.a_bg_27, R.drawable.a_bg_28,

			R.drawable.a_bg_29, R.drawable.a_bg_30,

			R.drawable.a_bg_31, R.drawable.a_bg_32,

			R.drawable.a_bg_33, R.drawable.a_bg_34,

			R.drawable.a_bg_35, R.drawable.a_bg_36,

			R.drawable.a_bg_37, R.drawable.a_bg_38,

			R.drawable.a_bg_39, R.drawable.a_bg_40,

			R.drawable.a_bg_41, R.drawable.a_bg_42,

			R.drawable.a_bg_43, R.drawable.a_bg_44,

			R.drawable.a_bg_45, R.drawable.a_bg_46,

			R.drawable.a_bg_47, R.drawable.a_bg_48,

			R.drawable.a_bg_49, R.drawable.a_bg_50 };

	

	/**
	 * Has 28 entries in "#RRGGBB" form, some in upper-case hex and some in lower-case;
	 * Color.parseColor accepts both. The reference is final, but the array's elements can still be
	 * changed.
	 */
	public static final String backgroundColors[] = { "#ffffff", "#000000",
			"#FF0000", "#00FFFF", "#0000FF", "#0000A0", "#ADD8E6", "#800080",
			"#FFFF00", "#00FF00", "#FF00FF", "#C0C0C0", "#808080", "#FFA500",
			"#A52A2A", "#800000", "#008000", "#808000", "#81c784", "#a5d6a7",
			"#2d5d66", "#0ba6d1", "#f43810", "#f4aa10", "#f209b8", "#4f1a00",
			"#a33f3b", "#05ab8b" };
}
