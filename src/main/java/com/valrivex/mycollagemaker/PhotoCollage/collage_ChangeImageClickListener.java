/*
 * Opens Select_Text_Image_Activity for a result when the change-image control is tapped, so a new
 * image can be picked for Text_Photo_Activity.
 */
package com.valrivex.mycollagemaker.PhotoCollage;

import android.content.Intent;
import android.view.View;

import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.Select_Text_Image_Activity;

class collage_ChangeImageClickListener implements View.OnClickListener
{
	final Text_Photo_Activity activity;

	collage_ChangeImageClickListener(Text_Photo_Activity textPhotoActivity)
	{
		activity = textPhotoActivity;
	}

	/**
	 * The result comes back to the activity's onActivityResult with request code 300.
	 */
	public void onClick(View view)
	{

		// Request code 300 is the same one collage_asyncTask uses, so both launches return through
		// the same onActivityResult branch.
		activity.startActivityForResult( (new Intent(activity,
				Select_Text_Image_Activity.class)), 300);
	}
}
