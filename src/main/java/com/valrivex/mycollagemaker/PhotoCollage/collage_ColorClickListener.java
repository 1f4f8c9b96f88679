/*
 * Reports the color tile chosen by a tap. The tile's ImageView id indexes
 * collage_setImage.colorCodes, and that string, parsed into an int color, goes to onColorSelected.
 */
package com.valrivex.mycollagemaker.PhotoCollage;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.collage_Inteface;

class collage_ColorClickListener implements android.view.View.OnClickListener
{

	private final collage_Inteface colorCallback;
	private final ImageView imageView1;
	

	collage_ColorClickListener(collage_Inteface listener, ImageView imageView1)
	{
		this.colorCallback = listener;
		this.imageView1 = imageView1;
	}

	/**
	 * Color.parseColor accepts #RRGGBB or #AARRGGBB and throws IllegalArgumentException otherwise.
	 * For example, "#FF0000" becomes 0xFFFF0000.
	 */
	public void onClick(View view)
	{
		// The id of imageView1, not of the clicked view, is the index. Ids must therefore lie
		// within 0 to colorCodes.length-1, or this throws ArrayIndexOutOfBoundsException.
		colorCallback.onColorSelected(Color.parseColor(collage_setImage.colorCodes[imageView1.getId()]));
	}
}
