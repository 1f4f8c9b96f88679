/*
 * Declares a background hook taking a boolean and a completion hook.
 */
package com.valrivex.mycollagemaker.NewCollage.ideal.mylibs.asyntask;

public interface IDoBackGround {
	
	void onDoBackGround(boolean res);
	
	void onCompleted();

	
}
