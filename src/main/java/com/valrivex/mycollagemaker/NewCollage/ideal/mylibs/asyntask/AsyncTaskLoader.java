/*
 * Runs each callback's workToDo in array order on the AsyncTask background thread. When the task
 * finishes, it calls onComplete on each callback; if the task is cancelled, it calls both cancel
 * hooks on each instead.
 */
package com.valrivex.mycollagemaker.NewCollage.ideal.mylibs.asyntask;

import android.os.AsyncTask;

public class AsyncTaskLoader extends AsyncTask<AsyncCallBack, Integer, Boolean> {

	// Empty until doInBackground runs, so a task cancelled before it starts tells no callback.
	AsyncCallBack[] _params = new AsyncCallBack[0];

	@Override
	protected Boolean doInBackground(AsyncCallBack... params) {
		// Saved before the loop, so a cancel during any workToDo still notifies every passed
		// callback, including those not yet run.
		_params = params;
		for (AsyncCallBack callback : params) {
			callback.workToDo();
		}
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		for (AsyncCallBack callback : _params) {
			callback.onComplete();
		}

	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		for (AsyncCallBack callback : _params) {
			callback.onCancelled();
		}
	}

	@Override
	protected void onCancelled(Boolean result) {
		super.onCancelled(result);
		for (AsyncCallBack callback : _params) {
			callback.onCancelled(result);
		}
	}

}
