// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): the animation phase
// a renderer scales its values by. Nothing animates here, so it stays 1.
package com.github.mikephil.charting.animation;

public class ChartAnimator {
    protected float mPhaseY = 1f;

    public float getPhaseY() { return mPhaseY; }
}
