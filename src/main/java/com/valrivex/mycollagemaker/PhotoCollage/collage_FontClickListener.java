/*
 * Font tab of the text dialog on Photo_Collage_Activity. It changes only shared fields of the
 * activity: it marks this tab, closes the keyboard and puts the font grid in the option area. The
 * keyboard, align and done listeners repeat the same four background calls, so a new tab must
 * reset all the others in the same way.
 */
package com.valrivex.mycollagemaker.PhotoCollage;

import android.view.View;

import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.collage_FontGridAdapter;
import com.valrivex.mycollagemaker.R;

class collage_FontClickListener implements View.OnClickListener
{
	final Photo_Collage_Activity activity;

	collage_FontClickListener(Photo_Collage_Activity photoCollageActivity)
	{
		activity = photoCollageActivity;
	}

	public void onClick(View view)
	{

		// fontButton is highlighted and the other three are reset.
		activity.keyboardButton.setBackgroundResource(R.drawable.pcpe_file_asddd);
		activity.fontButton
				.setBackgroundResource(R.color.pcpe_back_paint_color);
		activity.alignButton.setBackgroundResource(R.drawable.pcpe_file_asddd);
		activity.doneButton.setBackgroundResource(R.drawable.pcpe_file_asddd);
		// The keyboard is hidden, then only the font grid is left visible.
		Photo_Collage_Activity.hideKeyboard(activity, activity.textEditText);
		// Six panels share the option area, and GONE rather than INVISIBLE lets fontGrid take the
		// freed space.
		activity.fontGrid.setVisibility(View.VISIBLE);
		activity.colorGrid.setVisibility(View.GONE);
		activity.textGrid.setVisibility(View.GONE);
		activity.gridThree.setVisibility(View.GONE);
		activity.labelLayout.setVisibility(View.GONE);
		activity.borderLayout.setVisibility(View.GONE);

		// A new adapter is built on every click from the current fontPaths.
		activity.adapter = new collage_FontGridAdapter(activity,
				R.layout.pcpe_act_file_28, activity.fontPaths, activity);
		activity.fontGrid.setAdapter(activity.adapter);

	}
}
