// Stand-in for GPUImage's GPUImageFilter, a renderer's shader program: no OpenGL runs here, so a
// filter only keeps the shaders it is made of and onInit does nothing.
package com.valrivex.mycollagemaker.NewCollage.ideal.filter.echo.libs;

public class GPUImageFilter {
    public static final String NO_FILTER_VERTEX_SHADER = ""
            + "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main() {\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "}";

    protected final String mVertexShader;
    protected final String mFragmentShader;

    public GPUImageFilter() {
        // The fragment shader is null here, whereas GPUImage passes its pass-through fragment
        // shader.
        this(NO_FILTER_VERTEX_SHADER, null);
    }

    public GPUImageFilter(String vertexShader, String fragmentShader) {
        mVertexShader = vertexShader;
        mFragmentShader = fragmentShader;
    }

    public void onInit() {
    }
}
