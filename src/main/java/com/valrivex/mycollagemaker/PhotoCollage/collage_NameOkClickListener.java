/*
 * Checks the word typed in the name dialog and starts the text photo of Text_Photo_Activity. A
 * rejected word only raises a toast, and the dialog stays open for another try. An accepted word
 * closes the dialog, binds the result views and loads two copies of the base bitmap. Only then
 * does it hand control to advanceToNextLetter, so all of those fields are set before that call.
 */
package com.valrivex.mycollagemaker.PhotoCollage;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrivex.mycollagemaker.R;

class collage_NameOkClickListener implements View.OnClickListener
{
	final Text_Photo_Activity activity;
	private final EditText nameEditText;

	collage_NameOkClickListener(Text_Photo_Activity textPhotoActivity, EditText editText)
	{
		activity = textPhotoActivity;
		nameEditText = editText;
	}

	public void onClick(View view)
	{

		// inputText is overwritten before any check, so a rejected entry still replaces the
		// previous word.
		collage_TextPhotoResult.inputText = nameEditText.getText().toString();
		// The empty check must come first. Otherwise substring(length-1) below would receive -1.
		if (collage_TextPhotoResult.inputText.length() == 0)
		{
			Toast toast = Toast.makeText(activity, "Please enter text ",
					Toast.LENGTH_LONG);
			toast.show();
		}
		else if (collage_TextPhotoResult.inputText.substring(
				collage_TextPhotoResult.inputText.length() - 1).equalsIgnoreCase(" "))
		{
			// Reached with, for example, "ANNA ", which ends in a space, while "ANNA" passes; a
			// leading or inner space is not checked here.
			Toast toast = Toast.makeText(activity, "Last space not allow",
					Toast.LENGTH_LONG);
			toast.show();
		}
		else
		{

			// The dialog is dismissed only on this branch, which is what keeps it open after
			// either toast.
			activity.dialog.dismiss();
			// position is reset to 0 before advanceToNextLetter starts from the first letter.
			activity.position = 0;
			// These views are looked up only here, so the activity's fields stay null until valid
			// text is confirmed.
			activity.saveButtons = (LinearLayout) activity
					.findViewById(R.id.savbuttontexts);
			activity.changeImageLayout = (LinearLayout) activity
					.findViewById(R.id.pcpe_change_image);
			activity.maskImageView = (collage_customeImageview) activity
					.findViewById(R.id.pcpe_mask);
			activity.textView = (TextView) activity.findViewById(R.id.pcpe_txt_show);
			activity.maskLayout = (RelativeLayout) activity
					.findViewById(R.id.pcpe_img_mask);
			// trimToLastWord runs after validation. The text is shown in upper case, while
			// inputText keeps its trimmed original case.
			collage_TextPhotoResult.inputText = Text_Photo_Activity
					.trimToLastWord(collage_TextPhotoResult.inputText);
			activity.textView.setText((collage_TextPhotoResult.inputText).toUpperCase());
			activity.prepareImageFile();
			// textImage and textMask decode the same resource as two separate bitmaps.
			activity.textImage = BitmapFactory.decodeResource(
					activity.getResources(), R.drawable.pcpe_img_154226555);
			activity.textMask = BitmapFactory.decodeResource(
					activity.getResources(), R.drawable.pcpe_img_154226555);
			activity.advanceToNextLetter();

		}

	}
}
