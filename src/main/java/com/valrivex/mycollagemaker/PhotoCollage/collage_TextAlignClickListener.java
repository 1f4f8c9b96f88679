/*
 * Align tab of the text dialog on Photo_Collage_Activity. alignMode in the activity records the
 * next step of the cycle; each click moves it one step, applies the matching gravity to the whole
 * textEditText and swaps the tab icon. The keyboard is left open or closed as it was.
 */
package com.valrivex.mycollagemaker.PhotoCollage;

import android.view.Gravity;
import android.view.View;

import com.valrivex.mycollagemaker.R;

class collage_TextAlignClickListener implements View.OnClickListener
{
	final Photo_Collage_Activity activity;

	collage_TextAlignClickListener(Photo_Collage_Activity photoCollageActivity)
	{
		activity = photoCollageActivity;
	}

	public void onClick(View view)
	{

		// All four option buttons are reset first, then alignButton gets the highlighted
		// background.
		activity.keyboardButton.setBackgroundResource(R.drawable.pcpe_file_asddd);
		activity.fontButton.setBackgroundResource(R.drawable.pcpe_file_asddd);
		activity.alignButton.setBackgroundResource(R.color.pcpe_back_paint_color);
		activity.doneButton.setBackgroundResource(R.drawable.pcpe_file_asddd);
		// Cycles mode 1 to 2 to 3 to 1, setting gravity LEFT, RIGHT and CENTER in turn. A mode outside 1-3
		// changes nothing except the backgrounds.
		if (activity.alignMode == 1)
		{

			// Example: alignMode 1 sets LEFT and stores 2, so the next click finds 2 and sets
			// RIGHT.
			activity.alignMode = 2;
			activity.textEditText.setGravity(Gravity.LEFT);
			activity.alignButton.setImageResource(R.drawable.pcpe_txt_91);
		}
		else if (activity.alignMode == 2)
		{

			activity.alignMode = 3;
			activity.textEditText.setGravity(Gravity.RIGHT);
			activity.alignButton.setImageResource(R.drawable.pcpe_txt_92);
		}
		else if (activity.alignMode == 3)
		{

			activity.alignMode = 1;
			activity.textEditText.setGravity(Gravity.CENTER);
			activity.alignButton.setImageResource(R.drawable.pcpe_txt_88);
		}
	}
}
