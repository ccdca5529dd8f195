// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): data of charts with x/y axes.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarLineScatterCandleBubbleData<T extends DataSet<? extends Entry>> extends ChartData<T> {
    @SafeVarargs
    public BarLineScatterCandleBubbleData(T... sets) { super(sets); }

    public BarLineScatterCandleBubbleData(List<T> sets) { super(sets); }
}
