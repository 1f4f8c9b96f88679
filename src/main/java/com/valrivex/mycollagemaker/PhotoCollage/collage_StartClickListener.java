/*
 * Start button of collage_gallaryActivity; it holds no state of its own and passes the clicked
 * view unchanged to onGallery.
 */
package com.valrivex.mycollagemaker.PhotoCollage;

import android.view.View;

class collage_StartClickListener implements View.OnClickListener
{
	final collage_gallaryActivity activity;

	collage_StartClickListener(collage_gallaryActivity collageGallaryActivity)
	{
		activity = collageGallaryActivity;
	}

	/**
	 * Delegates to onGallery, which opens MainActivity and finishes this screen.
	 */
	public void onClick(View view)
	{

		activity.onGallery(view);
	}
}
