/*
 * Adds vector helpers to PointF: scaling a point to unit length, and the signed angle in degrees
 * from one direction to another.
 */
package com.valrivex.mycollagemaker.PIP.New;

import android.graphics.PointF;

public class pip_Point extends PointF {

    /**
     * Both arguments are normalized in place, so the caller's points change. The multiplier
     * converts radians to degrees. For example, a=(1,0) and b=(0,1) give 90. Results lie between
     * -360 and 360.
     */
    public static float angleBetween(pip_Point a, pip_Point b) {
        a.normalize();
        b.normalize();
        return (float) (57.29577951308232 * (Math.atan2(b.y,
                b.x) - Math.atan2(a.y, a.x)));
    }

    public void normalize() {
        float length = (float) Math.sqrt((x * x) + (y * y));
        x /= length;
        y /= length;
    }
}
