// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): the animation phases
// a renderer scales its values by. Nothing animates here, so both phases stay 1.
package com.github.mikephil.charting.animation;

public class ChartAnimator {
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    public float getPhaseX() { return mPhaseX; }

    public float getPhaseY() { return mPhaseY; }
}
