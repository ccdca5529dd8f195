// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): what a line
// renderer reads of a line data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

public interface ILineDataSet extends IDataSet<Entry> {
    LineDataSet.Mode getMode();
    float getLineWidth();
    int getCircleColor(int index);
    int getCircleHoleColor();
    float getCircleRadius();
    float getCircleHoleRadius();
    boolean isDrawCirclesEnabled();
    boolean isDrawCircleHoleEnabled();
}
