// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): the slices of a pie with their
// colours.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    public PieDataSet(List<PieEntry> yVals, String label) { super(yVals, label); }
}
