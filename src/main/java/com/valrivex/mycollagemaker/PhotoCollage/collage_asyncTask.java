package com.valrivex.mycollagemaker.PhotoCollage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import com.valrivex.mycollagemaker.PhotoCollage.collage_varinitialization.collage_varinit;
import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.Select_Text_Image_Activity;
import com.valrivex.mycollagemaker.R;

/**
 * Background step for the text-photo screen: doInBackground calls finishIfComplete off the UI
 * thread, then onPostExecute applies the result to views on the UI thread.
 */
public class collage_asyncTask extends AsyncTask<Void, Void, Void> {

	Text_Photo_Activity textPhotoActivity;

	public collage_asyncTask(Text_Photo_Activity textPhotoActivity,
			Bitmap letterBitmap) {
		this.textPhotoActivity = textPhotoActivity;

	}

	protected void onPreExecute() {
		super.onPreExecute();
	};

	@Override
	protected Void doInBackground(Void... params) {
		textPhotoActivity.finishIfComplete();

		return null;
	}

	/**
	 * NewApi is suppressed because View.setBackground needs API 16 or later.
	 */
	@SuppressLint("NewApi")
	protected void onPostExecute(Void result) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				textPhotoActivity.letterBitmap.getWidth(),
				textPhotoActivity.letterBitmap.getHeight());
		// The mask layout is centred and sized exactly to the letter
		// bitmap.
		params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		textPhotoActivity.maskLayout.setLayoutParams(params);
		textPhotoActivity.findViewById(R.id.phfrmas)
				.setBackground(new BitmapDrawable(textPhotoActivity.letterBitmap));
		 // The picker opens only while no image has been chosen yet. Its request code 300 matches
		 // collage_ChangeImageClickListener.
		 if (collage_varinit.selectedBitmap == null) {
			 textPhotoActivity.startActivityForResult(new Intent(textPhotoActivity,
						Select_Text_Image_Activity.class), 300);
		}
		if (textPhotoActivity.progressDialog != null) {
			textPhotoActivity.progressDialog.dismiss();
		}
		// Re-enables the save buttons that collage_SaveClickListener disabled before starting this
		// task.
		textPhotoActivity.saveButtons.setClickable(true);
		super.onPostExecute(result);
	}

}
