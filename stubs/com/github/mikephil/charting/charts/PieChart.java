// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): a pie chart; here only a chart
// view that keeps its data (no caller draws one).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.ChartData;

/**
 * Draws no slices, unlike MPAndroidChart's pie chart.
 */
public class PieChart extends Chart<ChartData<?>> {
    public PieChart(Context context) { super(context); }

    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public PieChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }
}
