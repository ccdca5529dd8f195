// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): a horizontal line at a value,
// with a label.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class LimitLine extends ComponentBase {
    private final float mLimit;
    private float mLineWidth = 2f;
    private int mLineColor = Color.rgb(237, 91, 91);
    private String mLabel = "";

    public LimitLine(float limit) { mLimit = limit; }

    public LimitLine(float limit, String label) {
        mLimit = limit;
        mLabel = label;
    }

    public float getLimit() { return mLimit; }
    public String getLabel() { return mLabel; }
    public void setLabel(String label) { mLabel = label; }
    public float getLineWidth() { return mLineWidth; }
    /**
     * Clamps to 0.2–12 like the library, but skips its dp-to-pixel conversion.
     */
    public void setLineWidth(float width) { mLineWidth = Math.max(0.2f, Math.min(12f, width)); }
    public int getLineColor() { return mLineColor; }
    public void setLineColor(int color) { mLineColor = color; }
}
