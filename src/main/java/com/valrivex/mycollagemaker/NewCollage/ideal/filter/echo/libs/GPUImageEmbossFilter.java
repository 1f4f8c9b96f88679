package com.valrivex.mycollagemaker.NewCollage.ideal.filter.echo.libs;

/**
 * Emboss as a 3x3 convolution whose weights scale with intensity.
 */
public class GPUImageEmbossFilter extends GPUImage3x3ConvolutionFilter {

	private float mIntensity;

	public GPUImageEmbossFilter() {
		this(1.0f);
	}

	public GPUImageEmbossFilter(float intensity) {
		super();
		mIntensity = intensity;
	}

	@Override
	public void onInit() {
		super.onInit();
		// Builds the kernel only after base init, so the constructor's intensity takes effect.
		setIntensity(mIntensity);
	}

	/**
	 * Sets the intensity of the effect, with 1.0 as the normal level
	 */
	public void setIntensity(float intensity) {
		mIntensity = intensity;

		// Weights always sum to 1, so flat areas keep their brightness. At 1.0: -2,-1,0 / -1,1,1 /
		// 0,1,2. At 0 it leaves the image unchanged.
		setConvolutionKernel(new float[] { 
				-2.0f * intensity, -intensity, 0.0f, 
				-intensity, 1.0f, intensity, 
				0.0f, intensity, 2.0f * intensity });
	}

	/** The strength of the emboss, with 1.0 as normal */
	public float getIntensity() {
		return mIntensity;
	}
}
