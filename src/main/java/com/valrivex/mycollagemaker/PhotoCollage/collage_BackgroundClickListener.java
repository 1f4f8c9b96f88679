/*
 * Reports the background tile chosen by a tap. The tile's ImageView id indexes
 * collage_setImage.backgroundIds, and the value found there goes to the callback's
 * onBackgroundSelected.
 */
package com.valrivex.mycollagemaker.PhotoCollage;

import android.view.View;
import android.widget.ImageView;

import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.collage_Inteface;

class collage_BackgroundClickListener implements android.view.View.OnClickListener
{

	private final collage_Inteface backgroundCallback;
	/**
	 * Its id is read at click time, so a setId after construction changes which entry is chosen.
	 */
	private final ImageView imageView1;

	

	collage_BackgroundClickListener(collage_Inteface listener, ImageView imageView1)
	{
		this.backgroundCallback = listener;
		this.imageView1 = imageView1;
		
	}

	public void onClick(View view)
	{
		// Indexes collage_setImage.backgroundIds by imageView1's id. That id must be a valid index
		// into the array.
		backgroundCallback.onBackgroundSelected(collage_setImage.backgroundIds[imageView1.getId()]);
	}
}
