/*
 * Contract driven by AsyncTaskLoader: background work, completion, and two cancellation hooks.
 */
package com.valrivex.mycollagemaker.NewCollage.ideal.mylibs.asyntask;

public interface IAsyncLoaderCallBack {
	void workToDo();
	void onComplete();
	void onCancelled();
	void onCancelled(boolean isCancelled);
}
