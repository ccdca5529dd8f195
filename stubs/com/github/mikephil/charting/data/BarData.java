// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): the data of a bar chart and its
// bar width (in x units).
package com.github.mikephil.charting.data;

import java.util.List;

public class BarData extends BarLineScatterCandleBubbleData<BarDataSet> {
    private float mBarWidth = 0.85f;

    public BarData(BarDataSet... dataSets) { super(dataSets); }

    public BarData(List<BarDataSet> dataSets) { super(dataSets); }

    public float getBarWidth() { return mBarWidth; }
    public void setBarWidth(float barWidth) { mBarWidth = barWidth; }
}
