/*
 * Keyboard tab of the text dialog. It marks this tab among the four and toggles the soft keyboard,
 * leaving every option panel as it is. toggleSoftInput opens a hidden keyboard and closes an open
 * one, so a second tap on this tab hides the keyboard again while the tab stays highlighted.
 */
package com.valrivex.mycollagemaker.PhotoCollage;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valrivex.mycollagemaker.R;

class collage_KeyboardClickListener implements View.OnClickListener
{
	final Photo_Collage_Activity activity;

	collage_KeyboardClickListener(Photo_Collage_Activity photoCollageActivity)
	{
		activity = photoCollageActivity;
	}

	public void onClick(View view)
	{

		// keyboardButton is highlighted and the other three are reset.
		activity.keyboardButton.setBackgroundResource(R.color.pcpe_back_paint_color);
		activity.fontButton.setBackgroundResource(R.drawable.pcpe_file_asddd);
		activity.alignButton.setBackgroundResource(R.drawable.pcpe_file_asddd);
		activity.doneButton.setBackgroundResource(R.drawable.pcpe_file_asddd);
		((InputMethodManager) activity.getSystemService(
				Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(
				InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

	}
}
