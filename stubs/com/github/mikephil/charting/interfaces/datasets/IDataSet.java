// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): what the renderers
// read of any data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {
    int getEntryCount();
    T getEntryForIndex(int index);
    YAxis.AxisDependency getAxisDependency();
    int getColor();
    int getColor(int index);
}
