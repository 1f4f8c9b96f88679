/*
 * Samples a cubic Bezier curve through four control points into an integer lookup table. The table
 * is indexed by each sample's rounded x and holds its rounded y. buildCurve steps t through 1024
 * values, and plotPoint writes each sampled point into the table.
 */
package com.valrivex.mycollagemaker.PIP.New.Effect;

import android.graphics.PointF;

public class pip_setmask {
    private PointF controlPoint0;
    private PointF controlPoint1;
    private PointF controlPoint2;
    private PointF controlPoint3;

    private int sampleCount = 1024;
    public static String wallpaperAppName="wallpaper_app";

    public pip_setmask(PointF p0, PointF p1, PointF p2, PointF p3) {
        controlPoint0 = p0;
        controlPoint1 = p1;
        controlPoint2 = p2;
        controlPoint3 = p3;
    }

    public int[] buildCurve() {
        int[] curveTab = new int[sampleCount];
        // t runs from 0 to 1023/1024, so the end at t = 1 is never sampled. Entries that no sample
        // lands on stay 0, and a later sample with the same rounded x overwrites an earlier one.
        for (int i = 0; i < sampleCount; i++) {
            plotPoint(i, curveTab);
        }

        return curveTab;
    }

    private void plotPoint(float sampleIndex, int[] curveTab) {
        PointF curvePoint = bezierPoint(sampleIndex / sampleCount);
        // Rounded x must fall within 0..1023, or this write throws ArrayIndexOutOfBoundsException.
        curveTab[Math.round(curvePoint.x)] = Math.round(curvePoint.y);

    }

    private PointF bezierPoint(float t) {
        float x = bezierX(t);
        float y = bezierY(t);

        PointF point = new PointF();
        point.x = x;
        point.y = y;

        return point;
    }

    private float bezierX(float t) {
        // The t³ weight sits on controlPoint0, so t = 0 yields controlPoint3. At t = 0.5 the
        // weights are 0.125, 0.375, 0.375 and 0.125.
        float term0 = controlPoint0.x * bernstein3(t);
        float term1 = controlPoint1.x * bernstein2(t);
        float term2 = controlPoint2.x * bernstein1(t);
        float term3 = controlPoint3.x * bernstein0(t);
        return term0 + term1 + term2 + term3;
    }

    private float bezierY(float t) {
        float term0 = controlPoint0.y * bernstein3(t);
        float term1 = controlPoint1.y * bernstein2(t);
        float term2 = controlPoint2.y * bernstein1(t);
        float term3 = controlPoint3.y * bernstein0(t);
        return term0 + term1 + term2 + term3;
    }

    private float bernstein3(float t) {
        return t * t * t;
    }

    private float bernstein2(float t) {
        return 3 * t * t * (1 - t);
    }

    private float bernstein1(float t) {
        return 3 * t * (1 - t) * (1 - t);
    }

    private float bernstein0(float t) {
        return (1 - t) * (1 - t) * (1 - t);
    }
}
