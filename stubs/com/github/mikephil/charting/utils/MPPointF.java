// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): a point in pixels or values.
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF() {}

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
