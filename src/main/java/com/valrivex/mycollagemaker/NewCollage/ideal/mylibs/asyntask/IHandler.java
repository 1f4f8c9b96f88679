/*
 * Declares a single no-argument doWork method for one unit of work.
 */
package com.valrivex.mycollagemaker.NewCollage.ideal.mylibs.asyntask;

public interface IHandler {

	void doWork();
}
