// Stand-in for GPUImage's GPUImage3x3ConvolutionFilter: no OpenGL runs here, so the filter only
// keeps the kernel it is given.
package com.valrivex.mycollagemaker.NewCollage.ideal.filter.echo.libs;

public class GPUImage3x3ConvolutionFilter extends GPUImageFilter {
    protected float[] mConvolutionKernel;

    public void setConvolutionKernel(float[] convolutionKernel) {
        mConvolutionKernel = convolutionKernel;
    }
}
