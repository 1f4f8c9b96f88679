/*
 * Implements every loader callback method with an empty body and keeps the constructor's object in
 * a package-visible field.
 */
package com.valrivex.mycollagemaker.NewCollage.ideal.mylibs.asyntask;

public class AsyncCallBack implements IAsyncLoaderCallBack {

	Object object;

	public AsyncCallBack(Object object) {
		this.object = object;
	}

	@Override
	public void workToDo() {

	}

	@Override
	public void onComplete() {
	}

	@Override
	public void onCancelled() {
	}

	@Override
	public void onCancelled(boolean isCancelled) {
	}

}
