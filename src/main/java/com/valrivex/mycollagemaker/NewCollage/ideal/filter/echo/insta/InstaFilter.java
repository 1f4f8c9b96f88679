/*
 * Builds each instance's fragment shader text by filling SHADER's %f slots from a ColorMatrix
 * array. It passes that, with NO_FILTER_VERTEX_SHADER, to the superclass.
 */
package com.valrivex.mycollagemaker.NewCollage.ideal.filter.echo.insta;

import android.graphics.ColorMatrix;

import com.valrivex.mycollagemaker.NewCollage.ideal.filter.echo.libs.GPUImageFilter;

import java.util.Locale;

/**
 * A colour look as a GPUImage filter: the fragment shader applies the RGB part of a ColorMatrix
 * to each pixel (rgb' = matrix * rgb + offset, offsets scaled from 0..255 to 0..1) and keeps alpha.
 */
public class InstaFilter extends GPUImageFilter {
    /**
     * The first nine %f slots take the 3 by 3 matrix and the last three the offsets; clamp keeps
     * each channel in 0..1.
     */
    private static final String SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    lowp mat3 m = mat3(%f, %f, %f, %f, %f, %f, %f, %f, %f);\n"
            + "    gl_FragColor = vec4(clamp(m * c.rgb + vec3(%f, %f, %f), 0.0, 1.0), c.a);\n"
            + "}";

    public InstaFilter(ColorMatrix colorMatrix) {
        super(NO_FILTER_VERTEX_SHADER, shader(colorMatrix.getArray()));
    }

    /** GLSL's mat3 takes its values column by column; ColorMatrix lists them row by row. */
    private static String shader(float[] a) {
        // In the 4 by 5 array, row r column c sits at 5r + c, so the offsets are a[4], a[9] and
        // a[14], and a brightness of 10 becomes 0.039216. Locale.US keeps the decimal point a dot,
        // as GLSL needs.
        return String.format(Locale.US, SHADER, a[0], a[5], a[10], a[1], a[6], a[11], a[2], a[7],
                a[12], a[4] / 255f, a[9] / 255f, a[14] / 255f);
    }
}
