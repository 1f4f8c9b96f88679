/*
 * Loads a native library when the class is first used and declares two static native methods that
 * fill an int array from a byte array.
 */
package com.valrivex.mycollagemaker.NewCollage.ideal.filter.echo.libs;

public class GPUImageNativeLibrary {

	static {
		System.loadLibrary("libs-ideal");
	}

	public static native void YUVtoARBG(byte[] yuv, int width, int height, int[] out);
	
	public static native void YUVtoRBGA(byte[] yuv, int width, int height, int[] out);
}
