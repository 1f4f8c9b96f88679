/*
 * Cancel on the name dialog of Text_Photo_Activity leaves the whole screen, so no letter work
 * starts.
 */
package com.valrivex.mycollagemaker.PhotoCollage;

import android.view.View;

class collage_NameCancelClickListener implements View.OnClickListener
{
	final Text_Photo_Activity activity;

	collage_NameCancelClickListener(Text_Photo_Activity textPhotoActivity)
	{
		activity = textPhotoActivity;
	}

	public void onClick(View view)
	{

		// The dialog is dismissed before finish so its window is not leaked with the activity.
		activity.dialog.dismiss();
		activity.finish();
	}
}
