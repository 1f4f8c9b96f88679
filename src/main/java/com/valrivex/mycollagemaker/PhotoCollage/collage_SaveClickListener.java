/*
 * Starts saving the text photo. The screen is locked behind a progress dialog, and the masked
 * bitmap is built from the captured mask layout and letterBitmap. That bitmap is stored in
 * collage_varinit.maskedImage and handed to collage_asyncTask. Any exception during these steps
 * ends in the catch, which releases the lock and asks the user to retry.
 */
package com.valrivex.mycollagemaker.PhotoCollage;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.valrivex.mycollagemaker.PhotoCollage.collage_varinitialization.collage_varinit;

class collage_SaveClickListener implements View.OnClickListener
{
	final Text_Photo_Activity activity;

	collage_SaveClickListener(Text_Photo_Activity textPhotoActivity)
	{
		activity = textPhotoActivity;
	}

	public void onClick(View view)
	{

		try
		{
			// The dialog is not cancelable, and the save buttons stay disabled until
			// collage_asyncTask.onPostExecute dismisses it and re-enables them. This prevents a
			// second save while one is running.
			activity.progressDialog = new ProgressDialog(activity, ProgressDialog.THEME_HOLO_DARK);
			activity.progressDialog.setTitle(("Please Wait"));
			activity.progressDialog.setMessage(("Create Name Behind Photo..."));
			activity.progressDialog.setIndeterminate(false);
			activity.progressDialog.setCancelable(false);
			activity.progressDialog.show();
			activity.saveButtons.setClickable(false);
			// The masked bitmap is built on the UI thread before the task starts.
			collage_varinit.maskedImage = activity.subtractBitmap(
					activity.captureMaskLayout(), activity.letterBitmap);
			new collage_asyncTask(activity, collage_varinit.maskedImage).execute(new Void[0]);
		}
		catch (Exception ex)
		{
			// The task never started, so its onPostExecute will not undo the lock: undo it here.
			if (activity.progressDialog != null)
			{
				// progressDialog is still null if the first line threw during the very first save,
				// which is why it is checked before dismiss.
				activity.progressDialog.dismiss();
			}
			activity.saveButtons.setClickable(true);
			Toast.makeText(activity, "Something Wrong Please Try Again !!!", Toast.LENGTH_LONG).show();
		}

	}
}
